package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 学校页的功能按钮：每格一张按钮图片。
 */
public class SchoolButtonAdapter extends BaseAdapter {
    private Activity context;
    private int[] drawables;

    public SchoolButtonAdapter(Activity context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables == null ? 0 : drawables.length;
    }

    @Override
    public Integer getItem(int position) {
        return drawables[position];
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
            imageView.setAdjustViewBounds(true);
        }
        imageView.setImageResource(drawables[position]);
        return imageView;
    }
}
