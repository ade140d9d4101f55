package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.SpinnerBean;

import java.util.List;

/**
 * 按拼音首字母分组的选项列表：每组第一行上方显示该组字母。
 */
public class SortAdapter extends BaseAdapter {
    private Activity context;
    private List<SpinnerBean> list;

    public SortAdapter(Activity context, List<SpinnerBean> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<SpinnerBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpinnerBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 首字母为 section 的第一行，没有时为 -1。
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (letter(i) == section) {
                return i;
            }
        }
        return -1;
    }

    private char letter(int position) {
        String letters = list.get(position).getSortLetters();
        return TextUtils.isEmpty(letters) ? '#' : Character.toUpperCase(letters.charAt(0));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_sort_list, parent, false);
        }
        TextView catalog = convertView.findViewById(R.id.tv_catalog);
        catalog.setVisibility(position == getPositionForSection(letter(position)) ? View.VISIBLE : View.GONE);
        catalog.setText(String.valueOf(letter(position)));
        ((TextView) convertView.findViewById(R.id.tv_sort_name)).setText(list.get(position).getName());
        return convertView;
    }
}
