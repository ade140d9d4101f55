/*
 * Keeps the left compound drawable as a 14dp square beside the first line of text, rather than the
 * middle of the view, recomputing its bounds on every size change.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bribevan.qiaob.utils.Utils;

public class SpecialTextView extends AppCompatTextView {

    private static final String TAG = "SpecialTextView";

    public SpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            setDrawable( drawable );
        }

        // setCompoundDrawables applies the bounds just set as they are.
        setCompoundDrawables( drawable, null, null, null );
    }

    private void setDrawable(Drawable drawable) {
        int prefixWidth = Utils.dip2px( getContext(), 14 );

        int lineCount = Math.min( getLineCount(), getMaxLines() );

        int totalHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();

        // Compound drawables are centered vertically, so shift up by half the height of all lines
        // after the first. Example: 120px content and 3 lines gives -120*(2/3)/2 = -40, moving the
        // center from 60 to 20, the middle of the first 40px line; one line gives 0.
        int prefixIconMarginTop = (int) ((-1) * totalHeight * (1 - 1.0f / lineCount) / 2);

        drawable.setBounds( 0, prefixIconMarginTop, prefixWidth, prefixIconMarginTop + prefixWidth );
    }
}
