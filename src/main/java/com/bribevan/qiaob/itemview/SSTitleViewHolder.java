/*
 * Holds a column-title row: the name text, the LinearLayout containing it and a divider view, each
 * looked up once by id. The factory returns a new holder or the recycled view's tagged holder,
 * with position set to the requested row.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

public class SSTitleViewHolder extends BaseViewHolder{
	/**栏目名称*/
	public TextView columnName;
	/**栏目名称容器*/
	public LinearLayout nameContainer;
	/**分割*/
	public View dividerColumnName;

	public SSTitleViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		columnName = (TextView) getView(R.id.tv_column_name);
		nameContainer = (LinearLayout) getView(R.id.ll_column_name);
		// The divider stays a plain View, so the layout may use any view type for it.
		dividerColumnName = getView(R.id.divider_column_name);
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
			BaseViewHolder viewHolder = new SSTitleViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
