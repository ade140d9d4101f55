/*
 * Binds a meeting row: image, title, country, date, status image and divider, each resolved by id
 * once at construction. The title is a SearchResultTextView rather than a plain TextView. The
 * factory builds a new holder for a null convertView or reuses the tagged one, and sets its
 * position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.widget.SearchResultTextView;

public class MeetingViewHolder extends BaseViewHolder{

	public ImageView meetingImage;
	public SearchResultTextView meetingTitle;
	public TextView meetingCountry;
	public TextView meetingDate;
	public ImageView meetingStaus;
	public View divider;
	public MeetingViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		meetingImage = (ImageView) getView(R.id.iv_meet_img);
		// The layout's title view must be a SearchResultTextView, or this cast throws
		// ClassCastException.
		meetingTitle = (SearchResultTextView) getView(R.id.srt_meet_tile);
		meetingCountry = (TextView) getView(R.id.tv_meet_country);
		meetingDate = (TextView) getView(R.id.tv_meet_date);
		// Same id that MeetingStatusViewHoder reads for its status image.
		meetingStaus = (ImageView) getView(R.id.iv_meeting_status);
		divider = getView(R.id.divider);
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
			BaseViewHolder viewHolder = new MeetingViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
