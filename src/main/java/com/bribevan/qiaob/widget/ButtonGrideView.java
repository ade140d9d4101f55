/*
 * Lays out image buttons in a grid of fixed cells, filling row by row. Styled attributes set the
 * column count, cell height and column gap. The constructor then derives the cell width once from
 * the screen width. setImgArray adds one ImageView per drawable, and each ImageView reports its
 * index on tap. onMeasure sizes the view from the image count and onLayout places the children, so
 * setImgArray must run before the first measure because both read imgArray.length.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * 九宫格自定义控件
 */
public class ButtonGrideView extends ViewGroup {
    /**
     * Replaced by the computed value in initVariables; no attribute sets it.
     */
    private float mPicWidth = 210;//图片默认宽度
    private float mPicHeight = 90;//图片的默认高度
    /**
     * Held as a double so that imgArray.length / maxNum is floating-point division and Math.ceil
     * can round partial rows up.
     */
    private double maxNum = 4;//默认列数
    /**
     * Applied only between columns; rows are separated by paddingTop in onMeasure and onLayout.
     */
    private float picSpace = 25;//横或竖之间的间距

    private int mWidth;//在wrapcontent或者精确值时得到
    private int mHeight;
    private int[] imgArray;
    private Context context;
    private OnPicButtonClick onPicButtonClick;



    public void setOnPicButtonClick(OnPicButtonClick onPicButtonClick) {
        this.onPicButtonClick = onPicButtonClick;
    }

    public ButtonGrideView(Context context) {
        this(context, null);
    }

    public ButtonGrideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttr must run before initVariables, because the cell width depends on maxNum and
     * picSpace.
     */
    public ButtonGrideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttr(attrs);
        initVariables();
    }

    /**
     * getDimension returns pixels, so the height and the gap are already converted from dp or sp.
     */
    private void initAttr(AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonGrideView,
                0, 0);
        int cout = array.getIndexCount();
        for (int i = 0; i < cout; i++) {
            int attr = array.getIndex(i);
            // 属性下标：0 列数，1 图片高度，2 间距
            switch (attr) {
                case 0:
                    maxNum = array.getInt(attr, 4);
                    break;
                case 1:
                    mPicHeight = array.getDimension(attr, mPicHeight);
                    break;
                case 2:
                    picSpace = array.getDimension(attr, picSpace);
                    break;
                default:
                    break;
            }
        }

    }

    private int paddingLeft, paddingBottom, paddingRight, paddingTop;

    /**
     * Padding is captured only here, so later padding changes never reach measure or layout. The
     * cell width is (screenWidth - (cols-1)*gap - padL - padR) / cols; for example (1080 - 3*25 -
     * 0 - 0) / 4 = 251.25. The context must be an Activity because of the cast.
     */
    private void initVariables() {

        paddingBottom = getPaddingBottom();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        mPicWidth = (float)((Utils.getScreenWidth((Activity)context) - (maxNum-1)*picSpace -paddingLeft-paddingRight)/maxNum);
    }

    /**
     * Each call appends new children without removing the ones already added.
     */
    public void setImgArray(int[] imgArray) {
        this.imgArray = imgArray;
        invalidateView(imgArray);

    }

    private void invalidateView(int[] imgArray) {
        if (imgArray == null) {
            return;
        }
        // Each child captures its own index, and the listener is read at tap time, so it may be
        // set after setImgArray.
        for (int i=0;i<imgArray.length;i++){
            ImageView child = new ImageView(context);
            child.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            child.setImageResource(imgArray[i]);
            final int finalI = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                        onPicButtonClick.onPicButtonClickListener(finalI);
                }
            });

            addView(child);
        }

    }


    public  interface OnPicButtonClick{
        void onPicButtonClickListener(int position);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * 宽度的计算
         */
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        switch (modeWidth) {
            case MeasureSpec.AT_MOST://wrapcontent

                // Fills only as many columns as there are images. For example, 3 images with 4
                // columns give 3*251.25 + 2*25 = 803.75, truncated to 803, plus horizontal
                // padding.
                mWidth = (int) (getSingleLineCount() * mPicWidth + (getSingleLineCount() - 1) * picSpace + paddingLeft + paddingRight);
                break;
            case MeasureSpec.EXACTLY://精确值match_parent或固定大小
                mWidth = sizeWidth;
                break;
            case MeasureSpec.UNSPECIFIED://越大越好
                mWidth = (int) (getSingleLineCount() * mPicWidth + (getSingleLineCount() - 1) * picSpace + paddingLeft + paddingRight);
                break;
            default:
                break;
        }
        /**
         * 高度的计算
         */
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        switch (modeHeight) {
            case MeasureSpec.AT_MOST:
                // Each row adds the cell height plus paddingTop. For example, 5 images in 4
                // columns make 2 rows, and with height 90 and paddingTop and paddingBottom of 10
                // that gives 2*(90+10) + 10 = 210.
                mHeight= (int) (getLinesNums() * (mPicHeight + paddingTop) + paddingBottom);
                break;
            case MeasureSpec.UNSPECIFIED:
                mHeight= (int) (getLinesNums() * (mPicHeight + paddingTop) + paddingBottom);
                break;
            case MeasureSpec.EXACTLY:
                mHeight= sizeHeight;
                break;
            default:
                break;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 得到行数
     *
     * @return
     */
    private double getLinesNums() {
        // For example, 5 / 4.0 = 1.25, which ceil rounds up to 2 rows.
        return Math.ceil(imgArray.length / maxNum);
    }

    /**
     * 得到列数
     *
     * @return
     */
    private int getSingleLineCount() {
        // Fewer images than columns narrow the wrap_content width to the image count.
        if (imgArray.length < maxNum) {
            return imgArray.length;
        } else {
            return (int) maxNum;//列数
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int startX, startY, endY, endX;
        startX = paddingLeft;
        startY = paddingTop;
        // Float sizes are truncated to int at each step, so positions may drift by a pixel across
        // a row.
        endX = (int) (startX + mPicWidth);
        endY = (int) (startY + mPicHeight);


        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //将顶点布置好
            child.layout(startX, startY, endX, endY);
            //指定一下view下一个view顶点位置
            startX = (int) (endX + picSpace);
            endX = (int) (startX + mPicWidth);


            // After every maxNum-th child the next cell moves to column one of a new row, placed
            // paddingTop below the row before. The modulo is on a double, and the result is exact
            // for whole numbers.
            if ((i + 1) % maxNum == 0) {
                startY = endY + paddingTop;
                endY = (int) (startY + mPicHeight);
                startX = paddingLeft;
                endX = (int) (startX + mPicWidth);
            }


        }
    }
}
