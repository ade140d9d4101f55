/*
 * Holds one loading view and attaches it to a container. build lazily makes a default view, and
 * setLoadingView swaps in a custom one. addLoadingView adds the view so that it fills the
 * container below a top margin, and loadingSuccess forwards the success state to it. One of build
 * or setLoadingView must be called before the other two.
 */
package com.obmetia.easyloading;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class EasyLoading {
    private EasyLoadingView loadingView;

    /**
     * 此类为构造对应的loadingView
     */

    public EasyLoadingView build(Context context){
        // Later calls return the same instance and ignore their context.
        if(loadingView == null){
            loadingView =  new LoadingView(context);
        }
        return loadingView;
    }


    /**
     * 若需要自定义loading View 调用此方法传入自定义loading view
     */

    public EasyLoadingView setLoadingView(EasyLoadingView easyLoadingView){
        loadingView = easyLoadingView;
        return  loadingView;
    }


    /**
     * 将loadingView添加至容器中
     * @param view 容器
     */
    public void addLoadingView(ViewGroup view,int margin){
        // The LayoutParams subclass is matched to the container type so that the top margin is
        // kept. Any other ViewGroup gets plain params, and the margin is dropped.
        if (view instanceof RelativeLayout) {
            RelativeLayout.LayoutParams loadingParams = new    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingParams.setMargins(0, margin, 0, 0);
            view.addView(loadingView,loadingParams);
        }else if (view instanceof LinearLayout) {
            LinearLayout.LayoutParams loadingParams = new   LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingParams.setMargins(0, margin, 0, 0);
            view.addView(loadingView,loadingParams);
        }else if (view instanceof FrameLayout) {
            FrameLayout.LayoutParams loadingParams = new  FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingParams.setMargins(0, margin, 0, 0);
            view.addView(loadingView,loadingParams);
        }else if (view instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams loadingParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,       ViewGroup.LayoutParams.MATCH_PARENT);
            loadingParams.setMargins(0, margin, 0, 0);
            view.addView(loadingView,loadingParams);
        }else if (view instanceof CoordinatorLayout) {
            CoordinatorLayout.LayoutParams loadingParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingParams.setMargins(0, margin, 0, 0);
            view.addView(loadingView,loadingParams);
        }else {
            ViewGroup.LayoutParams loadingParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.addView(loadingView,loadingParams);
        }
    }

    /**
     * 外部调用此方法加载成功
     */

    public void loadingSuccess(){
        loadingView.loadSuccess();
    }
}
