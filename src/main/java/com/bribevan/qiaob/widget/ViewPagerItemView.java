package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;
import com.bumptech.glide.Glide;

/**
 * One page of a picture carousel: the picture fills the page, with an optional title along its
 * bottom edge.
 */
public class ViewPagerItemView extends FrameLayout {
    private final ImageView imageView;
    private final TextView titleView;

    public ViewPagerItemView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundResource(R.color.translucent);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int padding = Utils.dip2px(context, 8);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Loads the picture at url; a null or empty title shows no title bar. */
    public void setData(String url, String title) {
        Glide.with(getContext()).load(url).placeholder(R.drawable.default_carouse_main)
                .error(R.drawable.default_carouse_main).into(imageView);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
