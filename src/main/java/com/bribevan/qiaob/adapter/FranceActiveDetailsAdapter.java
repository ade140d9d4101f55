/*
 * Binds a list of FranceActiveEntity items to rows of france_active_details_item. getView reuses a
 * ViewHolder stored in the row's tag and sizes the banner image from the screen width. It fills
 * the title, price, place and images, cuts month and day out of dash-separated date strings, and
 * splits comma-separated tags into a category and a subtitle. Each row gets a click listener that
 * opens AskWebActivity for the entity it shows.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.entity.FranceActiveEntity;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.bribevan.qiaob.utils.Utils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class FranceActiveDetailsAdapter extends BaseAdapter {
	private Context context;
	private List<FranceActiveEntity> list;
	
	/**
	 * The list is held by reference and is never null-checked, so it must be non-null before
	 * getCount runs, and later changes to it are what the adapter shows.
	 */
	public FranceActiveDetailsAdapter(Context context, List<FranceActiveEntity> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int i, View view, ViewGroup arg2) {
		
		ViewHolder holder ;
		// Only a freshly inflated row gets a new holder; a recycled row already carries one in its
		// tag, so the tag read that follows works on both paths.
		if(view == null){
			view =LayoutInflater.from(context).inflate(R.layout.france_active_details_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} 
		
		holder =(ViewHolder) view.getTag();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageActive.getLayoutParams();
		// The banner height is the screen width less two 12dp margins, divided by 2.95. For
		// example, with App.screenWidth at 1080 and dip2px returning 36, (1080 - 72) / 2.95 =
		// 341.69, which is truncated to 341 px.
		params.height = (int) (((double)(App.screenWidth-Utils.dip2px(context, 12)*2)/2.95)*1d);
		holder.imageActive.setLayoutParams(params);
		
		String pubtime = list.get(i).getPubtime();
		String startDate = list.get(i).getStartDate();
		String endDate = list.get(i).getEndDate();
		String style = list.get(i).getTags();
		
		holder.titleActive.setText(list.get(i).getTitle());
		// An empty price is shown as the amount, which leaves the label blank. A price
		// starting with "0" shows the free label instead of the amount.
		if (list.get(i).getPrice().startsWith("0")) {
			holder.money.setText("免费");
			holder.money.setBackgroundResource(R.drawable.mianfei);
		} else {
			holder.money.setText(list.get(i).getPrice());
			holder.money.setBackgroundResource(R.drawable.price_background);
		}
		holder.city.setText(list.get(i).getPlace());
		
		BitmapUtils utils = new BitmapUtils(context);
		utils.display(holder.imageActive, list.get(i).getBgimg());
		utils.configDefaultLoadingImage(R.drawable.france_long);
		utils.configDefaultLoadFailedImage(R.drawable.france_long);
		BitmapHelper.getUtils().display(holder.roundImage, list.get(i).getEventheadPic());
		// For a pubtime shaped like yyyy-MM-dd HH:mm, this keeps the text between the first '-'
		// and the first space, giving MM-dd; a value lacking either character is shown whole.
		if (pubtime.contains("-")&&pubtime.contains(" ")) {
			holder.activeDate.setText(pubtime.substring(pubtime.indexOf("-")+1, pubtime.indexOf(" ")));
		} else {
			holder.activeDate.setText(pubtime);
		}
		
		// The date is read as three dash-separated parts: the month is the text between the first
		// and second '-', and the day is everything after the second. Once one dash is present, at
		// least two are required; with no dash, both labels are cleared so a recycled row shows no
		// old date.
		if(startDate.contains("-")){
			String month= startDate.substring(startDate.indexOf("-")+1,startDate.indexOf("-",startDate.indexOf("-")+1));
			String day = startDate.substring(startDate.indexOf("-",startDate.indexOf("-")+1)+1,startDate.length());
			holder.startMonth.setText(month+"月");
			holder.startDay.setText(day);
		}else{
			holder.startDay.setText("");
			holder.startMonth.setText("");
		}
		
		if(endDate.contains("-")){
			String month= endDate.substring(endDate.indexOf("-")+1,endDate.indexOf("-",endDate.indexOf("-")+1));
			String day = endDate.substring(endDate.indexOf("-",endDate.indexOf("-")+1)+1,endDate.length());
			holder.endMonth.setText(month+"月");
			holder.endDay.setText(day);
		}else{
			holder.endMonth.setText("");
			holder.endDay.setText("");
		}
		
		// Tags are comma-separated: the first becomes the category and the second the subtitle, so
		// "a,b,c" gives category "a" with subtitle "b", and "a,b" also gives subtitle "b".
		if(style.contains(",")){
			holder.activeStyle.setText(style.substring(0,style.indexOf(",")));
			String about= style.substring(style.indexOf(",")+1,style.length());
			if(about.contains(",")){
				holder.activeAbout.setText(about.substring(0,about.indexOf(",")));
			}else{
				holder.activeAbout.setText(about);
			}
		}else{
			holder.activeStyle.setText(style);
		}
		// The listener is replaced on every bind and captures this call's position, so a recycled
		// row opens the entity it now shows.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AskWebActivity.start(context, list.get(i).get_id(),
						list.get(i).getTitle(), list.get(i).getBgimg());
			}
		});
		return view;
	}
	/**
	 * Caches a row's child views once per inflated row so later binds skip the findViewById
	 * lookups.
	 */
	class ViewHolder{
		ImageView imageActive;//图片
		TextView startMonth;//开始月份
		TextView endMonth;//结束月份
		TextView startDay;//开始天数
		TextView endDay;//结束天数
		TextView titleActive;//标题
		TextView activeAbout;//副标题
		TextView activeDate;//活动时间
		TextView activeStyle;//分类
		TextView city;
		ImageView roundImage;
		TextView  money;
		public ViewHolder(View convertView) {
			imageActive=(ImageView) convertView.findViewById(R.id.image_active);
			startMonth=(TextView) convertView.findViewById(R.id.start_month);
			endMonth=(TextView) convertView.findViewById(R.id.end_month);
			startDay=(TextView) convertView.findViewById(R.id.start_day);
			endDay=(TextView) convertView.findViewById(R.id.end_day);
			titleActive=(TextView) convertView.findViewById(R.id.title_active);
			activeAbout=(TextView) convertView.findViewById(R.id.active_about);
			activeDate=(TextView) convertView.findViewById(R.id.active_date);
			activeStyle=(TextView) convertView.findViewById(R.id.active_style);
			roundImage = (ImageView) convertView.findViewById(R.id.round_image);
			money = (TextView) convertView.findViewById(R.id.money);
			city = (TextView) convertView.findViewById(R.id.city);
		}
	}
	
}
