package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * For screens drawn under a transparent status bar, where adjustResize has no effect: while the
 * soft keyboard shows, the content is cut to the part of the window above it.
 */
public class SoftKeyInputHidWidget {

    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                child.getWindowVisibleDisplayFrame(visible);
                int full = child.getRootView().getHeight();
                //被遮住超过四分之一才算键盘弹出
                int height = full - visible.bottom > full / 4 ? visible.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params.height != height) {
                    params.height = height;
                    child.requestLayout();
                }
            }
        });
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
