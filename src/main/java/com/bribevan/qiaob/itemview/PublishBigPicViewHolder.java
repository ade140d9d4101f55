/*
 * Holder for a publish-style row showing one large image, built on BasePublishViewHolder with a
 * FragmentActivity. Its factory creates a holder for a new row or reuses the recycled row's tag,
 * and keeps no position.
 */
package com.bribevan.qiaob.itemview;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;

public class PublishBigPicViewHolder extends BasePublishViewHolder {
	public ImageView bigPic; //大图
	protected PublishBigPicViewHolder(FragmentActivity context, int layoutId) {
		super(context, layoutId);
		bigPic= (ImageView) getView(R.id.news_publish_bigpic);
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
			return new PublishBigPicViewHolder(context,LayoutId);
		} else {
			// Returned typed as BasePublishViewHolder, so reaching bigPic requires a cast to this
			// class.
			return (BasePublishViewHolder) convertView.getTag();
		}
	}

	
}
