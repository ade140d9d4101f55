package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

/**
 * 侨乡列表：每格一张侨乡图片（map 的 "pic"）。
 */
public class ChineseHomeListAdapter extends BaseAdapter {
    private Activity context;
    private List<Map<String, String>> list;

    public ChineseHomeListAdapter(Activity context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 100)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(context).load(list.get(position).get("pic")).error(R.drawable.banner_common).into(imageView);
        return imageView;
    }
}
