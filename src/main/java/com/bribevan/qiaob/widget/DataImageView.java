package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * Picture of the rich text editor. It keeps the uploaded image's address and its height at the
 * upload width, and draws a border while it is the selected picture.
 */
public class DataImageView extends AppCompatImageView {
    /** Width in pixels at which the editor uploads pictures. */
    private static final int UPLOAD_WIDTH = 550;
    private String absolutePath;
    private int upLoadHeight;
    private boolean showBorder;
    private final Paint borderPaint = new Paint();

    public DataImageView(Context context) {
        this(context, null);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(getResources().getColor(R.color.main_color));
        borderPaint.setStrokeWidth(Utils.dip2px(context, 2));
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public int getImgWidth() {
        return UPLOAD_WIDTH;
    }

    public int getUpLoadHeight() {
        return upLoadHeight;
    }

    public void setUpLoadHeight(int upLoadHeight) {
        this.upLoadHeight = upLoadHeight;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
