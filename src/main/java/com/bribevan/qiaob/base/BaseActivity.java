package com.bribevan.qiaob.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

/**
 * Plain screen base: onCreate runs initVariables, initView and loadData (each optional); the
 * callback made by initCodeCallback reports to updateView; a right swipe goes back unless off.
 */
public class BaseActivity extends FragmentActivity implements BaseViewUpdateInterface {
    protected HttpCallback callback;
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

    protected void initVariables() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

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

    public void setNeedBackGesture(boolean needBackGesture) {
        this.needBackGesture = needBackGesture;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (needBackGesture && backGesture != null && backGesture.onTouchEvent(ev)) return true;
        return super.dispatchTouchEvent(ev);
    }
}
