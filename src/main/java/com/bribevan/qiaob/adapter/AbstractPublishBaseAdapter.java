/*
 * Base for list adapters of published items that picks one of six row layouts by view type and
 * hands the row's holder to a subclass to fill. getPublishView is the entry point. It reads the
 * row's type from getItemViewType and gets a holder for the matching layout through that holder
 * class's getViewHodler, passing the incoming convertView along. It then calls the matching
 * abstract convert method and returns the holder's view. Subclasses supply the six convert methods
 * and decide the type of each position.
 */
package com.bribevan.qiaob.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.itemview.PublishBigPicViewHolder;
import com.bribevan.qiaob.itemview.PublishSinglePicViewHolder;
import com.bribevan.qiaob.itemview.PublishTripleViewHolder;
import com.bribevan.qiaob.itemview.PublishTwoPicViewHolder;
import com.bribevan.qiaob.itemview.SchoolNoPicViewHolder;
import com.bribevan.qiaob.itemview.SchoolTeacherViewHolder;

/**
 * 发布模块的adapter
 */

public abstract class AbstractPublishBaseAdapter extends BaseAdapter {

	/**
	 * The activity is stored once here and handed to every holder factory in getPublishView.
	 */
	public AbstractPublishBaseAdapter(FragmentActivity context) {
		super();
		this.context = context;
	}

	/* 单张图片，多张图片，大图 */
	public static final int NEWS_TYPE_SINGLE_PIC = 0;
	/**
	 * These values are the cases switched on in getPublishView, so the view type reported for a
	 * position must be one of them for the row to be built.
	 */
	public static final int NEWS_TYPE_TWO_PIC = 1;
	public static final int NEWS_TYPE_THREE_PIC = 2;
	public static final int NEWS_TYPE_BIG_PIC = 3;
	public static final int NEWS_TYPE_SCHOOL_NO_PIC = 4;
	public static final int NEWS_TYPE_SCHOOL_TEACHER = 5;
	/* 共有多少种类型 */
	public static final int NEWS_TYPE_COUNT = 6;

	/**
	 * Set only by the constructor; passed to each getViewHodler call as the context for inflating
	 * and binding rows.
	 */
	protected FragmentActivity context;

	protected abstract void convertSchoolTeacherView(BasePublishViewHolder vh, MyPublishEntity cb);

	/**
	 * Of the six convert methods, only this one also receives the row position.
	 */
	protected abstract void convertSchoolNoPicView(BasePublishViewHolder vh, MyPublishEntity cb, int position);

	protected abstract void convertBigOrNarrowView(BasePublishViewHolder vh, MyPublishEntity baseChannelBean);

	protected abstract void convertTriplePicView(BasePublishViewHolder vh, MyPublishEntity baseChannelBean);

	protected abstract void convertDoublePicView(BasePublishViewHolder vh, MyPublishEntity baseChannelBean);

	protected abstract void convertSinglePicView(BasePublishViewHolder vh, MyPublishEntity baseChannelBean);

	/**
	 * The entity to show is passed in by the caller rather than looked up here, so it must belong
	 * to the given position or the row's layout and content will disagree.
	 */
	public View getPublishView(final int position, View convertView, final MyPublishEntity baseChannelBean) {
		View view = convertView;
		// If the type is none of the six constants, no case runs and the convertView passed in is
		// returned unchanged, which may be null.
		int type = this.getItemViewType(position);
		// 防止缓存错位,对类型进行判断
		switch (type) {
			// 单图的视图类型
			case NEWS_TYPE_SINGLE_PIC:
				BasePublishViewHolder singlePicVh = PublishSinglePicViewHolder.getViewHodler(context, convertView, R.layout.item_my_publish_one_pic_news);
				convertSinglePicView(singlePicVh, baseChannelBean);
				// The returned row is whatever view the holder wraps, either the reused
				// convertView or a newly inflated one.
				view = singlePicVh.getConvertView();
				break;
			// 两图
			case NEWS_TYPE_TWO_PIC:
				BasePublishViewHolder twoVh = PublishTwoPicViewHolder.getViewHodler(context, convertView, R.layout.item_my_publish_two_pic_news);
				convertDoublePicView(twoVh, baseChannelBean);
				view = twoVh.getConvertView();
				break;
			case NEWS_TYPE_THREE_PIC:
				BasePublishViewHolder tripleVh = PublishTripleViewHolder.getViewHodler(context, convertView, R.layout.item_my_publish_triple_pic_news);
				convertTriplePicView(tripleVh, baseChannelBean);
				view = tripleVh.getConvertView();
				break;
			// 大图
			case NEWS_TYPE_BIG_PIC:
				BasePublishViewHolder bigVh = PublishBigPicViewHolder.getViewHodler(context, convertView, R.layout.item_my_publish_big_pic_news);
				convertBigOrNarrowView(bigVh, baseChannelBean);
				view = bigVh.getConvertView();
				break;
			case NEWS_TYPE_SCHOOL_NO_PIC:
				BasePublishViewHolder schoolNoPicVh = SchoolNoPicViewHolder.getViewHodler(context, convertView, R.layout.item_my_publish_no_pic_news);
				// The position is forwarded here so the subclass can vary this row by where it
				// sits in the list.
				convertSchoolNoPicView(schoolNoPicVh, baseChannelBean, position);
				view = schoolNoPicVh.getConvertView();
				break;
			case NEWS_TYPE_SCHOOL_TEACHER:
				// This type reuses a layout shared with other screens instead of an
				// item_my_publish layout.
				BasePublishViewHolder schoolTeacherVh = SchoolTeacherViewHolder.getViewHodler(context, convertView, R.layout.item_help_center_and_art_ren_wu_zhi);
				convertSchoolTeacherView(schoolTeacherVh, baseChannelBean);
				view = schoolTeacherVh.getConvertView();
				break;
		}
		return view;
	}

}
