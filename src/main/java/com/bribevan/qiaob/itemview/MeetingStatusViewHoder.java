/*
 * Holds a meeting-status image and a top line view for a row, found by id in the constructor. The
 * static factory returns a new holder or the recycled row's tagged holder with its position
 * updated.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class MeetingStatusViewHoder extends BaseViewHolder {

	public ImageView meetingStatus;

	public View topLine;

	public MeetingStatusViewHoder(Context context, int layoutId) {
		super(context, layoutId);
		meetingStatus = (ImageView) getView(R.id.iv_meeting_status);
		// Kept as a plain View, so no cast is needed and any view type with this id works.
		topLine = getView(R.id.v_top_line);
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
			BaseViewHolder viewHolder = new MeetingStatusViewHoder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
