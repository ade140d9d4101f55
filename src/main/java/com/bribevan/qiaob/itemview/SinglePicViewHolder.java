/*
 * Holds a single-image news row: the picture and a video play button, looked up after the base
 * initWidget call. The factory creates a holder for a new row or reuses the tagged one, and writes
 * the current position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

/**
 * 播报新闻 标准小图
 *
 */
public class SinglePicViewHolder extends BaseViewHolder{


	public ImageView imageView;
	public ImageView videoButton;

	public SinglePicViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		// Runs before imageView and videoButton are looked up, the same order as the other holders
		// that call initWidget.
		initWidget();
		imageView = (ImageView) getView(R.id.news_img_onepic);
		videoButton = (ImageView) getView(R.id.item_video_button);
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
			BaseViewHolder viewHolder = new SinglePicViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
