/*
 * Builds a drop-down menu popup of a caller-given width with one row per item, each row an
 * optional icon and a text. A tapped row reports its index through OnSelectItemListener. A release
 * above the row container and the menu key both dismiss the window. A row tap always dismisses
 * first and then calls the listener only if one was given.
 */
package com.brivoza.abroads.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bribevan.qiaob.R;

public class SettingPopupWindow extends PopupWindow {
    private View mMenuView;
    private String[] items;
    private int[] imgRes;

    public SettingPopupWindow(final Context context, int width, String[] items, int[] imgRes, final OnSelectItemListener onSelectItemListener) {
        super(context);
        this.items = items;
        this.imgRes = imgRes;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.im_more_dialog, null);
        final LinearLayout layout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(width);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mystyle);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The container's top is measured inside mMenuView, as is the event's y. With a
                // top of 120, a release at y 80 dismisses and one at y 200 does not.
                int height = layout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches mMenuView, whether or not it
                // dismissed.
                return true;
            }
        });

        // Focus is needed so the key listener below actually receives the menu key.
        mMenuView.setFocusable(true);
        mMenuView.setFocusableInTouchMode(true);
        mMenuView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    if (isShowing()) {
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        // When imgRes is non-null it needs at least items.length entries; when it is null every
        // row hides its icon.
        for (int i = 0; i < items.length; i++) {
            View inflate = View.inflate(context, R.layout.im_more_dialog_item, null);
            // The tag holds the row index that the click handler reports.
            inflate.setTag(i);
            ImageView imdiImg = (ImageView) inflate.findViewById(R.id.imdi_img);
            TextView imdiText = (TextView) inflate.findViewById(R.id.imdi_text);
            if (imgRes != null) {
                imdiImg.setImageResource(imgRes[i]);
            } else {
                imdiImg.setVisibility(View.GONE);
            }
            imdiText.setText(items[i]);
            layout.addView(inflate);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing happens before the null check, so a tap closes the menu even
                    // without a listener.
                    dismiss();
                    if (onSelectItemListener != null) {
                        onSelectItemListener.onClick((Integer) view.getTag());
                    }
                }
            });
        }

    }

    public interface OnSelectItemListener {
        void onClick(int pos);
    }
}
