package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bribevan.qiaob.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Image view the user draws on with a finger, in the chosen line colour. Lines can be taken back
 * one at a time; OnPaintDrawed hears when the first line exists and when none is left.
 */
public class PaintableImageView extends AppCompatImageView {
    private final List<Path> paths = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColor = Color.RED;
    private Path currentPath;
    private OnPaintDrawed mOnPaintDrawed;

    public PaintableImageView(Context context) {
        this(context, null);
    }

    public PaintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(Utils.dip2px(context, 3));
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setmOnPaintDrawed(OnPaintDrawed onPaintDrawed) {
        mOnPaintDrawed = onPaintDrawed;
    }

    /** Removes the last line drawn. */
    public void withDrawLastLine() {
        if (paths.isEmpty()) return;
        paths.remove(paths.size() - 1);
        colors.remove(colors.size() - 1);
        invalidate();
        if (paths.isEmpty() && mOnPaintDrawed != null) mOnPaintDrawed.onPaintClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                paths.add(currentPath);
                colors.add(lineColor);
                if (paths.size() == 1 && mOnPaintDrawed != null) mOnPaintDrawed.onPaintDrawedImpl();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) currentPath.lineTo(x, y);
                break;
            default:
                currentPath = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawPath(paths.get(i), paint);
        }
    }

    public interface OnPaintDrawed {
        void onPaintDrawedImpl();

        void onPaintClear();
    }
}
