package com.brivoza.abroads.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The comment input of the friend circle (an EditText for text with emoji).
 */
public class CCPEditText extends AppCompatEditText {

    public CCPEditText(Context context) {
        super(context);
    }

    public CCPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
