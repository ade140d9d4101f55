/*
 * Holds a RecyclerView that shows a column's items inside a single outer row. The static factory
 * creates or recycles the holder and records its row position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class SSVideoViewHolder extends BaseViewHolder{
	/**视频view*/
	public RecyclerView mRecyclerView;

	public SSVideoViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		// Only the RecyclerView is captured; no adapter or layout manager is set here, and it
		// displays nothing until both are attached.
		mRecyclerView = (RecyclerView) getView(R.id.rv_column_news);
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
			BaseViewHolder viewHolder = new SSVideoViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
