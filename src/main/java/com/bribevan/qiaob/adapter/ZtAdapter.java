/*
 * Builds one list row per section title. Each row shows the title, a nested list with the first N
 * news details of the matching NewsItem, and a "more" bar. N for each row is kept in list_number.
 * Each tap on the bar raises N by ten and appends the new details to the row's nested adapter.
 * Tapping a nested item passes its Detail to ClickEventUtils.onChannelClick.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.NewsItem;
import com.bribevan.qiaob.utils.ClickEventUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题适配器
 */
public class ZtAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * Indexed by the same row position as list_string and list_number. getCount follows
	 * list_string, so this list and list_number need at least as many entries as list_string.
	 */
	private List<NewsItem> contentList = new ArrayList<NewsItem>();
	private List<String> list_string = new ArrayList<String>();
	/**
	 * Per-row count of details currently shown. The more handler writes the raised count back
	 * here, so a later getView for that row starts from it.
	 */
	private List<Integer> list_number = new ArrayList<Integer>();
	/**
	 * Scratch count shared by getView and every row's click handler; each one sets it before
	 * reading it.
	 */
	private int num = 0;
	private int number = 0;

	public ZtAdapter(Activity context, List<NewsItem> contentList,
			List<String> list_string, List<Integer> list_number, int number) {
		this.context = context;
		this.contentList = contentList;
		this.list_string = list_string;
		this.list_number = list_number;
		this.number = number;
	}

	@Override
	public int getCount() {
		return list_string.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_big, null);// 页面布局xml文件
			viewHolder.listView = (MyListView2) convertView
					.findViewById(R.id.listview);
			viewHolder.text_string = (TextView) convertView
					.findViewById(R.id.string);
			viewHolder.more = (RelativeLayout) convertView
					.findViewById(R.id.more_rel);
			convertView.setTag(viewHolder);// viewHolder对象与convertView绑定在一起
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.listView.setSelector(R.drawable.hide_listview_yellow_selector);
		viewHolder.more.setBackgroundResource(R.drawable.ziliao2);
		viewHolder.text_string.setText(list_string.get(position));
		// The shown count is the smaller of the requested count and the item's real detail count.
		// For example, 5 requested of 23 gives 5, and 30 requested of 23 gives 23.
		if (list_number.get(position) < contentList.get(position).getNews()
				.size()) {
			num = list_number.get(position);
		} else {
			num = contentList.get(position).getNews().size();
		}

		// Holds only the first num details rather than the whole news list, so the more handler
		// can append to this same list later.
		final List<Detail> list_new = new ArrayList<Detail>();
		for (int j = 0; j < num; j++) {
			list_new.add(contentList.get(position).getNews().get(j));
		}

		final ChannelListAdapter channelListAdapter = new ChannelListAdapter(
				list_new, context);

		viewHolder.listView.setAdapter(channelListAdapter);

		// 当显示的条数已达到模块实际的条数时，不显示更多选项
		if (list_number.get(position) >= contentList.get(position).getNews()
				.size()) {
			// The bar stays visible only while some details are still hidden; a requested count
			// equal to the real count hides it.
			viewHolder.more.setVisibility(View.GONE);
		} else {
			viewHolder.more.setVisibility(View.VISIBLE);
		}

		// 当点击更多，模块的条数可以增加10条
		final ViewHolder holder = viewHolder;
		viewHolder.more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example with 23 details and 5 shown: the first tap sets 15 and appends indices 5
				// to 14. The second tap sets 25, hides the bar, caps num at 23 and appends indices
				// 15 to 22.
				number = list_number.get(position) + 10;
				int start = list_number.get(position);
				// Replaces the entry in place with the raised count, so the row keeps it when it
				// is rebound.
				list_number.remove(position);
				list_number.add(position, number);

				// 当新增10条，大于模块实际的条数，则隐藏更多选项，显示的条数等于模块实际的条数
				if (number >= contentList.get(position).getNews().size()) {
					holder.more.setVisibility(View.GONE);
					num = contentList.get(position).getNews().size();
				}
				// 当新增的10条，小于模块实际的条数，则显示的条数等于新增后的条数
				if (number < contentList.get(position).getNews().size()) {
					num = number;
				}

				for (int j = start; j < num; j++) {
					list_new.add(contentList.get(position).getNews().get(j));
				}
				// The appended details show up only after this refresh of the nested adapter.
				channelListAdapter.notifyDataSetChanged();// 更新适配器
			}
		});

		viewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int channelPosition, long id) {
				// channelPosition indexes list_new, the list built for this row and extended by
				// the more handler.
				if (list_new.size() != 0) {
					Detail detail = list_new.get(channelPosition);
					ClickEventUtils.onChannelClick(context, detail);
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private MyListView2 listView;
		private TextView text_string;
		private RelativeLayout more;
	}
}
