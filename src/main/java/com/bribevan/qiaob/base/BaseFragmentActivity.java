package com.bribevan.qiaob.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Base of most screens: onCreate runs initVariables, initView and loadData in that order; the
 * shared callback reports its requests to updateView; a right swipe goes back unless turned off.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements BaseViewUpdateInterface {
    protected HttpCallback callback;
    /** The screen's content, hidden by onStartRequest while the first request runs. */
    protected View mViewContainer;
    protected boolean isSchool;
    private BackGesture backGesture;
    private boolean needBackGesture = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backGesture = new BackGesture(this);
        initVariables();
        initView(savedInstanceState);
        loadData();
    }

    protected abstract void initVariables();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public void updateView(boolean isSuccess, JSONObject jsonObject, String info, int type) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    /** Callback for Base64-encoded replies, reporting with the given request type. */
    protected void initCodeCallback(int type) {
        callback = new HttpCallback(true, type);
        callback.setBaseViewUpdateInterface(this);
    }

    /** Callback for plain JSON replies, reporting with the given request type. */
    protected void initCallback(int type) {
        callback = new HttpCallback(false, type);
        callback.setBaseViewUpdateInterface(this);
    }

    protected void onStartRequest() {
        if (mViewContainer != null) mViewContainer.setVisibility(View.INVISIBLE);
    }

    public void setNeedBackGesture(boolean needBackGesture) {
        this.needBackGesture = needBackGesture;
    }

    public void setSwipeBackEnable(boolean enable) {
        setNeedBackGesture(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (needBackGesture && backGesture != null && backGesture.onTouchEvent(ev)) return true;
        return super.dispatchTouchEvent(ev);
    }

    /** Footer of a pull-to-refresh list when the last page is loaded. */
    protected void initLastPageHint(View view) {
        if (view != null) {
            String string = getString(R.string.loaded_all);
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setPullLabel(string);
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setRefreshingLabel(string);
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setReleaseLabel(string);
        }
    }

    /** Footer of a pull-to-refresh list back to "pull up for more". */
    protected void initFirstPageHint(View view) {
        if (view != null) {
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
            ((PullToRefreshBase) view).getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
        }
    }

    /** Ends a pull-to-refresh after a short delay, so the refresh animation is seen. */
    protected void finishLoadingAnim(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((PullToRefreshBase) view).onRefreshComplete();
            }
        }, 500);
    }
}
