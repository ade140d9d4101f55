/*
 * Shows notification type choices as rows, each with a name and a check box that reflects the
 * entry's checked flag. Rows are reused through a view holder stored in the tag.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.SecletorNotifyType;

import java.util.List;

public class NotifySelectorAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflate;
    private List<SecletorNotifyType> dataList;

    public NotifySelectorAdapter(Activity activity,
                                 List<SecletorNotifyType> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        inflate = LayoutInflater.from(activity);
    }

    public int getCount() {
        return dataList.size();
    }

    public SecletorNotifyType getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        SecletorNotifyType bean = getItem(position);
        if (convertView == null) {
            // Inflating with no parent means layout parameters from the row's root element are not
            // applied.
            convertView = inflate.inflate(R.layout.item_notify_selector, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        String name = bean.getName();
        vh.selectorName.setText(name);
        // No listener is set on the check box, so the entry's checked flag has to be changed
        // elsewhere and the list refreshed for the box to follow.
        vh.selectorStatus.setChecked(bean.isChecked());
        return convertView;
    }


    /**
     * Holds the check box and the name view, found once per inflated row.
     */
    class ViewHolder {
        public ViewHolder(View itemView) {
            selectorStatus = (CheckBox) itemView.findViewById(R.id.ici_radio);
            selectorName = (TextView) itemView.findViewById(R.id.ici_nickname);
        }

        public CheckBox selectorStatus;
        public TextView selectorName;
    }

}
