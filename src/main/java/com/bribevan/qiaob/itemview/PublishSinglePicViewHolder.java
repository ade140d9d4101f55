/*
 * Holder for a publish-style row with a single image, found by id after the BasePublishViewHolder
 * constructor runs. The static factory builds or recycles holders and records no row position.
 */
package com.bribevan.qiaob.itemview;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;

public class PublishSinglePicViewHolder extends BasePublishViewHolder{

	public ImageView rightPic ; //单图展示
	/**
	 * Protected, so code outside this package and its subclasses gets instances only through
	 * getViewHodler.
	 */
	protected PublishSinglePicViewHolder(FragmentActivity context, int layoutId) {
		super(context, layoutId);
		rightPic= (ImageView) getView(R.id.news_publish_onepic);
	}
	
	/**
	 * 播报新闻Ads
	 * 
	 * @param context
	 * @param convertView
	 * @return
	 */
	public static BasePublishViewHolder getViewHodler(FragmentActivity context,View convertView,int LayoutId) {
		if (convertView == null) {
			return new PublishSinglePicViewHolder(context,LayoutId);
		} else {
			return (BasePublishViewHolder) convertView.getTag();
		}
	}

	
}
