/*
 * Holder for a news row without pictures that declares no views of its own and relies on the base
 * constructor and its initWidget call. The factory creates or reuses a holder and sets its
 * position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;

import com.bribevan.qiaob.base.BaseViewHolder;

/**
 * 播报new无图
 *
 */
public class NoPicViewHolder extends BaseViewHolder {

	public NoPicViewHolder(Context context, int layoutId) {
		super(context, layoutId);

		// The only call after super, so all widget setup for this row comes from the base class.
		initWidget();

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
			BaseViewHolder viewHolder = new NoPicViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
