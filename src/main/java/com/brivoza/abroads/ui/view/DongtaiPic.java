package com.brivoza.abroads.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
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
    private int size;

    private int defaultLineNum = 4;
    private int defaultWidth;
    private int defaultHeight;
    private ImageLoader imageLoader;

    private class DeleteButtonClick implements OnClickListener {
        /**
         * The index is fixed when setData creates the listener. removeViewAt treats it as a child
         * position in this group.
         */
        private int index;

        public DeleteButtonClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            removeViewAt(index);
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
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Each call adds children to the ones already present and never removes existing children
     * first.
     */
    public void setData(List<String> data,boolean canDelete) {
        // size holds the count of the latest list only. A null list throws here.
        this.size = data.size();
        for (int i = 0; i < size; i++) {
            // With this group as the root, the item layout is attached to it directly. The
            // returned view is used for the id lookups that follow.
            View view = inflate(context, R.layout.im_senddongtai_img_item, this);
            ImageView imageView = (ImageView) view.findViewById(R.id.isii_img);
            imageLoader.displayImage(data.get(i),imageView);
            View delete = view.findViewById(R.id.isii_delete);
            // A click removes the child at the position captured for item i.
            delete.setOnClickListener(new DeleteButtonClick(i));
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
