package com.brivoza.abroads.ui.view;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Makes the clickable spans of a TextView (names in comments) react to taps without a highlight.
 */
public class NoLineClickSpan {

    public static void initTextView(TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);
    }
}
