/*
 * Holds the left, center and right images of a three-picture publish row, each resolved by its own
 * id after the base constructor runs. The factory creates a holder when there is no view to
 * recycle. Otherwise it returns the tag of convertView unchanged.
 */
package com.bribevan.qiaob.itemview;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;

public class PublishTripleViewHolder extends BasePublishViewHolder{
	/** 左图 */
	public ImageView leftPic ; 
	/** 中间图*/
	public ImageView centerPic ; 
	/** 右图*/
	public ImageView rightPic ; 
	
	protected PublishTripleViewHolder(FragmentActivity context, int layoutId) {
		super(context, layoutId);
		leftPic= (ImageView) getView(R.id.news_left_publish_threepic);
		centerPic = (ImageView) getView(R.id.news_center_publish_threepic);
		rightPic = (ImageView) getView(R.id.news_right_publish_threepic);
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
			return new PublishTripleViewHolder(context,LayoutId);
		} else {
			// A null tag is returned as null rather than failing, since no field is written on it
			// here.
			return (BasePublishViewHolder) convertView.getTag();
		}
	}

	
}
