/*
 * Adapts a list of HelpAndListEntity items, where getStyleType picks one of four row kinds. Notice
 * and news rows are built by a CommonAdapter set up with the HZZX source. Show rows and people
 * rows are inflated here and bound through their own ViewHolder kept in the view tag. One shared
 * BitmapUtils loads the images for both locally built kinds. People rows also get a click on the
 * whole row and, when a QB number is present, a contact button.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.HelpAndListEntity;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Utils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterAndArtAdapter extends BaseAdapter {

	/**
	 * These are the values returned by getStyleType; getItemViewType passes them through
	 * unchanged, so each must stay below getViewTypeCount.
	 */
	public static  final  int NOTICE_TYPE=1; 
	public static final int  NEWS_INFO_TYPE=2;
	public static  final  int SHOWS_INFO_TYPE=3;
	public final  static  int SHOWS_PEOPLE_TYPE=4;
	private Activity activity;
	private CommonAdapter commonAdapter;
	private List<HelpAndListEntity> relateList;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils = null;

	public HelpCenterAndArtAdapter(List<HelpAndListEntity> relateList,
			Activity activity) {
		this.relateList = relateList;
		// A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
		if(this.relateList == null){
			this.relateList = new ArrayList<HelpAndListEntity>();
		}
		this.activity = activity;
		bitmapUtils = new BitmapUtils(activity);
		commonAdapter = new CommonAdapter(CommonAdapter.FromAdapter.HZZX);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return relateList.size();
	}

	@Override
	public HelpAndListEntity getItem(int position) {
		return relateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		return relateList.get(position).getStyleType();
	}
	
	
	@Override
	public int getViewTypeCount() {
		// Android needs each view type to be in the range 0 to count-1; 5 covers the style values
		// 1 to 4 used here.
		return 5;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 图文资讯    动态消息数据
		final HelpAndListEntity itemNews =  relateList.get(position);
		String title = itemNews.getTitle();
		String imageUrl = itemNews.getImg();
		String newsSource = itemNews.getSource();

		// 活动展会数据
		String showLocationStr = itemNews.getShowPlace();
		String showTimeStr = itemNews.getShowTime();
		// 人物志数据
		String stareInfoUpStr = itemNews.getSummary();
		// Style values outside 1 to 4 fall to the default branch, which returns convertView
		// exactly as it was passed in.
		switch (getItemViewType(position)) {
		case NOTICE_TYPE:
		case NEWS_INFO_TYPE:
			// Both text kinds share one path: the CommonAdapter receives the entity, the recycled
			// view, the inflater and the screen width, and returns the row to show.
			convertView = commonAdapter.initItemView(relateList.get(position), convertView, parent, inflater
					, Utils.getScreenWidth(activity), null);
		
			break;
		case SHOWS_INFO_TYPE:
			  ShowInfoViewHolder showInfoViewHolder = null;
			// A non-null convertView here comes from a row of the same view type, so its tag can
			// be cast to ShowInfoViewHolder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_portal_show, null);
				showInfoViewHolder = new ShowInfoViewHolder(convertView);
				convertView.setTag(showInfoViewHolder);
			} else {
				showInfoViewHolder = (ShowInfoViewHolder) convertView.getTag();
			}

			if(!TextUtils.isEmpty(title)){
				showInfoViewHolder.showTitle.setText(title);
			}
			if(!TextUtils.isEmpty(imageUrl)){
				bitmapUtils.display(showInfoViewHolder.showPic, imageUrl);
			}else {
				// Without an image URL, the poster falls back to banner_common, set as a
				// background because showPic is held as a plain View.
				showInfoViewHolder.showPic.setBackgroundResource(R.drawable.banner_common);
			}
			if(!TextUtils.isEmpty(showTimeStr)){
				showInfoViewHolder.showTime.setText(showTimeStr);
			}
			if(!TextUtils.isEmpty(showLocationStr)){
				showInfoViewHolder.showLocation.setText(showLocationStr);
			}
			break;
			
		case SHOWS_PEOPLE_TYPE:
			PeopleViewHolder peopleViewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_help_center_and_art_ren_wu_zhi, null);
				peopleViewHolder = new PeopleViewHolder(convertView);
				convertView.setTag(peopleViewHolder);
			} else {
				peopleViewHolder = (PeopleViewHolder) convertView.getTag();
			}
			if(!TextUtils.isEmpty(title)){
				peopleViewHolder.stareName.setText(title);
			}
			if(!TextUtils.isEmpty(imageUrl)){
				// This sets the failure image on the shared BitmapUtils, so it also applies to
				// show-row images loaded after it.
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.people_default_pic);
				bitmapUtils.display(peopleViewHolder.starePic, imageUrl);
			}else {
				peopleViewHolder.starePic.setImageResource(R.drawable.people_default_pic);
			}
			if(!TextUtils.isEmpty(newsSource)){
				peopleViewHolder.stareWork.setText(newsSource);
			}
			if(!TextUtils.isEmpty(stareInfoUpStr)){
				peopleViewHolder.stareInfoUp.setText(stareInfoUpStr);
			}
			
			peopleViewHolder.peopleContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClickEventUtils.onChannelClick(activity, itemNews);
				}
			});
			
			// The contact button appears only with a non-empty QB number and is hidden otherwise,
			// so a recycled row never keeps a button from an earlier item.
			if(itemNews.getQbNumber() != null && !itemNews.getQbNumber().isEmpty()){
				peopleViewHolder.contactHim.setVisibility(View.VISIBLE);
				peopleViewHolder.contactHim.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opening the friend page is wrapped in a Runnable handed to
						// App.safeLoginHandle instead of being started directly.
						App.safeLoginHandle(activity, new Runnable() {
							@Override
							public void run() {
								FriendDetailFragment.start(activity, itemNews.getQbNumber());
							}
						});

					}
				});
			}
			else{
				peopleViewHolder.contactHim.setVisibility(View.GONE);
			}
			
			break;
		default:
			break;
		}

		return convertView;
	}

	class ShowInfoViewHolder {
		private TextView showTitle;
		private TextView showTime;
		private TextView showLocation;
		private View showPic;

		public ShowInfoViewHolder(View convertView) {
			showPic = convertView.findViewById(R.id.v_portal_show_poster);
			showTime = (TextView) convertView.findViewById(R.id.tv_portal_show_time);
			showLocation = (TextView) convertView.findViewById(R.id.tv_portal_show_locale);
			showTitle = (TextView) convertView.findViewById(R.id.tv_portal_show_title);
			// The title bar of item_portal_show is hidden once, when the holder is created, and it
			// stays hidden for every reuse of that row.
			convertView.findViewById(R.id.ll_portal_show_title).setVisibility(View.GONE);
		}

	}

	class PeopleViewHolder {
		private ImageView starePic;//人物图片
		private ImageView contactHim;//和他联系
		private TextView stareName;//人物名称
		private TextView stareWork;//人物头衔
		private TextView stareInfoUp;//内容
		public LinearLayout peopleContainer;

		public PeopleViewHolder(View convertView) {
			starePic = (ImageView) convertView.findViewById(R.id.starePic);
			contactHim = (ImageView) convertView.findViewById(R.id.contactHim);
			stareName = (TextView) convertView.findViewById(R.id.starName);
			stareWork = (TextView) convertView.findViewById(R.id.stareWork);
			stareInfoUp = (TextView) convertView.findViewById(R.id.starInfoUp);
			peopleContainer = (LinearLayout) convertView.findViewById(R.id.peopleContainer);
		}

	}

}
