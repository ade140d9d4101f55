package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.GroupFileBean;

import java.util.List;

/**
 * 群/会议文件：每行文件类型图标、文件名、说明和大小。
 */
public class GroupFileAdapter extends BaseAdapter {
    private Activity context;
    private List<GroupFileBean> list;

    public GroupFileAdapter(Activity context, List<GroupFileBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GroupFileBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_group_file, parent, false);
        }
        GroupFileBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_file_icon)).setImageResource(
                bean.fileSuffix == null ? R.drawable.file_icon_other : bean.getIconResource());
        ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(bean.fileName);
        ((TextView) convertView.findViewById(R.id.tv_file_desc)).setText(bean.fileDesc);
        ((TextView) convertView.findViewById(R.id.tv_file_size)).setText(bean.fileSize);
        return convertView;
    }
}
