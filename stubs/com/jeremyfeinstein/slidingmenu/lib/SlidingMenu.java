// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu): a RelativeLayout that
// takes over the activity's content and slides a menu over it from the left or right edge, by
// toggle() or, when sliding is enabled, by a fling towards or away from that edge.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int SLIDING_CONTENT = 1;
    private int mode = LEFT;
    private View menu;
    private boolean open, slidingEnabled = true;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;
    private final GestureDetector flings;

    public SlidingMenu(Activity activity) {
        super(activity);
        flings = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) < Math.abs(vy) * 2) return false;
                boolean towardsMenu = (vx < 0) == (mode == RIGHT);
                if (towardsMenu == open) return false;
                toggle();
                return true;
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMenu(int layoutRes) {
        if (menu != null) removeView(menu);
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        menu.setVisibility(GONE);
        menu.setClickable(true);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout above = new FrameLayout(getContext());
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        addView(above, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void toggle() {
        if (menu == null) return;
        open = !open;
        float away = (mode == RIGHT ? 1 : -1) * (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        menu.animate().cancel();
        if (open) {
            menu.setTranslationX(away);
            menu.setVisibility(VISIBLE);
            menu.animate().translationX(0).withEndAction(() -> {
                if (openedListener != null) openedListener.onOpened();
            });
        } else {
            menu.animate().translationX(away).withEndAction(() -> {
                menu.setVisibility(GONE);
                if (closedListener != null) closedListener.onClosed();
            });
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slidingEnabled && flings.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) return super.onTouchEvent(ev);
        flings.onTouchEvent(ev);
        return true;
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }
}
