package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * Horizontal bar with four stops (the font sizes) and a round thumb. The thumb follows the finger
 * and on release snaps to the nearest stop, whose index goes to OnRangeBarListener.
 */
public class RangeBar extends View {
    private static final int STOPS = 4;
    private int currentPosition;
    private float dragX = -1;
    private final int radius, tickHeight;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarListener onRangeBarListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = Utils.dip2px(context, 10);
        tickHeight = Utils.dip2px(context, 6);
        linePaint.setColor(getResources().getColor(R.color.text_unfoucs_color));
        linePaint.setStrokeWidth(Utils.dip2px(context, 1));
        thumbPaint.setColor(getResources().getColor(R.color.text_foucs_color));
    }

    public void setCurrentPosition(int position) {
        currentPosition = Math.max(0, Math.min(STOPS - 1, position));
        invalidate();
    }

    public void setOnRangeBarListener(OnRangeBarListener listener) {
        onRangeBarListener = listener;
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float step() {
        return (getWidth() - getPaddingRight() - radius - left()) / (STOPS - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(2 * radius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left(), y, left() + step() * (STOPS - 1), y, linePaint);
        for (int i = 0; i < STOPS; i++) {
            float x = left() + step() * i;
            canvas.drawLine(x, y - tickHeight, x, y + tickHeight, linePaint);
        }
        canvas.drawCircle(dragX >= 0 ? dragX : left() + step() * currentPosition, y, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(left(), Math.min(left() + step() * (STOPS - 1), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dragX = x;
                break;
            case MotionEvent.ACTION_UP:
                dragX = -1;
                currentPosition = Math.round((x - left()) / step());
                if (onRangeBarListener != null) onRangeBarListener.onClick(currentPosition);
                break;
            default:
                dragX = -1;
                break;
        }
        invalidate();
        return true;
    }

    public interface OnRangeBarListener {
        void onClick(int index);
    }
}
