/*
 * Tints its image with the iv_change_bg_color resource colour while pressed and removes the tint
 * on release or cancel. This happens only when isCanChangeBg is true.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bribevan.qiaob.R;

public class ImageViewChangeBg extends ImageView {

    /**
     * Public switch: when false, touches leave the image untinted.
     */
    public boolean isCanChangeBg = true;

    public ImageViewChangeBg(Context context) {
        super(context);
    }

    public ImageViewChangeBg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewChangeBg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanChangeBg) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.setDrawingCacheEnabled(true);
                    this.setColorFilter(this.getResources().getColor(R.color.iv_change_bg_color), PorterDuff.Mode.SRC_ATOP);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.setColorFilter(null);
                    break;
            }
        }
        // Always passes the event on to ImageView, so click listeners still fire.
        return super.onTouchEvent(event);
    }
}
