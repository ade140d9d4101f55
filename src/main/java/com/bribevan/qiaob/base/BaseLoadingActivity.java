/*
 * Activity base that switches between a content view handed to initLoadView and the layout's
 * default loading view. loadData forwards to the subclass's requestDate, and onStartRequest shows
 * the loader in place of the content. initLoadView must run before onStartRequest, since it
 * assigns both views.
 */
package com.bribevan.qiaob.base;

import android.view.View;
import android.widget.ImageView;

import com.bribevan.qiaob.R;

public abstract class BaseLoadingActivity extends BaseActivity_New {
    protected View loadRootView;
    protected View successView;
    protected LoadViewHolder loadViewHolder;


    protected void initLoadView(View successView) {
        this.successView = successView;
        loadRootView = findViewById(R.id.defaultLoadingView);
        loadViewHolder = new LoadViewHolder(loadRootView);
    }

    //请求数据
    @Override
    public void loadData() {
        requestDate();
    }

    protected void onStartRequest() {//开始请求数据的时候
        //一般显示加载View,隐藏正常View
        successView.setVisibility(View.GONE);
        loadRootView.setVisibility(View.VISIBLE);
    }

    protected abstract void requestDate();

    class LoadViewHolder {
        ImageView ivBackground;
        ImageView dragon;
        ImageView earth;


        /**
         * Looks up the three loading images inside the loading root.
         */
        LoadViewHolder(View loadRootView) {
            ivBackground = (ImageView) loadRootView.findViewById(R.id.ivBackground);
            dragon = (ImageView) loadRootView.findViewById(R.id.dragon);
            earth = (ImageView) loadRootView.findViewById(R.id.earth);

        }


    }
}
