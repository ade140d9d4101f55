package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.MeetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会议：每行一个会议名和一个选中标记。行不复用，imgList 按位置保存每行的选中标记，由调用方切换显示。
 */
public class ChooseMeetAdapter extends BaseAdapter {
    public List<ImageView> imgList = new ArrayList<>();
    private List<View> rows = new ArrayList<>();
    private Activity context;
    private List<MeetBean> list;

    public ChooseMeetAdapter(Activity context, List<MeetBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MeetBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        while (rows.size() <= position) {
            View row = context.getLayoutInflater().inflate(R.layout.item_text_row, parent, false);
            ((TextView) row.findViewById(R.id.tv_row_text)).setText(list.get(rows.size()).getConferenceName());
            rows.add(row);
            imgList.add((ImageView) row.findViewById(R.id.iv_row_check));
        }
        return rows.get(position);
    }
}
