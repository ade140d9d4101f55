/*
 * Supplies grid cells for a list of PolicyBean items. Each cell shows the item's title and an
 * image loaded through BitmapHelper, and a tap opens PolicyChildActivity with that item's title
 * and id. Cells are recycled through a ViewHolder stored in the view's tag, so the child views are
 * looked up only when a cell is first inflated.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.PolicyChildActivity;
import com.bribevan.qiaob.entity.PolicyBean;
import com.bribevan.qiaob.utils.BitmapHelper;

import java.util.List;

public class PolicyGridViewAdapter extends BaseAdapter {

	Context context;
	List<PolicyBean> list;

	public PolicyGridViewAdapter(Context context, List<PolicyBean> list) {
		super();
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
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.policy_gridview_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		list.get(position).getId();
		viewHolder.title.setText((list.get(position).getTitle()));
		BitmapHelper.getUtils().display(viewHolder.img,
				list.get(position).getSubjectImg());

		// The listener is replaced on every bind so that a recycled cell opens the item now at
		// this position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			PolicyChildActivity.start(context,list.get(position).getTitle(),list.get(position).getId());
			}
		});

		return convertView;
	}

	class ViewHolder {
		private TextView title;
		private ImageView img;

		public ViewHolder(View v) {
			super();
			this.title = (TextView) v.findViewById(R.id.title_head);
			this.img = (ImageView) v.findViewById(R.id.small_head);
		}

	}

}
