/*
 * Lists attendees with an avatar, nickname and real name per row. For every attendee other than
 * the signed-in user, tapping the row opens that person's friend detail screen. Such rows also
 * show either an existing-friend label or an add control that opens a dialog when tapped. On the
 * signed-in user's own row both controls are hidden.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AttendeeListActivity;
import com.bribevan.qiaob.entity.AttendeeBean;
import com.bribevan.qiaob.utils.DialogUtils;

import java.util.List;

/**
 * 已报名参会人员的 adapter
 */

public class AttendeeListAdapter extends BaseAdapter {

	private Context context;
	private List<AttendeeBean> attendeeList;
	private LayoutInflater inflater;
	/**
	 * Holds whichever row is being bound and is reassigned on every getView call; the click
	 * listeners below capture position, not this field.
	 */
	private AttendeeHolder attendeeHolder;

	public AttendeeListAdapter(Context context, List<AttendeeBean> attendeeList) {
		this.context = context;
		this.attendeeList = attendeeList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return attendeeList.size();
	}

	@Override
	public Object getItem(int position) {
		return attendeeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Child views are looked up only when a new row is inflated; reused rows get them back
		// from the tag.
		if (convertView == null) {
			attendeeHolder = new AttendeeHolder();
			convertView = inflater.inflate(R.layout.item_attendee, parent, false);
			attendeeHolder.iv_header = convertView.findViewById(R.id.iv_head);
			attendeeHolder.tv_nick_name = convertView.findViewById(R.id.tv_nick_name);
			attendeeHolder.tv_real_name = convertView.findViewById(R.id.tv_real_name);
			attendeeHolder.iv_add_friend = convertView.findViewById(R.id.iv_add_friend);
			attendeeHolder.tv_friend_exist = convertView.findViewById(R.id.tv_friend_exist);
			convertView.setTag(attendeeHolder);
		} else {
			attendeeHolder = (AttendeeHolder) convertView.getTag();
		}

		// Disk caching is off, so avatars are loaded again rather than read from Glide's disk
		// cache.
		Glide.with(context).asBitmap().load(attendeeList.get(position).headImg)
				.diskCacheStrategy(DiskCacheStrategy.NONE).into(attendeeHolder.iv_header);
		attendeeHolder.tv_nick_name.setText(attendeeList.get(position).nickName);
		attendeeHolder.tv_real_name.setText(attendeeList.get(position).realName);
		// Needs App.currentUser to be non-null and the attendee's qbNumber to be non-null;
		// otherwise this comparison throws NullPointerException.
		if (attendeeList.get(position).qbNumber.equals(App.currentUser.qbNumber)) {
			attendeeHolder.tv_friend_exist.setVisibility(View.GONE);
			attendeeHolder.iv_add_friend.setVisibility(View.GONE);
		} else {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The final position is captured, so the tap opens the detail for this row's
					// attendee.
					FriendDetailFragment.start(context, attendeeList.get(position).qbNumber);
				}
			});

			// isFriend is a string; only exactly "true" shows the friend label, and any other
			// value or null shows the add control.
			if ("true".equals(attendeeList.get(position).isFriend)) {
				attendeeHolder.tv_friend_exist.setVisibility(View.VISIBLE);
				attendeeHolder.iv_add_friend.setVisibility(View.GONE);
			} else {
				attendeeHolder.tv_friend_exist.setVisibility(View.GONE);
				attendeeHolder.iv_add_friend.setVisibility(View.VISIBLE);
				attendeeHolder.iv_add_friend.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The cast requires the adapter to be built with an AttendeeListActivity
						// as its context, otherwise the tap throws ClassCastException.
						DialogUtils.showFunctionUpgradeDialog(((AttendeeListActivity) context).getSupportFragmentManager());
					}
				});
			}
		}

		return convertView;
	}

	private class AttendeeHolder {
		private ImageView iv_header;
		private TextView tv_nick_name;
		private TextView tv_real_name;
		private TextView iv_add_friend;
		private TextView tv_friend_exist;
	}
}
