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
 * 报名资料的模块列表：每行模块名和它的认证状态。
 */
public class PageTagAdapter extends BaseAdapter {
    private static final String[] STATUS = {"认证中", "审核通过", "审核驳回"};
    private Activity context;
    private List<EnrollModelBean> list;

    public PageTagAdapter(Activity context, List<EnrollModelBean> list) {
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
            convertView = context.getLayoutInflater().inflate(R.layout.item_sort_list, parent, false);
            convertView.findViewById(R.id.tv_catalog).setVisibility(View.GONE);
        }
        EnrollModelBean bean = list.get(position);
        int status = bean.getStatus();
        ((TextView) convertView.findViewById(R.id.tv_sort_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_sort_info)).setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
        return convertView;
    }
}
