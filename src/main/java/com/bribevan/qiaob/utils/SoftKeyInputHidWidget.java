package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * For screens drawn under a transparent status bar, where adjustResize has no effect: shrinks the
 * content to the space above the soft keyboard while it is open.
 */
public class SoftKeyInputHidWidget {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    private SoftKeyInputHidWidget(Activity activity) {
        content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    public static void assistActivity(Activity activity) {
        new SoftKeyInputHidWidget(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        if (usableHeight == usableHeightPrevious) return;
        int full = content.getRootView().getHeight();
        params.height = full - usableHeight > full / 4 ? usableHeight : full;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
