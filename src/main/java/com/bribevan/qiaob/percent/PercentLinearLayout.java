package com.bribevan.qiaob.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bribevan.qiaob.R;

/**
 * Linear layout whose children may give their size as a share of this layout's size, with
 * app:layout_widthPercent / app:layout_heightPercent (for example "50%").
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.widthPercent > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                lp.width = (int) (width * lp.widthPercent);
            }
            if (lp.heightPercent > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                lp.height = (int) (height * lp.heightPercent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        final float widthPercent, heightPercent;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLinearLayout_Layout);
            widthPercent = a.getFraction(R.styleable.PercentLinearLayout_Layout_layout_widthPercent, 1, 1, -1);
            heightPercent = a.getFraction(R.styleable.PercentLinearLayout_Layout_layout_heightPercent, 1, 1, -1);
            a.recycle();
        }
    }
}
