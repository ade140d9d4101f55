/*
 * Builds a news row with one thumbnail beside the text, using news_item_one_pic and a
 * OnePicViewHolder cached as the view's tag. enumValue decides the extra wiring. FIRSTPAGE shows a
 * round hzLogo in the type slot and makes the type, source and info area clickable. PORTAL fills
 * the header name and logo and attaches the click listener to the header and info area. The
 * thumbnail is sized from realWidth and loaded from the first entry of the pipe-separated
 * imageList; a video button appears only for "sp" items.
 */
package com.bribevan.qiaob.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CommonAdapter;
import com.bribevan.qiaob.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.utils.TextUtil;

public class SinglePicView extends BaseItemView {
    private OnePicViewHolder onePicViewHolder = null;
    @Override
    public View getItemView() {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item_one_pic, null);
            onePicViewHolder = new OnePicViewHolder(convertView);
            convertView.setTag(onePicViewHolder);
        } else if (convertView.getTag() instanceof OnePicViewHolder){
            onePicViewHolder = (OnePicViewHolder) convertView.getTag();
        }else{
            convertView = inflater.inflate(R.layout.news_item_one_pic, null);
            onePicViewHolder = new OnePicViewHolder(convertView);
            convertView.setTag(onePicViewHolder);
        }
        if (enumValue.equals(CommonAdapter.FromAdapter.FIRSTPAGE)) {
            onePicViewHolder.newsType.setVisibility(View.VISIBLE);
            onePicViewHolder.newsType.setLayoutParams(all_layoutParam);
            onePicViewHolder.newsType.setOnClickListener(onClickListener);
            onePicViewHolder.newsSource.setOnClickListener(onClickListener);
            ImageLoader.getInstance().displayImage(hzLogo, onePicViewHolder.newsType, optionsRoundHead);
            onePicViewHolder.infoContainer.setOnClickListener(onClickListener);
        } else {
            if (!TextUtils.isEmpty(icon)) {
                onePicViewHolder.newsType.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(icon, onePicViewHolder.newsType, options);
            } else {
                onePicViewHolder.newsType.setVisibility(View.GONE);
            }
        }
        if (enumValue.equals(CommonAdapter.FromAdapter.PORTAL)) {
            onePicViewHolder.centerName.setText(hzName);
            onePicViewHolder.view.setOnClickListener(onClickListener);
            if (!TextUtil.isEmpty(hzLogo)) {
                ImageLoader.getInstance().displayImage(hzLogo, onePicViewHolder.centerLogo, options);
            } else {
                onePicViewHolder.centerLogo.setImageResource(R.drawable.banner_common);
            }
            onePicViewHolder.infoContainer.setOnClickListener(onClickListener);
        }
        // Title and time are written on every bind and never hidden here, whatever their content.
        onePicViewHolder.title.setText(title);
        onePicViewHolder.time.setText(TimeUtils.initTime(pubTime));
        // Thumbnail size comes from floating division truncated to int: realWidth 1080 gives 327
        // wide (1080 / 3.3) and 203 high (1080 / 5.3).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(realWidth / 3.3), (int) (realWidth / 5.3));
        onePicViewHolder.imageView.setLayoutParams(params);
        if (TextUtils.isEmpty(imageList)) {
            onePicViewHolder.imageView.setBackgroundResource(R.drawable.banner_common);
        } else{
            // split drops trailing empty strings, so "|" gives no entries and falls to the
            // placeholder. A leading separator, as in "|a.jpg", keeps an empty first entry that is
            // still passed to the loader.
            String[] imgUrl = imageList.split("\\|");
            if (imgUrl.length > 0) {
                ImageLoader.getInstance().displayImage(imgUrl[0], onePicViewHolder.imageView, options);
            } else {
                onePicViewHolder.imageView.setBackgroundResource(R.drawable.banner_common);
            }
        }

        /**
         * 展示稿源 转载新闻展示
         */
        if (!TextUtils.isEmpty(newsSource)) {
            onePicViewHolder.newsSource.setVisibility(View.VISIBLE);
            onePicViewHolder.newsSource.setText(newsSource);
        } else {
            onePicViewHolder.newsSource.setVisibility(View.GONE);
        }
        // The button is hidden first and shown again only for "sp", so a recycled row never keeps
        // a video button it no longer needs.
        onePicViewHolder.videoButton.setVisibility(View.GONE);
        if ("sp".equals(newsType)) {
            onePicViewHolder.videoButton.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Extends HeaderViewHolder, whose centerName, view and centerLogo are used in the PORTAL
     * branch; its constructor runs before these lookups.
     */
    private class OnePicViewHolder extends HeaderViewHolder {
        public TextView title;
        public TextView time;
        public ImageView newsType;
        public ImageView imageView;
        public TextView newsSource;
        public ImageView videoButton;
        public LinearLayout infoContainer;


        public OnePicViewHolder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.news_title_onepic);
            time = (TextView) convertView.findViewById(R.id.news_pubtime_onepic);
            newsType = (ImageView) convertView.findViewById(R.id.news_type_onepic);
            imageView = (ImageView) convertView.findViewById(R.id.news_img_onepic);
            newsSource = (TextView) convertView.findViewById(R.id.news_source_onepic);
            videoButton = (ImageView) convertView.findViewById(R.id.item_video_button);
            infoContainer = (LinearLayout) convertView.findViewById(R.id.infoContainer);
        }
    }
}
