/*
 * Draws an app logo bitmap and an app name side by side as a custom View configured from XML
 * attributes. Every constructor chains to the three-argument one, which reads the attributes in
 * initAttrs and then builds the Paint and measures the name in initVariables. That order matters
 * because the paint needs textSize and the bounds need appName. onMeasure sizes the view from the
 * logo and the cached text bounds unless the parent gives an exact size. onDraw places the name
 * before or after the logo depending on picLocation.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bribevan.qiaob.R;

public class NewsDetailShareWidget extends View {
    private Bitmap appLogo;
    private String appName;
    /**
     * Selects the layout in onDraw: 1 puts the logo first and the name after it, and any other
     * value, including the default 0, puts the name first.
     */
    private int picLocation;
    private int textSize;
    private Rect mTextBound;
    /**
     * Text bounds of appName, computed once in initVariables and reused by onMeasure and onDraw.
     */
    private Paint paint;

    /**
     * Last measured size, written by onMeasure; onDraw lays out from padding and bitmap size
     * instead.
     */
    private int mWidth;
    private int mHeight;

    public NewsDetailShareWidget(Context context) {
        this(context, null);
    }

    public NewsDetailShareWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailShareWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initVariables();
    }

    private void initVariables() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.text));
        paint.setTextSize(textSize);
        // 获得绘制文本的宽和高
        mTextBound = new Rect();
        // appName must already hold the attribute value here, since its length is read.
        paint.getTextBounds(appName, 0, appName.length(), mTextBound);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NewsDetailShareWidget, 0, 0);
        // The loop visits only attributes actually present in the XML or style, so a field whose
        // attribute is absent keeps its Java default (null or 0).
        int n = a.length();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // indices into R.styleable.NewsDetailShareWidget
            switch (attr) {
                case 0:
                    appLogo = BitmapFactory.decodeResource(getResources(),
                            a.getResourceId(attr, 0));
                    break;
                case 1:
                    appName = a.getString(attr);
                    break;
                case 2:
                    // The fallback converts 16sp to pixels for the current display, e.g. 32px at a
                    // scaled density of 2.0.
                    textSize = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                                    getResources().getDisplayMetrics()));
                    break;

                case 3:
                    picLocation = a.getInt(attr, 0);
                    break;
            }
        }
        // The TypedArray goes back to the system pool and must not be read after this.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 设置宽度
         */
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        // EXACTLY covers match_parent and fixed sizes; wrap_content (AT_MOST) and UNSPECIFIED fall
        // to the computed width.
        if (specMode == MeasureSpec.EXACTLY)//match_parent , accurate
        {
            mWidth = specSize;
        } else {
            // Horizontal padding is counted once for the logo and once for the text; e.g. padding
            // 10 on each side, a 48px logo and 100px text give 10+10+48+10+10+100 = 188.
            mWidth = getPaddingLeft() + getPaddingRight() + appLogo.getWidth()
                    + getPaddingLeft() + getPaddingRight() + mTextBound.width();

        }


        /**
         * 设置高度
         */

        specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY)//match_parent , accurate
        {
            mHeight = specSize;
        } else {
            // Height is the taller of logo and text plus vertical padding; e.g. a 48px logo, 20px
            // text and padding 8 top and bottom give 64.
            int desireByImg = appLogo.getHeight();

            int desireByTitle = mTextBound.height();

            int desire = Math.max(desireByImg, desireByTitle);
            mHeight = desire;
            mHeight += getPaddingTop() + getPaddingBottom();

        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int imgLeft = left;

        int iw = appLogo.getWidth();
        int ih = appLogo.getHeight();
        int bw = mTextBound.width();

        // The text baseline sits at top + ih/1.3, a floating-point division; a 52px logo at top 0
        // gives a baseline of 40.
        if (picLocation == 1) {
            // The same 5px gap separates logo and text in either order.
            int dis = 5;
            canvas.drawText(appName, 0, appName.length(),
                    left + iw + dis, (float) (top + ih / 1.3), paint);
            imgLeft = left;

            canvas.drawBitmap(appLogo, imgLeft, top, paint);
        } else {
            canvas.drawText(appName, 0, appName.length(),
                    left, (float) (top + ih / 1.3), paint);
            // The logo starts after the measured text width plus the 5px gap; e.g. left 10 and
            // text width 100 put it at x = 115.
            imgLeft = left + bw + 5;
            canvas.drawBitmap(appLogo, imgLeft, top, paint);
        }


    }
}
