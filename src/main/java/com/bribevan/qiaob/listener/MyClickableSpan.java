/*
 * A text span that forwards clicks to an optional listener. Its size, colour and underline are
 * looked up from resources each time the span's draw state is updated.
 */
package com.bribevan.qiaob.listener;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字点击类
 */
public class MyClickableSpan extends ClickableSpan {

    private boolean needUnderLine;

    /**
     * textSize and textColor are resource ids, not raw values; updateDrawState resolves them
     * through the context.
     */
    private int textSize;

    private int textColor;

    private Context context;

    private final View.OnClickListener mListener;



    public MyClickableSpan(Context context, View.OnClickListener l,
                           int textSize, int textColor, boolean needUnderLine) {
        this.context = context;
        mListener = l;
        this.textSize = textSize;
        this.needUnderLine = needUnderLine;
        this.textColor = textColor;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the click is ignored.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // setTextSize() 单位是 px
        ds.setTextSize(context.getResources().getDimension(textSize));
        // setColor() 设置颜色
        ds.setColor(context.getResources().getColor(textColor));
        // setUnderlineText() 设置 下划线
        ds.setUnderlineText(needUnderLine);
    }
}
