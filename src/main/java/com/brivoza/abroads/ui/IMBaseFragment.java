/*
 * Base fragment for the app's screens. It inflates the layout a subclass names and binds its
 * views, then in onActivityCreated creates the shared loading dialog and HTTP callback before it
 * runs the subclass hooks in a fixed order. It is the ARequest callback for its own requests,
 * dismissing the loading dialog on success, failure or error, and the view-update target of its
 * HttpCallback. Helpers cover network checks, sending a Bundle to fragments of a given class,
 * pull-to-refresh footer labels, Glide background loading, a separate half-transparent progress
 * dialog and the soft keyboard.
 */
package com.brivoza.abroads.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.RequestConstant;
import com.brivoza.abroads.ui.view.LoadingDialog;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.NetWorkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class IMBaseFragment extends Fragment implements RequestConstant, BaseViewUpdateInterface, ARequest.ARequestCallback {
    protected View view = null; // 缓存Fragment view
    protected Activity context;
    private Dialog progressDialog;
    protected boolean canGoNext=true;
    private Dialog dialog;
    /**
     * Created in onActivityCreated, so showLoading and request throw a NullPointerException if
     * called before that point, since neither checks for null.
     */
    public LoadingDialog loading;
    protected HttpCallback callback;
    protected Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLayoutId returns 0 unless a subclass overrides it, and inflating resource 0 fails, so
        // every subclass that uses this method must supply a real layout.
        view = inflater.inflate(setLayoutId(), container, false);
        // Returning true consumes every touch that the child views leave unhandled, so it does not
        // fall through this fragment's root to whatever lies below.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context is only set here, so showLoadingDialog and loadImgToBackground need this method
        // to have run first.
        context=getActivity();
        loading = new LoadingDialog(getActivity());
        callback = new HttpCallback(true);
        callback.setBaseViewUpdateInterface(this);

        // By now the view is inflated and bound, so the hooks can touch views. They run in this
        // order: variables, views, listeners, then data loading.
        initVariables();
        initView();
        initEvent();
        loadData();
    }

    protected int setLayoutId() {
        return 0;
    }

    protected void initEvent() {

    }

    protected void initView() {

    }

    protected void initVariables() {

    }

    protected void loadData() {

    }

    @Override
    public void updateView(boolean success, JSONObject result, String errorMsg, int flag) {
        
    }

    @Override
    public void onSuccess(int flag, Object t) {
        // The getActivity check skips the dismiss once the fragment is detached, when the dialog's
        // window may be gone.
        if (loading != null && getActivity() != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onFail(int flag, String errorMsg) {
        if (loading != null && getActivity() != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onError(int flag, String errorCode) {
        if (loading != null && getActivity() != null) {
            loading.dismiss();
        }
    }

    public void dismissLoading(){
        if (loading != null && getActivity() != null) {
            loading.dismiss();
        }
    }

    public void showLoading(){
        loading.show();
    }

    public void request() {
        loading.show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    protected void onDataChange(Bundle bundle) {
    }

    /**
     * Each fragment whose class name equals fragmentClass exactly gets onDataChange; a subclass of
     * fragmentClass does not match. A matched fragment is cast to IMBaseFragment, so fragmentClass
     * must extend this class or the cast throws ClassCastException.
     */
    public void notifyChangeData(Class<?> fragmentClass, Bundle bundle) {
        if (getFragmentManager() == null) {
            return;
        }
        // 遍历所有fragment
        List<Fragment> fragments = getFragmentManager().getFragments();
        if (fragments == null || fragmentClass == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            if (fragmentClass.getName().equals(
                    fragment.getClass().getName())) {
                IMBaseFragment baseFragment = (IMBaseFragment) fragment;
                baseFragment.onDataChange(bundle);

            }
        }
    }

    //判断网络
    public boolean checkNetwork() {
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            // The network dialog is created once and then reused, and it is shown again only if it
            // is not already on screen.
            dialog = dialog == null ? DialogUtil.showNetWorkDialog(getActivity()) : dialog;
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return false;
        }
        return true;
    }

    protected void onTitleBackClickListener() {
        getFragmentManager().popBackStack();
    }

    /**
     * 所有请求url加上uid token addUrlSuffix = &uid=000&token=0000&imei=0000
     */
    protected String addUrlSuffix() {
        // With uid 42, token abc and imei 7 this yields "&uid=42&token=abc&imei=7". It returns
        // null when no user is logged in, and string concatenation would turn that into the text
        // "null".
        if (App.currentUser != null) {
            return "&uid=" + App.currentUser.uid + "&token=" + App.currentUser.token + "&imei=" + App.imei;
        }
        return null;
    }

    /**
     * 加载底部为全部加载完成的界面
     *
     * @param view
     */
    protected void initLastPageHint(View view) {
        // The view must be a PullToRefreshBase. getLoadingLayoutProxy(false, true) picks only the
        // end (bottom) loading layout, and all three states get the same "loaded all" text.
        if (view != null) {
            String string = App.getInstance().getString(R.string.loaded_all);
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setPullLabel(string);
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setRefreshingLabel(string);
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setReleaseLabel(string);
        }
    }

    /**
     * 重新加载底部为上拉加载更多的界面
     *
     * @param view
     */
    protected void initFirstPageHint(View view) {
        // Restores the three bottom labels to their separate pull, refreshing and release strings
        // after initLastPageHint overwrote them.
        if (view != null) {
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setPullLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_pull_label));
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setRefreshingLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setReleaseLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_release_label));
        }
    }

    /**
     * 刷新完毕后  延时刷新界面
     *
     * @param view
     */
    protected void finishLoadingAnim(final View view) {
        // onRefreshComplete runs 500 ms after this call, on the view's message queue, so the view
        // must be a PullToRefreshBase that is still attached by then.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((PullToRefreshBase) view).onRefreshComplete();
            }
        }, 500);
    }

    /**
     * @param strUrl           图片地址
     * @param target           设置背景的view
     * @param defaultImgResize 加载失败时的默认图
     */
    protected void loadImgToBackground(Object strUrl, final View target, int defaultImgResize) {
        // strUrl is an Object so anything Glide accepts as a model can be passed. Only
        // onResourceReady is overridden, so the background changes only when a drawable is
        // delivered there.
        Glide.with(context).load(strUrl).error(defaultImgResize).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                target.setBackground(resource);
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragments that inflate their own view (ChatSettingFragment, MyGroupListFragment) bound nothing.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * 显示loading
     *
     * @param msg
     */
    protected void showLoadingDialog(String msg) {
        // A dialog already on screen is kept. A hidden one is dropped and replaced by a new
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new Dialog(context);
        //requestWindowFeature必须写在这里
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        // An alpha of 0.5 makes the whole dialog window half transparent, not only its dim
        // background.
        params.alpha = 0.5f;
        progressDialog.getWindow().setAttributes(params);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_new, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        ProgressBar spaceImage = (ProgressBar) view.findViewById(R.id.pb_progress_bar);
        spaceImage.setVisibility(View.VISIBLE);
        TextView tv = (TextView) view.findViewById(R.id.tv_loading);
        // An empty or null msg keeps the text that the layout gives tv_loading.
        if (!TextUtils.isEmpty(msg))
            tv.setText(msg);
        progressDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        progressDialog.show();
    }

    /**
     * 显示loading
     *
     * @param msg
     * @param cancelable
     */
    protected void showLoadingDialog(String msg, boolean cancelable) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new Dialog(context);
        //requestWindowFeature必须写在这里
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        params.alpha = 0.5f;
        progressDialog.getWindow().setAttributes(params);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_new, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_dialog);
        ProgressBar spaceImage = (ProgressBar) view.findViewById(R.id.pb_progress_bar);
        spaceImage.setVisibility(View.VISIBLE);
        TextView tv = (TextView) view.findViewById(R.id.tv_loading);
        if (!TextUtils.isEmpty(msg))
            tv.setText(msg);
        progressDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // This is the only step that differs from the one-argument overload; that overload leaves
        // the Dialog's default cancelable setting.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * 取消loading显示
     */
    protected void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulling the field makes the next showLoadingDialog build a fresh dialog instead of
        // hitting the early return.
        progressDialog=null;
    }

    protected void hideSoftKeyboard() {
        KeyBoardUtils.closeSoftKeyInput(getActivity());
    }

}
