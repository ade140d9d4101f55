/*
 * Builds a text-only news row from news_item_no_pic, reusing a recycled view only when its tag is
 * a NoPicViewHolder and otherwise inflating a new one. The adapter origin in enumValue adds the
 * header name, logo and click wiring for PORTAL. For FIRSTPAGE it puts a round hzLogo in the type
 * slot and makes the type, source and info area clickable; other origins show icon or hide it.
 * Source, title and time are each hidden when empty, and the time string goes through
 * TimeUtils.initTime.
 */
package com.bribevan.qiaob.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CommonAdapter;
import com.bribevan.qiaob.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.utils.TextUtil;

public class NoPicView extends BaseItemView {
    private NoPicViewHolder noPicViewHolder = null;

    @Override
    public View getItemView() {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item_no_pic, null);
            noPicViewHolder = new NoPicViewHolder(convertView);
            convertView.setTag(noPicViewHolder);
        } else if (convertView.getTag() instanceof NoPicViewHolder){
            noPicViewHolder = (NoPicViewHolder) convertView.getTag();
        } else{
            convertView = inflater.inflate(R.layout.news_item_no_pic, null);
            noPicViewHolder = new NoPicViewHolder(convertView);
            convertView.setTag(noPicViewHolder);
        }
        if(enumValue.equals(CommonAdapter.FromAdapter.PORTAL)) {
            noPicViewHolder.centerName.setText(hzName);
            noPicViewHolder.view.setOnClickListener(onClickListener);
            noPicViewHolder.title.setOnClickListener(onClickListener);
            // banner_common stands in for a missing logo, so the header does not keep a previous
            // item's image.
            if (!TextUtil.isEmpty(hzLogo)) {
                ImageLoader.getInstance().displayImage(hzLogo, noPicViewHolder.centerLogo, options);
            } else {
                noPicViewHolder.centerLogo.setImageResource(R.drawable.banner_common);
            }
            noPicViewHolder.infoContainer.setOnClickListener(onClickListener);
        }

        // In FIRSTPAGE the type icon ignores icon and loads hzLogo with optionsRoundHead;
        // all_layoutParam resizes it for that use.
        if (enumValue.equals(CommonAdapter.FromAdapter.FIRSTPAGE)){
            noPicViewHolder.newsType.setVisibility(View.VISIBLE);
            noPicViewHolder.newsType.setLayoutParams(all_layoutParam);
            noPicViewHolder.newsType.setOnClickListener(onClickListener);
            noPicViewHolder.newsSource.setOnClickListener(onClickListener);
            ImageLoader.getInstance().displayImage(hzLogo, noPicViewHolder.newsType, optionsRoundHead);
            noPicViewHolder.infoContainer.setOnClickListener(onClickListener);

        }else{
            if(!TextUtils.isEmpty(icon)){
                noPicViewHolder.newsType.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(icon, noPicViewHolder.newsType, options);
            }else{
                noPicViewHolder.newsType.setVisibility(View.GONE);
            }
        }

        /**
         * 展示稿源 转载新闻展示
         */
        if(!TextUtils.isEmpty(newsSource)) {
            noPicViewHolder.newsSource.setVisibility(View.VISIBLE);
            noPicViewHolder.newsSource.setText(newsSource);
        }else {
            noPicViewHolder.newsSource.setVisibility(View.GONE);
        }
        // Empty text hides its view instead of showing a blank line; both branches run, so a
        // recycled row loses its old visibility.
        if(!TextUtils.isEmpty(title)) {
            noPicViewHolder.title.setVisibility(View.VISIBLE);
            noPicViewHolder.title.setText(title);
        }else{
            noPicViewHolder.title.setVisibility(View.GONE);
        }
        // TimeUtils.initTime is called only with a non-empty pubTime; an empty one hides the time
        // view.
        if(!TextUtils.isEmpty(pubTime)) {
            noPicViewHolder.time.setVisibility(View.VISIBLE);
            noPicViewHolder.time.setText(TimeUtils.initTime(pubTime));
        }else {
            noPicViewHolder.time.setVisibility(View.GONE);
        }

        return convertView;
    }
    /**
     * Holds the text row's views. infoContainer is cast to LinearLayout here, so the layout's
     * infoContainer must be of that type or the cast fails.
     */
    private class NoPicViewHolder extends HeaderViewHolder {
        public TextView title;
        public TextView time;
        public ImageView newsType;
        public TextView newsSource;
        public LinearLayout infoContainer;

        public NoPicViewHolder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.news_title_nopic);
            time = (TextView) convertView.findViewById(R.id.news_pubtime_nopic);
            newsType = (ImageView) convertView.findViewById(R.id.news_type_nopic);
            newsSource = (TextView) convertView.findViewById(R.id.news_source_nopic);
            infoContainer = (LinearLayout) convertView.findViewById(R.id.infoContainer);
        }
    }
}
