/*
 * Holds the five text views of a news row (title, summary, source, publish time and like count)
 * and supplies a static factory. The factory either builds a fresh holder for a new row or reuses
 * the one tagged on a recycled row view, and updates its position in both cases.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class AustraliaNewsViewHolder extends BaseViewHolder{
	public TextView title;
	public TextView summary;
	public TextView source;
	public TextView pubtime;
	public TextView likeNum;
	public AustraliaNewsViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		title = (TextView) getView(R.id.tv_news_title);
		summary = (TextView) getView(R.id.tv_news_summary);
		source = (TextView) getView(R.id.tv_news_source);
		pubtime = (TextView) getView(R.id.tv_news_pubtime);
		likeNum = (TextView) getView(R.id.tv_news_likenum);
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
			BaseViewHolder viewHolder = new AustraliaNewsViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			// A recycled view must carry its holder as its tag. A null tag makes the next line
			// throw NullPointerException.
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
