/*
 * Binds a list of ECGroup objects to rows that show each group's avatar and name, and opens a chat
 * with the group when a row is tapped. A row view is reused whenever the list passes one back. The
 * avatar comes from the QbContact record looked up by group ID. The data list, layout params and
 * context come from the MyBaseAdapter superclass.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ChatUtil;
import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.kitsdk.beans.QbContact;

public class GroupAdapter extends MyBaseAdapter {


    public GroupAdapter(Context context, FragmentManager manager) {
        super(context, manager);

    }

    @Override
    protected int setScale() {
        return 11;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.im_group_item, null);
            convertView.setLayoutParams(params);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.igi_img);
        TextView name = (TextView) convertView.findViewById(R.id.igi_name);
        final ECGroup group = (ECGroup) data.get(position);
        QbContact contact = QbContact.getInfo(group.getGroupId());
        // An avatar is loaded only when a contact record exists and its headImg is non-empty.
        // Otherwise the fixed group_head drawable is shown, which also replaces any image left on
        // a recycled row.
        if (contact != null && contact.headImg != null && contact.headImg.length() != 0) {
            ImageLoader.getInstance().displayImage(contact.headImg, img, App.getInstance().optionsMemoryFillet);
        } else {
            img.setImageResource(R.drawable.group_head);
        }
        name.setText(group.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtil.startChat(group.getGroupId(), group.getName());
            }
        });
        return convertView;
    }
}
