/*
 * Binds NotifyListEntify notices into item_notify_list rows, reusing rows through a ViewHolder
 * kept in each row's tag. A row shows the title, the create time formatted by TimeUtils.initTime,
 * and a read or unread icon when isRead is set. When isRead is empty, the status icon is hidden,
 * and school managers and class advisors get a link that opens the notice in NotifyDetailActivity.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.NotifyDetailActivity;
import com.bribevan.qiaob.entity.NotifyListEntify;
import com.bribevan.qiaob.utils.TextUtils;
import com.bribevan.qiaob.utils.TimeUtils;

import java.util.List;

public class NotifyListAdapter extends BaseAdapter {

    /**
     * The activity is the context NotifyDetailActivity is started from.
     */
    private Activity activity;
    /**
     * Held by reference, so the adapter always reflects the caller's current list.
     */
    private List<NotifyListEntify> dataList;
    private LayoutInflater inflate;

    public NotifyListAdapter(Activity activity, List<NotifyListEntify> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        inflate = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public NotifyListEntify getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the link's click listener can capture it and open this entry's _id.
        final NotifyListEntify detail = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_notify_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resetting first clears a link left visible on a recycled row; only the manager and
        // advisor branch turns it back on.
        holder.lookNotify.setVisibility(View.GONE);
        // A null entry hides the link and leaves the recycled row's other earlier content in place.
        if (detail != null) {
            String title = detail.getTitle();
            String createTime = detail.getCreateTime();
            holder.notifyTitle.setText(title);
            holder.notifyTime.setText(TimeUtils.initTime(createTime));
            // This is the project's own TextUtils, not android.text.TextUtils; any non-empty
            // isRead shows the status icon.
            if (TextUtils.isNotEmpty(detail.getIsRead())) {
                holder.notifyStatus.setVisibility(View.VISIBLE);
                // Only "1" counts as read; any other non-empty value shows the unread icon.
                if ("1".equals(detail.getIsRead())) {
                    holder.notifyStatus.setImageResource(R.drawable.drawable_notify_looked);
                } else {
                    holder.notifyStatus.setImageResource(R.drawable.drawable_notify_no_look);
                }
            } else {
                // Without isRead, school managers and class advisors get a link to the notice
                // detail; lookNotify is hidden above for every other row.
                holder.notifyStatus.setVisibility(View.GONE);
                // Reads the static App.currentUserType, which must be set by this point or the
                // call throws.
                if (App.currentUserType.isSchoolManager() || App.currentUserType.isClassAdvistor()) {
                    holder.lookNotify.setVisibility(View.VISIBLE);
                    holder.lookNotify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the notice's _id and the NOTIFY_TYPE constant so the detail
                            // screen knows what to load.
                            NotifyDetailActivity.startActivity(activity, detail._id, NotifyDetailActivity.NOTIFY_TYPE);
                        }
                    });
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView notifyStatus;
        public TextView notifyTitle, notifyTime, lookNotify;

        public ViewHolder(View convertView) {
            notifyStatus = (ImageView) convertView.findViewById(R.id.iv_notify_status);
            notifyTitle = (TextView) convertView.findViewById(R.id.tv_notify_title);
            notifyTime = (TextView) convertView.findViewById(R.id.tv_notify_create_time);
            lookNotify = (TextView) convertView.findViewById(R.id.tv_notify_look);
        }
    }
}
