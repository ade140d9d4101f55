/*
 * Holds the left and right images of a two-picture publish row, looked up after the
 * BasePublishViewHolder constructor. The factory returns a fresh holder for a null convertView, or
 * else the holder already stored as its tag.
 */
package com.bribevan.qiaob.itemview;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;

public class PublishTwoPicViewHolder extends BasePublishViewHolder{

	/** 右图 */
	public ImageView rightPic ; 
	/** 左图 */
	public ImageView leftPic ; 
	
	protected PublishTwoPicViewHolder(FragmentActivity context, int layoutId) {
		super(context, layoutId);
		leftPic= (ImageView) getView(R.id.news_left_publish_twopic);
		rightPic = (ImageView) getView(R.id.news_right_publish_twopic);
	}
	
	/**
	 * 播报新闻Ads
	 * 
	 * @param context
	 * @param convertView
	 * @return
	 */
	public static BasePublishViewHolder getViewHodler(FragmentActivity context,View convertView,int LayoutId) {
		// Takes no position argument, unlike the BaseViewHolder factories, so the holder carries
		// no row index.
		if (convertView == null) {
			return new PublishTwoPicViewHolder(context,LayoutId);
		} else {
			return (BasePublishViewHolder) convertView.getTag();
		}
	}

	
}
