/*
 * Holds the widgets of a two-image news row: left and right images, a play-button image for each
 * and a count label. The base initWidget runs first, then each view is found by id. The factory
 * returns a new holder for a fresh row or the tagged holder of a recycled one, with the position
 * refreshed.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

/**
 * 播报新闻  标准中型图
 *
 */
public class DoublePicViewHolder extends BaseViewHolder{

	// 视频右上角显示图片数量
	public TextView picCount;
	/** 右图 */
	public ImageView rightImage;
	/** 左图 */
	public ImageView leftImage;
	/**
	 * Separate play-button images for the left and right pictures, each looked up by its own id.
	 */
	public ImageView leftVideoButton, rightVideoButton;

	public DoublePicViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		initWidget();
		picCount = (TextView)getView(R.id.picCount);
		rightImage = (ImageView) getView(R.id.news_right_img_twopic);
		leftImage = (ImageView) getView(R.id.news_left_img_twopic);
		leftVideoButton = (ImageView) getView(R.id.item_left_video_button);
		rightVideoButton = (ImageView) getView(R.id.item_right_video_button);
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
			BaseViewHolder viewHolder = new DoublePicViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
	
}
