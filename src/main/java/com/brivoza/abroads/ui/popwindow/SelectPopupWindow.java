/*
 * Shows a full-screen popup that stacks one button per entry of items and reports the tapped index
 * through OnSelectItemClick. The constructor builds the whole window. showAtBottom anchors it at
 * the bottom of the activity's content view and fades the root view to half opacity. The dismiss
 * listener restores full opacity however the window closes: by a button, a tap on the root, or the
 * back key.
 */
package com.brivoza.abroads.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bribevan.qiaob.R;

public class SelectPopupWindow extends PopupWindow {

    /**
     * Root of the inflated layout; it is both the tap-to-dismiss area and the view whose alpha
     * backgroundAlpha changes.
     */
    private View view;

    public SelectPopupWindow(Context context, String[] items, int[] res, OnSelectItemClick onSelectItemClick) {
        View inflate = View.inflate(context, R.layout.im_select_popwindow, null);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        view = inflate.findViewById(R.id.root);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        LinearLayout mainLayout = (LinearLayout) inflate.findViewById(R.id.main_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, and this single LayoutParams object is given to every button
        // added below.
        layoutParams.setMargins(45, 45, 45, 0);

        // res must hold at least items.length resource ids, since res[i] is read for each item; a
        // shorter array throws while the window is being built.
        for (int i = 0; i < items.length; i++) {
            Button view = (Button) View.inflate(context, R.layout.im_select_p_btn, null);
            view.setBackgroundResource(res[i]);
            view.setText(items[i]);
            // The tag carries the item index, so the third button reports pos 2.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener a button tap neither dismisses the window nor reports
                    // anything.
                    if (onSelectItemClick != null) {
                        dismiss();
                        onSelectItemClick.onItemClick((Integer) view.getTag());
                    }
                }
            });
            view.setLayoutParams(layoutParams);
            mainLayout.addView(view);
        }


        this.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed only while the window is showing; otherwise false lets
                // it pass on.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (isShowing()) {
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0F);
            }
        });
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(70000000));
        // Focusable, together with the two content-view calls below, so the key listener above
        // receives the back key.
        setFocusable(true);
        getContentView().setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
    }

    public void showAtBottom(Activity activity) {
        showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        // Runs after showing; the dismiss listener sets alpha back to 1.0.
        backgroundAlpha(0.5F);
    }

    private void backgroundAlpha(float paramFloat) {
        view.setAlpha(paramFloat);
    }

    public interface OnSelectItemClick {
        void onItemClick(int pos);
    }
}
