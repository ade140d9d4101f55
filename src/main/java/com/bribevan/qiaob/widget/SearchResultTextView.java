/*
 * Colours every non-overlapping occurrence of a keyword in the text of a TextView, using a colour
 * resource id. Matching is case-sensitive, and the search resumes right after each match; for
 * "abab" with "ab", spans cover 0–2 and 2–4, and for "aaa" with "aa" only 0–2 is coloured.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class SearchResultTextView extends TextView {
    public SearchResultTextView(Context context) {
        super(context);
    }

    public SearchResultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSpecifiedTextColor(Context context, String text, String specifiedText, int
            color) {
        this.setText(putstr(context, text, specifiedText, color));
    }

    public SpannableStringBuilder putstr(Context context, String strtext, String str, int
            color) {
        int indextwo = 0;
        int indextrue = 0;
        indextwo = strtext.indexOf(str);
        SpannableStringBuilder style = new SpannableStringBuilder(strtext);
        // an empty keyword has nothing to highlight
        while (indextwo != -1 && !str.isEmpty()) {
            // indextwo is relative to the substring that starts at indextrue, so it is added to
            // give an absolute offset, and indextrue then moves past the match before the next
            // search.
            indextrue += indextwo;
            // color is resolved through getResources().getColor, so callers pass a colour resource
            // id and not an ARGB value.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                    indextrue, indextrue + str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            indextrue += str.length();
            indextwo = strtext.substring(indextrue).indexOf(str);
        }
        return style;
    }
}
