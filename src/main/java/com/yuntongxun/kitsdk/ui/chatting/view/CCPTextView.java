package com.yuntongxun.kitsdk.ui.chatting.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a chat or search row; emoji come as their Unicode characters.
 */
public class CCPTextView extends AppCompatTextView {

    public CCPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiText(String text) {
        setText(text == null ? "" : text);
    }
}
