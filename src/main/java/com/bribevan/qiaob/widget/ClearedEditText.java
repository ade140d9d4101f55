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
            // right padding edge. The view-relative X is compared with getWidth(), so this lines up
            // wherever the view sits on screen.
            if (drawable != null && event.getX() >= (getWidth()
                    - getPaddingRight()
                    - drawable.getIntrinsicWidth() - Utils.dip2px(getContext(), 10))) {
                setText("");
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

}
