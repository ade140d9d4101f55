package com.brivoza.abroads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivoza.abroads.bean.CountryCode;
import com.bribevan.qiaob.R;

import java.util.List;

/**
 * 国家和地区的电话区号：按首字母分组（"@" 组显示为“常用”），每行国家名和区号。
 */
public class SelectCountryCodeAdapter extends BaseAdapter {
    private Activity context;
    private List<CountryCode> list;

    public SelectCountryCodeAdapter(Activity context, List<CountryCode> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<CountryCode> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<CountryCode> getAdapterData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CountryCode getItem(int position) {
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
            if (list.get(i).getFirst_captical().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_sort_list, parent, false);
        }
        CountryCode code = list.get(position);
        String letter = code.getFirst_captical();
        TextView catalog = convertView.findViewById(R.id.tv_catalog);
        catalog.setVisibility(position == getPositionForSection(letter.charAt(0)) ? View.VISIBLE : View.GONE);
        catalog.setText("@".equals(letter) ? "常用" : letter);
        ((TextView) convertView.findViewById(R.id.tv_sort_name)).setText(code.getName());
        ((TextView) convertView.findViewById(R.id.tv_sort_info)).setText("+" + code.getCode());
        return convertView;
    }
}
