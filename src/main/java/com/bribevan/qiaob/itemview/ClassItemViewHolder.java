/*
 * Item holder built on BaseClassViewHolder for an Activity-bound row; it adds no fields, runs
 * initWidget after the base constructor, and has a factory that creates or recycles it.
 */
package com.bribevan.qiaob.itemview;

import android.app.Activity;
import android.view.View;

import com.bribevan.qiaob.base.BaseClassViewHolder;

public class ClassItemViewHolder  extends BaseClassViewHolder{

	protected ClassItemViewHolder(Activity context, int layoutId) {
		super(context, layoutId);
		initWidget();
	}

	/**
	 * 根据不同布局选择不同的ViewHolder
	 * 
	 * @param context
	 * @param convertView
	 * @return
	 */
	public static ClassItemViewHolder getViewHodler(Activity context,  View convertView,int LayoutId) {
		if (convertView == null) {
			BaseClassViewHolder viewHolder = new ClassItemViewHolder(context,LayoutId);
			return (ClassItemViewHolder) viewHolder;
		} else {
			// Throws ClassCastException if the recycled tag holds another holder type; no position
			// is recorded on either path.
			BaseClassViewHolder viewHolder = (BaseClassViewHolder) convertView.getTag();
			return (ClassItemViewHolder) viewHolder;
		}
	}
}
