/*
 * Holds a narrow big-picture news row: the large image, a video play button and a picture-count
 * label. The base initWidget runs before these lookups. The factory creates or recycles a holder
 * and refreshes its position.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseViewHolder;

/**
 * 
 * 新闻播报大图（窄图）
 *
 */
public class NarrowBigPicViewHolder extends BaseViewHolder{



	public ImageView bigPic ; //大图
	public ImageView videoButton ; //视频播放按钮
	public TextView picCount ;    // 视频右上角显示图片数量

	public NarrowBigPicViewHolder(Context context, int layoutId) {
		super(context, layoutId);
		// Called before the subclass lookups, the same order used by the other picture holders
		// that call initWidget.
		initWidget();
		bigPic= (ImageView) getView(R.id.news_banner_bigpic);
		videoButton = (ImageView) getView(R.id.item_video_button);
		picCount= (TextView)getView(R.id.picCount);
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
			BaseViewHolder viewHolder = new NarrowBigPicViewHolder(context,LayoutId);
			viewHolder.position = position;
			return viewHolder;
		} else {
			BaseViewHolder viewHolder = (BaseViewHolder) convertView.getTag();
			viewHolder.position = position;
			return viewHolder;
		}
	}



}
