package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.EnrollModelBean;

import java.util.List;

/**
 * 已填报名资料的模块列表（只读）：每行一个模块名，点击由调用方打开该模块的详情。
 */
public class OtherInfoDetailAdapter extends BaseAdapter {
    private Activity context;
    private List<EnrollModelBean> list;

    public OtherInfoDetailAdapter(Activity context, List<EnrollModelBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public EnrollModelBean getItem(int position) {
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
        ((TextView) convertView.findViewById(R.id.tv_row_text)).setText(list.get(position).getName());
        return convertView;
    }
}
