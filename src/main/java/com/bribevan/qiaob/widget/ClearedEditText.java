package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bribevan.qiaob.utils.Utils;

public class ClearedEditText extends EditText {


    public ClearedEditText(Context context) {
        super(context);
    }

    public ClearedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearedEditText(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right compound drawable, which acts as the clear button.
            Drawable drawable = getCompoundDrawables()[2];
            // Counts a tap as hitting the icon if it lands within the icon width plus 10 dp of the
            // right padding edge. Raw screen X is compared with getRight(), which is relative to
            // the parent, so this only lines up when the view starts at screen x 0.
            if (drawable != null && event.getRawX() >= (getRight()
                    - getPaddingRight()
                    - drawable.getIntrinsicWidth() - Utils.dip2px(getContext(), 10))) {
                setText("");
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

}
