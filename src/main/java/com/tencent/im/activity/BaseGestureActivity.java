package com.tencent.im.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.base.BackGesture;

/**
 * Screen that a right swipe closes like the back key.
 */
public class BaseGestureActivity extends FragmentActivity {
    private BackGesture backGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backGesture = new BackGesture(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (backGesture != null && backGesture.onTouchEvent(ev)) return true;
        return super.dispatchTouchEvent(ev);
    }
}
