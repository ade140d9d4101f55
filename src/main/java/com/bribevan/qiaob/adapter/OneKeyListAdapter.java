package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;

import java.util.List;

/**
 * 一键求助页的常见问题：每行一个问题。
 */
public class OneKeyListAdapter extends BaseAdapter {
    private Activity context;
    private List<Detail> list;

    public OneKeyListAdapter(Activity context, List<Detail> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Detail getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(list.get(position).getQuestion());
        return convertView;
    }
}
