/*
 * Binds a column header row: an image for the column name, an image for a more control and the
 * RelativeLayout behind them, each looked up by id once in the constructor. The static factory
 * creates a holder for a null convertView or reuses the one tagged on it, then stores the row
 * position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class ColumeNameViewHolder extends BaseViewHolder{
	public ImageView columnName;
	public ImageView columnMore;
	/**背景*/
	public RelativeLayout columnBackground;
	public ColumeNameViewHolder(Context context, int layoutId) {
		super(context, layoutId);

		columnMore = (ImageView) getView(R.id.iv_column_more);
		columnName = (ImageView) getView(R.id.iv_column_name);
		columnBackground = (RelativeLayout) getView(R.id.rl_column_background);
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
			BaseViewHolder viewHolder = new ColumeNameViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			// Position is written on the reuse path too, so a holder recycled from another row
			// reports the row it now shows.
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
