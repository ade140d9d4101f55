package com.bribevan.qiaob.base;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipe-back gesture of the base activities: a mostly horizontal fling to the right of at least
 * 100dp acts as the back key.
 */
public class BackGesture extends GestureDetector {

    public BackGesture(final Activity activity) {
        super(activity, new SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX(), dy = Math.abs(e2.getY() - e1.getY());
                if (dx > 100 * activity.getResources().getDisplayMetrics().density && dy < dx / 2) {
                    activity.onBackPressed();
                    return true;
                }
                return false;
            }
        });
    }
}
