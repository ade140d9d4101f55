/*
 * Holds the RelativeLayout of a view-more row, resolved by id in the constructor. The factory
 * builds or reuses a holder and updates its position on both paths.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class SSMoreViewHolder extends BaseViewHolder{
	/**查看更多*/
	public RelativeLayout moreNews;

	public SSMoreViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		moreNews = (RelativeLayout) getView(R.id.rl_column_more);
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
			BaseViewHolder viewHolder = new SSMoreViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			// moreNews is not looked up again on reuse; the holder keeps the view found when the
			// row was first built.
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
