/*
 * Holds a carousel row: a ViewPager for the pictures and a LinearLayout for its index indicators,
 * both found by id in the constructor. The factory builds a holder or reuses the recycled view's
 * tagged one, and sets its position on either path.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

/**
 * 头条图片轮播图
 *
 */
public class ScrollPicViewHolder extends BaseViewHolder{
	/**
	 * 轮播图
	 */
	public ViewPager mViewPager;
	/**
	 * 轮播图数据小点index
	 */
	public LinearLayout viewpagerIndex;

	public ScrollPicViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		mViewPager = (ViewPager)getView(R.id.yao_wen_view_pager);
		viewpagerIndex = (LinearLayout) getView(R.id.viewPagerIndex);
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
			BaseViewHolder viewHolder = new ScrollPicViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			// A reused holder keeps the same ViewPager instance, so whatever adapter it had stays
			// attached until replaced.
			viewHolder.position = position;
			return viewHolder;
		}
	}


}
