package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.SpinnerBean;

import java.util.List;

/**
 * 选项列表：每行一个选项名，已选中的选项带勾。
 */
public class SpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<SpinnerBean> list;

    public SpinnerAdapter(Context context, List<SpinnerBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<SpinnerBean> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SpinnerBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false);
        }
        SpinnerBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(bean.getName());
        convertView.findViewById(R.id.iv_row_check).setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
