package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.FileBean;
import com.bribevan.qiaob.entity.GroupFileBean;

import java.util.List;

/**
 * 会议资料下载列表：每行文件类型图标和“文件名.后缀”。
 */
public class FileListAdapter extends BaseAdapter {
    private Activity context;
    private List<FileBean> list;

    public FileListAdapter(Activity context, List<FileBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public FileBean getItem(int position) {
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
        FileBean bean = list.get(position);
        // 图标与群文件相同，按后缀选择
        GroupFileBean icon = new GroupFileBean();
        icon.fileSuffix = bean.getFileSuffix();
        ((ImageView) convertView.findViewById(R.id.iv_file_icon)).setImageResource(
                icon.fileSuffix == null ? R.drawable.file_icon_other : icon.getIconResource());
        ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(bean.getFileName() + "." + bean.getFileSuffix());
        return convertView;
    }
}
