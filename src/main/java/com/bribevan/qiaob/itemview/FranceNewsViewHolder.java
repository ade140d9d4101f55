/*
 * Binds an event-style row built around a FrameLayout banner: a title on the banner, source and
 * publish time, and start and end dates split into separate month and day labels. The constructor
 * resolves all eight views by id. The static factory builds a new holder or takes the one stored
 * as the recycled view's tag, and sets its position either way.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class FranceNewsViewHolder extends BaseViewHolder{
	/** 活动banner */
	public FrameLayout activeImage;
	/** 标题，活动图片上 */
	public TextView activeTitle;
	/** 来源 */
	public TextView activeSource;
	/** pub time */
	public TextView activePubTime;
	/** 活动开始月份 */
	public TextView activeStartMonth;
	/** 活动结束月份 */
	public TextView activeEndMonth;
	/** 活动开始时间 */
	public TextView activeStartDay;
	/** 活动结束时间 */
	public TextView activeEndDay;
	public FranceNewsViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		activeImage = (FrameLayout) getView(R.id.fl_france_active_banner);
		activeTitle = (TextView) getView(R.id.tv_active__title);
		activeSource = (TextView) getView(R.id.tv_active_news_source);
		activePubTime = (TextView) getView(R.id.tv_active_news_pubtime);
		// Each date uses two labels, a month and a day, so filling one start-to-end range touches
		// four text views.
		activeStartMonth = (TextView) getView(R.id.tv_active_start_month);
		activeEndMonth = (TextView) getView(R.id.tv_active_end_month);
		activeStartDay = (TextView) getView(R.id.tv_active_start_day);
		activeEndDay = (TextView) getView(R.id.tv_active_end_day);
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
			BaseViewHolder viewHolder = new FranceNewsViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			// The tag is only cast to BaseViewHolder, so callers that cast further must pass a
			// view inflated for this layout.
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
