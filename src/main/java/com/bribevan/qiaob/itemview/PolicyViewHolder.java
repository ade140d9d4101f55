/*
 * Holds a policy row's image and title, found by id in the constructor. The factory creates a new
 * holder or reuses the recycled row's tagged one, and updates its position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.widget.SearchResultTextView;

public class PolicyViewHolder extends BaseViewHolder{
	/**
	 * 政策图片
	 */
	public ImageView policyImage;

	public PolicyViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		policyImage =  (ImageView) getView(R.id.iv_policy_img);
		// This class declares no title field, so this assigns the inherited BaseViewHolder field.
		// The layout's title view must be a SearchResultTextView for the cast to succeed.
		title = (SearchResultTextView) getView(R.id.tv_policy_title);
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
			BaseViewHolder viewHolder = new PolicyViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}
}
