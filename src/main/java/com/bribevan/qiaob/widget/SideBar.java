package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * Index bar of letters along the side of a sorted list. Touching or sliding over a letter reports
 * it and shows it large in the given text view until the finger lifts. The letters are the static
 * {@link #b}, which screens may replace with the letters their list holds.
 */
public class SideBar extends View {
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(Utils.dip2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (b.length == 0) return;
        float cellHeight = (float) getHeight() / b.length;
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? getResources().getColor(R.color.main_color) : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            canvas.drawText(b[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int index = b.length == 0 ? -1 : (int) (event.getY() / getHeight() * b.length);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (textDialog != null) textDialog.setVisibility(INVISIBLE);
        } else if (index != choose && index >= 0 && index < b.length) {
            choose = index;
            setBackgroundColor(Color.parseColor("#22000000"));
            if (onTouchingLetterChangedListener != null) onTouchingLetterChangedListener.onTouchingLetterChanged(b[index]);
            if (textDialog != null) {
                textDialog.setText(b[index]);
                textDialog.setVisibility(VISIBLE);
            }
        }
        invalidate();
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
