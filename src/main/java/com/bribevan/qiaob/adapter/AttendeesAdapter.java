package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Attendees;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 参会人员：每格一个头像和真实姓名。
 */
public class AttendeesAdapter extends BaseAdapter {
    private Activity context;
    private List<Attendees> list;

    public AttendeesAdapter(Activity context, List<Attendees> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Attendees getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_head_text, parent, false);
        }
        Attendees attendees = list.get(position);
        String head = TextUtils.isEmpty(attendees.getHeadImg()) ? attendees.getHeadImg2() : attendees.getHeadImg();
        Glide.with(context).load(head).placeholder(R.drawable.default_head).error(R.drawable.default_head)
                .into((ImageView) convertView.findViewById(R.id.iv_head));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(
                TextUtils.isEmpty(attendees.getRealName()) ? attendees.getNickName() : attendees.getRealName());
        return convertView;
    }
}
