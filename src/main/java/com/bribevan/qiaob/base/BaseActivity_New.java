package com.bribevan.qiaob.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

/**
 * Screen base: onCreate runs initVariables, initView and loadData in that order; a right swipe
 * goes back unless turned off.
 */
public abstract class BaseActivity_New extends FragmentActivity {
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

    public void setNeedBackGesture(boolean needBackGesture) {
        this.needBackGesture = needBackGesture;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (needBackGesture && backGesture != null && backGesture.onTouchEvent(ev)) return true;
        return super.dispatchTouchEvent(ev);
    }
}
