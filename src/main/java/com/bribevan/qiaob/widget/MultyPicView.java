package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;
import com.bumptech.glide.Glide;

/**
 * Grid of up to nine pictures of a live-room message: one picture is shown large, four in two
 * columns, others in three. A tap on picture i reports i and all addresses to the ClickCallback.
 * A video cover is shown as one picture with a play mark and leaves taps to the parent.
 */
public class MultyPicView extends ViewGroup {
    private static final int MAX = 9;
    private final int gap;
    private String[] imgs = new String[0];
    private boolean isVideo;
    private ClickCallback clickCallback;
    private final Drawable playDrawable;

    public MultyPicView(Context context) {
        this(context, null);
    }

    public MultyPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Utils.dip2px(context, 4);
        playDrawable = getResources().getDrawable(R.drawable.icon_video_play);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setImgs(String[] imgs) {
        setImgs(imgs, false);
    }

    public void setImgs(String[] imgs, boolean isVideo) {
        this.imgs = imgs == null ? new String[0] : imgs;
        this.isVideo = isVideo;
        int count = Math.min(this.imgs.length, MAX);
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        while (getChildCount() < count) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            final int index = i;
            if (isVideo) {
                imageView.setOnClickListener(null);
                imageView.setClickable(false);
            } else {
                imageView.setOnClickListener(v -> {
                    if (clickCallback != null) clickCallback.callback(index, this.imgs);
                });
            }
            Glide.with(getContext()).load(this.imgs[i]).placeholder(R.drawable.default_round_griaview)
                    .error(R.drawable.default_round_griaview).into(imageView);
        }
        requestLayout();
        invalidate();
    }

    private int columns() {
        int count = getChildCount();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cellWidth, cellHeight;
        if (count == 1) {
            cellWidth = (width - getPaddingLeft() - getPaddingRight()) * 2 / 3;
            cellHeight = isVideo ? cellWidth * 9 / 16 : cellWidth * 3 / 4;
        } else {
            cellWidth = cellHeight = (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, rows * cellHeight + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isVideo && getChildCount() > 0) {
            View cover = getChildAt(0);
            int size = Math.min(cover.getWidth(), cover.getHeight()) / 3;
            int left = cover.getLeft() + (cover.getWidth() - size) / 2;
            int top = cover.getTop() + (cover.getHeight() - size) / 2;
            playDrawable.setBounds(left, top, left + size, top + size);
            playDrawable.draw(canvas);
        }
    }

    public interface ClickCallback {
        void callback(int index, String[] imgs);
    }
}
