/*
 * Feeds one page of a paged grid of main-page buttons: each adapter sees at most eight items
 * starting at page * 8. Items show as local drawables, or in holiday mode as images loaded by
 * Glide from URLs, with the matching drawable as the error image.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.utils.Utils;

import java.util.List;

public class ButtonAdapterInMainPage extends BaseAdapter {
    private Context context;
    private List<Integer> imageId;
    private List<String> imgUrl;
    private int pageSize = 8;
    private int page;
    private int buttonWidth;
    private int buttonHeight;
    private LinearLayout.LayoutParams params;

    /**
     * Every button is a quarter of the screen wide and half of 150dp high; context must be an
     * Activity for the screen-width cast.
     */
    public ButtonAdapterInMainPage(Context context, List<Integer> imageId, List<String> mSpecUrl, int page) {
        this.context = context;
        this.imageId = imageId;
        this.imgUrl = mSpecUrl;
        this.page = page;
        this.buttonWidth = Utils.getScreenWidth((Activity) context) / 4;
        this.buttonHeight = Utils.dip2px(context, 150) / 2;
        params = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
    }

    @Override
    public int getCount() {
        // The URL list sets the count only when it is non-empty and MainActivity.isHoliday is on.
        // With 20 items, pages 0 and 1 show 8 each and page 2 shows 20 - 16 = 4.
        if (imgUrl.size() > 0 && MainActivity.isHoliday)
            return imgUrl.size() > (page + 1) * pageSize ? pageSize : imgUrl.size() - page * pageSize;
        return imageId.size() > (page + 1) * pageSize ? pageSize : imageId.size() - page * pageSize;
    }


    @Override
    public Integer getItem(int position) {
        // Indexes imageId even in holiday mode, so both lists are expected to line up item for
        // item.
        return imageId.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's absolute index across all pages.
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.dot_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.iv.setLayoutParams(params);
        if (imgUrl.size() > 0 && MainActivity.isHoliday)
            Glide.with(context).load(imgUrl.get(page * pageSize + position)).error(getItem(position).intValue())
                    .into(viewHolder.iv);
        else
            viewHolder.iv.setImageResource(getItem(position));
        return convertView;
    }

    class ViewHolder {
        public ImageView iv;
    }
}
