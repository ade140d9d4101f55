package com.bribevan.qiaob.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.ColumnType;

import java.util.List;

/**
 * 栏目列表：每行一个栏目名，selectPosition 所在行带勾（-1 为无）。
 */
public class NewsColumnAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ColumnType> list;
    protected int selectPosition = -1;

    public NewsColumnAdapter(LayoutInflater inflater, List<ColumnType> list) {
        this.inflater = inflater;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ColumnType getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(list.get(position).getName());
        convertView.findViewById(R.id.iv_row_check).setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
