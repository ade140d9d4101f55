/*
 * Binds an event row drawn over a FrameLayout background: a large title on the background, a
 * regular title, organizers, time, a status image and a like count. Views are resolved once by id
 * in the constructor. The factory either constructs a holder or reuses the tagged one, and records
 * the row position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class JapanNewsViewHolder extends BaseViewHolder{
	/** 活动底图 */
	public FrameLayout activeBG;
	/** 活动标题 */
	public TextView activeTitle;
	/** 活动主办方 */
	public TextView activeOrganizers;
	/** 活动时间 */
	public TextView activeTime;
	/** 活动状态 */
	public ImageView activeStatus;
	/** 活动标题，背景图上 */
	public TextView activeBigTitle;
	/** 活动like数 */
	public TextView activeLikeNum;
	public JapanNewsViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		activeBG = (FrameLayout) getView(R.id.fl_japan_active);
		activeTitle = (TextView) getView(R.id.tv_japan_active_title);
		activeOrganizers = (TextView) getView(R.id.tv_japan_organizers);
		activeTime = (TextView) getView(R.id.tv_japan_time);
		activeStatus = (ImageView) getView(R.id.iv_active_status);
		activeBigTitle = (TextView) getView(R.id.tv_japan_big_title);
		// Looks up tv_news_likenum, the same id AustraliaNewsViewHolder reads for its like count.
		activeLikeNum = (TextView) getView(R.id.tv_news_likenum);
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
		// A null convertView means there is no row to recycle, so a new holder and its views are
		// created.
		if (convertView == null) {
			BaseViewHolder viewHolder = new JapanNewsViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
