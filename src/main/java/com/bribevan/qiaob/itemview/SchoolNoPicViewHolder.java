/*
 * Holds the LinearLayout container of a school row with no picture, built on
 * BasePublishViewHolder. The factory creates a holder or returns the one tagged on the recycled
 * view.
 */
package com.bribevan.qiaob.itemview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;

public class SchoolNoPicViewHolder extends BasePublishViewHolder{

	public LinearLayout container ;

	protected SchoolNoPicViewHolder(FragmentActivity context, int layoutId) {
		super(context, layoutId);
		container= (LinearLayout) getView(R.id.ll_container);
	}

	/**
	 * 播报新闻
	 * 
	 * @param context
	 * @param convertView
	 * @return
	 */
	public static BasePublishViewHolder getViewHodler(FragmentActivity context,View convertView,int LayoutId) {
		if (convertView == null) {
			return new SchoolNoPicViewHolder(context,LayoutId);
		} else {
			// A recycled view must carry a BasePublishViewHolder tag, or this cast throws
			// ClassCastException.
			return (BasePublishViewHolder) convertView.getTag();
		}
	}

}
