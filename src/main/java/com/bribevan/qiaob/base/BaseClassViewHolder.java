package com.bribevan.qiaob.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;

/**
 * Row holder of the class lists: inflates the layout, tags the row with itself and finds the
 * class logo and name.
 */
public class BaseClassViewHolder {
    protected View convertView;
    public ImageView logo;
    public TextView name;

    protected BaseClassViewHolder(Activity context, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
        convertView.setTag(this);
    }

    protected void initWidget() {
        logo = convertView.findViewById(R.id.iv_class_logo);
        name = convertView.findViewById(R.id.tv_class_name);
    }

    public View getConvertView() {
        return convertView;
    }
}
