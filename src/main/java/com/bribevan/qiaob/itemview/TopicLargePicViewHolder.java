/*
 * Holds the title and content image views of one list row. getViewHodler builds a new holder when
 * there is no convertView, or reuses the holder kept in a recycled view's tag, and records the
 * current position either way.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class TopicLargePicViewHolder extends BaseViewHolder{


    public ImageView ivContent;
    public TextView tvTitle;

    public TopicLargePicViewHolder(Context context, int layoutId) {
        super(context, layoutId);
        tvTitle = getView(R.id.tv_news_title);
        ivContent = getView(R.id.iv_content);
    }

    public static BaseViewHolder getViewHodler(
            Context context, int position, View convertView, int LayoutId) {
        BaseViewHolder holder;
        if (convertView == null) {
            holder = new TopicLargePicViewHolder(context, LayoutId);
            holder.position = position;
        }else {
            // The tag is cast without a type check. A null tag makes the next line throw, and a
            // tag of another type makes the cast throw.
            holder = (BaseViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }
}
