/*
 * Shows the pictures picked for a new post, one inflated item per image URI, each with its own
 * delete control. setData loads every image through the shared Universal Image Loader. It also
 * wires each item's delete view to a listener that removes exactly that item from the group.
 * Measuring and drawing are handed to ViewGroup unchanged.
 */
package com.brivoza.abroads.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 发送动态的时候，添加的图片的展示
 */

public class DongtaiPic extends ViewGroup {

    private Context context;
    /**
     * Holds the length of the list passed to the most recent setData call.
     */
    private int size;

    private int defaultLineNum = 4;
    private int defaultWidth;
    private int defaultHeight;
    private ImageLoader imageLoader;

    private class DeleteButtonClick implements OnClickListener {
        /**
         * The item view that setData added; it is removed wherever it stands by then.
         */
        private View item;

        public DeleteButtonClick(View item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // removeView belongs to the enclosing group and is reached through this inner class.
            removeView(item);
        }
    }

    public DongtaiPic(Context context) {
        this(context,null);
    }

    public DongtaiPic(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DongtaiPic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The loader is the process-wide singleton, and displayImage needs it to be configured
        // before use.
        imageLoader = ImageLoader.getInstance();
    }

    public void setData(List<String> data,boolean canDelete) {
        // data must not be null. Items are added after any children already present, so a second
        // call adds to the first set rather than replacing it.
        this.size = data.size();
        for (int i = 0; i < size; i++) {
            // The item is inflated on its own and then added, so the lookups that follow find
            // this item's views, not the first item's.
            View view = LayoutInflater.from(context).inflate(R.layout.im_senddongtai_img_item, this, false);
            addView(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.isii_img);
            // The load runs asynchronously, and the image view is filled once the picture arrives.
            imageLoader.displayImage(data.get(i),imageView);
            View delete = view.findViewById(R.id.isii_delete);
            // A click removes this item.
            delete.setOnClickListener(new DeleteButtonClick(view));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 布局位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
