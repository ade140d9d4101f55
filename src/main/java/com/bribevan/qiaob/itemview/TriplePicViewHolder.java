/*
 * Holds a row's picture-count label and three image views, looked up by id after initWidget runs.
 * getViewHodler inflates a new holder when there is no convertView, otherwise takes the holder
 * from its tag, and then records the position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class TriplePicViewHolder extends BaseViewHolder{

    public TextView picCount;
    public ImageView leftImage;
    public ImageView centerImage;
    public ImageView rightImage;


    public TriplePicViewHolder(Context context, int layoutId) {
        super(context, layoutId);
        initWidget();
        picCount = getView(R.id.picCount);
        leftImage = getView(R.id.news_left_img_threepic);
        centerImage = getView(R.id.news_center_img_threepic);
        rightImage = getView(R.id.news_right_img_threepic);

    }

    public static BaseViewHolder getViewHodler(
            Context context, int position, View convertView, int LayoutId) {
        BaseViewHolder holder;
        if (convertView == null) {
            holder = new TriplePicViewHolder(context, LayoutId);
            holder.position = position;
        }else {
            // The cast accepts any BaseViewHolder subclass, so a recycled view tagged with a
            // different holder type is returned unchanged.
            holder = (BaseViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }
}
