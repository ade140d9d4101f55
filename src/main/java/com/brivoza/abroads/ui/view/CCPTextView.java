package com.brivoza.abroads.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a friend-circle comment (text with emoji and clickable names).
 */
public class CCPTextView extends AppCompatTextView {

    public CCPTextView(Context context) {
        super(context);
    }

    public CCPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
