package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers; an instance watches an activity's root view and reports the keyboard
 * opening, closing and its height to an OnKeyBoardOpenOrCloseListener.
 */
public class KeyBoardUtils {
    /** Whether the keyboard is open now, as last seen by the root-view watcher. */
    public boolean keyBoardShow;
    private OnKeyBoardOpenOrCloseListener listener;

    public interface OnKeyBoardOpenOrCloseListener {
        void onKeyBoardOpen();

        void onKeyBoardClose();

        void getKeyBoardHeight(int height);
    }

    public void setOnKeyBoardOpenOrCloseListener(OnKeyBoardOpenOrCloseListener listener) {
        this.listener = listener;
    }

    /** Watches the layout of the activity's root view for the keyboard coming and going. */
    public void setListenerToRootView(final Activity activity) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = keyBoardHeight(root);
                boolean show = height > root.getHeight() / 4;
                if (show == keyBoardShow) return;
                keyBoardShow = show;
                if (listener == null) return;
                if (show) {
                    listener.getKeyBoardHeight(height);
                    listener.onKeyBoardOpen();
                } else {
                    listener.onKeyBoardClose();
                }
            }
        });
    }

    /** Reports the height of the keyboard if it is open now. */
    public void getKeyBoardHeight(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int height = keyBoardHeight(root);
        if (listener != null && height > root.getHeight() / 4) listener.getKeyBoardHeight(height);
    }

    private static int keyBoardHeight(View root) {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        return root.getRootView().getHeight() - r.bottom;
    }

    public static void closeSoftKeyInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleSoftKeyInput(Activity activity) {
        imm(activity).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** show false keeps the keyboard from opening when the field gets focus; true allows it again. */
    public static void disableShowSoftInput(EditText editText, boolean show) {
        if (editText != null) editText.setShowSoftInputOnFocus(show);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
