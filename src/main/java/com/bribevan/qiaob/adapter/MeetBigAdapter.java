/*
 * Shows one row per MeetListBean. Each row has a status image chosen from getStates(), a divider
 * that is hidden on the last row, and a nested MyListView2 listing the entry's own MeetBean items
 * through a MeetSmallAdapter. Rows are recycled through a ViewHolder kept in the view's tag, and
 * every getView call builds a fresh MeetSmallAdapter for the nested list.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.MeetListBean;

import java.util.List;

public class MeetBigAdapter extends BaseAdapter {
	
	List<MeetListBean> list;
	Context context;

	public MeetBigAdapter(List<MeetListBean> list, Context context) {
		super();
		this.list = list;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.first_meet_item, viewGroup, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// The holder is read back from the tag on both paths, so a recycled row reuses the view
		// lookups made when it was first inflated.
		holder = (ViewHolder) convertView.getTag();
		// Each of the four exact status strings picks one background; a value matching none of
		// them, null included, sets no background in this call.
		if ("bmz".equals(list.get(position).getStates())) {
			holder.imageView.setBackgroundResource(R.drawable.bmjxz);
		}
		if ("wks".equals(list.get(position).getStates())) {
			holder.imageView.setBackgroundResource(R.drawable.hddks);
		}
		if ("jxz".equals(list.get(position).getStates())) {
			holder.imageView.setBackgroundResource(R.drawable.hdjxz);
		}
		if ("yjs".equals(list.get(position).getStates())) {
			holder.imageView.setBackgroundResource(R.drawable.hdyjs);
		}
		// With 3 entries, only position 2 hides the divider; the else branch gives a recycled
		// former last row its divider back.
		if (position == list.size() - 1) {
			holder.bottom_line.setVisibility(View.GONE);
		}else {
			holder.bottom_line.setVisibility(View.VISIBLE);
		}
		// The nested list gets a new adapter over this entry's getList() on every bind, so it
		// always shows the current row's items.
		MeetSmallAdapter adapter2 = new MeetSmallAdapter(list.get(position)
				.getList(), context);
		holder.myListView2.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();
		return convertView;
	}

	class ViewHolder {

		public MyListView2 myListView2;
		public ImageView imageView;
		View bottom_line;

		public ViewHolder(View convertView) {
			imageView = (ImageView) convertView.findViewById(R.id.meet_state);
			myListView2 = (MyListView2) convertView
					.findViewById(R.id.meet_list);
			bottom_line = convertView.findViewById(R.id.bottom_line);
		}
	}
}
