/*
 * Shows one page of a grid of images. The constructor fixes a page index and a page size, and
 * every method turns a cell position into the absolute index page * pageSize + position in the
 * image resource array. getView inflates item_gridview only for a fresh cell, keeps its ImageView
 * in a holder tag, and then sets the drawable at that absolute index.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bribevan.qiaob.R;

/**
 * 内置gridView也要要配置adapter
 */
public class DotGridViewAdapter extends BaseAdapter {
    private Context context;

    private int page;
    private int pageSize;
    private int[] imageId;

    public DotGridViewAdapter(Context context, int[] imageId, int page, int pageSize) {
        this.context = context;
        this.imageId = imageId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // A full page returns pageSize and the last page returns what is left over. For example,
        // with 10 images, pageSize 4 and page 2, 10 is not greater than 12, so the result is 10 -
        // 8 = 2 cells.
        return imageId.length > (page + 1) * pageSize ? pageSize : (imageId.length - page * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return imageId[page * pageSize + position];
    }

    @Override
    public long getItemId(int position) {
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.dot_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This is the same absolute index that getItem and getItemId use.
        int pos = position + page * pageSize;
        viewHolder.iv.setImageResource(imageId[pos]);
        return convertView;
    }

    class ViewHolder {
        public ImageView iv;
    }
}
