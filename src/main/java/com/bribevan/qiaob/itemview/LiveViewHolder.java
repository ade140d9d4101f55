/*
 * Holder for a live-broadcast row with a cover image and a status image, resolved after the base
 * initWidget call. Its factory creates or reuses a holder and stores the row position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class LiveViewHolder extends BaseViewHolder{
	/**
	 * 直播图片
	 */
	public ImageView zb_image;
	public ImageView liveStatus;

    public LiveViewHolder(Context context, int layoutId) {
        super(context, layoutId);
        initWidget();
		zb_image = (ImageView) getView(R.id.zb_image);
		liveStatus = (ImageView) getView(R.id.liveStatus);
    }
	/**
	 * 根据不同布局选择不同的ViewHolder
	 * 
	 * @param context
	 * @param position
	 * @param convertView
	 * @return
	 */
	public static BaseViewHolder getViewHodler(Context context, int position, View convertView,int LayoutId) {
		if (convertView == null) {
			BaseViewHolder viewHolder = new LiveViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			// The tag is returned as a BaseViewHolder without a type check. If the tag is null,
			// setting position throws NullPointerException.
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}



}
