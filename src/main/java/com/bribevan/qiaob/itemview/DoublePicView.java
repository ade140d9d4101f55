/*
 * Builds the list item that shows two pictures. getItemView reuses the recycled view if its tag is
 * a TwoPicViewHolder and inflates news_item_two_pic otherwise. It then binds the fields held by
 * BaseItemView: source, type icon or center logo and the clicks that depend on the FromAdapter
 * value, the portal header, title, time, two images sized from realWidth, and the picture count.
 * setContext, setFromAdapterEnum and setBaseChannelBean must be called first.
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

/**
 * 双图片显示的Item
 */
public class DoublePicView extends BaseItemView {
    private TwoPicViewHolder twoPicViewHolder = null;

    @Override
    public View getItemView() {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item_two_pic, null);
            twoPicViewHolder = new TwoPicViewHolder(convertView);
            convertView.setTag(
                    twoPicViewHolder);
        }else{
            // A recycled view from another layout lacks the two-picture child views, so a new one
            // is inflated.
            if (convertView.getTag() instanceof TwoPicViewHolder){
                twoPicViewHolder = (TwoPicViewHolder) convertView.getTag();
            }else{
                // 复用的视图不是双图布局时，重新创建
                convertView = inflater.inflate(R.layout.news_item_two_pic, null);
                twoPicViewHolder = new TwoPicViewHolder(convertView);
                convertView.setTag(
                        twoPicViewHolder);
            }
        }

        if ( !TextUtils.isEmpty(newsSource)) {
            twoPicViewHolder.newsSource.setVisibility(View.VISIBLE);
            twoPicViewHolder.newsSource
                    .setText(newsSource);
        } else {
            twoPicViewHolder.newsSource.setVisibility(View.GONE);
        }

        // Outside FIRSTPAGE, the type view shows the bean's icon or is hidden. In FIRSTPAGE it
        // shows the round center logo at 50 by 50, and the type, source and container all take the
        // click listener.
        if (!enumValue.equals(CommonAdapter.FromAdapter.FIRSTPAGE)) {
            if (!TextUtils.isEmpty(icon)) {
                twoPicViewHolder.newsType
                        .setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(icon, twoPicViewHolder.newsType, options);
            } else {
                twoPicViewHolder.newsType.setVisibility(View.GONE);
            }
        } else {
            twoPicViewHolder.newsType
                    .setVisibility(View.VISIBLE);
            twoPicViewHolder.newsType.setLayoutParams(all_layoutParam);
            twoPicViewHolder.newsType.setOnClickListener(onClickListener);
            twoPicViewHolder.newsSource.setOnClickListener(onClickListener);
            ImageLoader.getInstance().displayImage(hzLogo, twoPicViewHolder.newsType, optionsRoundHead);
            twoPicViewHolder.infoContainer.setOnClickListener(onClickListener);
        }
        if(enumValue.equals(CommonAdapter.FromAdapter.PORTAL)){
            // 设置多图城市门户点击处理。
            twoPicViewHolder.centerName.setText(hzName);
            twoPicViewHolder.view.setOnClickListener(onClickListener);
            twoPicViewHolder.title.setOnClickListener(onClickListener);
            // An empty logo falls back to the banner_common drawable, so a recycled view does not
            // keep another item's logo.
            if (!TextUtil.isEmpty(hzLogo)) {
                ImageLoader.getInstance().displayImage(hzLogo, twoPicViewHolder.centerLogo, options);
            } else {
                twoPicViewHolder.centerLogo.setImageResource(R.drawable.banner_common);
            }
            twoPicViewHolder.infoContainer.setOnClickListener(onClickListener);
        }

        //通用处理
        twoPicViewHolder.title.setText(title);
        twoPicViewHolder.pubTime.setText(TimeUtils.initTime(pubTime));
        // imageList must not be null here, since split is called on it directly. The pattern is
        // escaped because split takes a regex: "a.jpg|b.jpg" gives two entries, and an empty
        // string gives one empty entry, which shows the two_image placeholder.
        String[] lltArray = imageList.split("\\|");
        int lltArrayLength = lltArray.length;
        // The left image is realWidth/2.2 wide and realWidth/3.4 high. For example, realWidth 1080
        // gives 490 by 317 pixels.
        RelativeLayout.LayoutParams leftPicParams = new  RelativeLayout.LayoutParams((int)(realWidth / 2.2),
                (int) (realWidth / 3.4));
        twoPicViewHolder.leftImage.setLayoutParams(leftPicParams);
        if (lltArrayLength > 0) {
            if (lltArray[0].length() > 0 && lltArray[0] != null) {
                ImageLoader.getInstance().displayImage(lltArray[0], twoPicViewHolder.leftImage, options);
            }else{
                twoPicViewHolder.leftImage.setImageResource(R.drawable.two_image);
            }
        }
        // The right image is realWidth/2 wide, with the same height and a 10-pixel left gap. For
        // 1080 that is 540 by 317.
        RelativeLayout.LayoutParams rightPicParams = new  RelativeLayout.LayoutParams(realWidth / 2,
                (int) (realWidth / 3.4));
        rightPicParams.setMargins(10, 0, 0, 0);
        twoPicViewHolder.rightImage.setLayoutParams(rightPicParams);
        // The right image is set only when the list has a second entry.
        if (lltArrayLength > 1) {
            if (lltArray[1].length() > 0 && lltArray[1] != null) {
                ImageLoader.getInstance().displayImage(lltArray[1], twoPicViewHolder.rightImage, options);
            }else{
                twoPicViewHolder.rightImage.setImageResource(R.drawable.two_image);
            }
        }
        // The count is shown only for the "llt" type and only when a count is present.
        if ("llt".equals(newsType)
                && !TextUtils.isEmpty(picCount)) {
            twoPicViewHolder.picCount.setVisibility(View.VISIBLE);
            twoPicViewHolder.picCount.setText(picCount);
        } else {
            twoPicViewHolder.picCount.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Extends HeaderViewHolder, so the portal header views are looked up and shown or hidden when
     * the holder is built.
     */
    private class TwoPicViewHolder extends HeaderViewHolder {
        public TextView title, picCount, newsSource, pubTime;
        public LinearLayout infoContainer;
        public ImageView rightImage, leftImage, newsType;


        public TwoPicViewHolder(View convertView) {
            super(convertView);
            title = (TextView) convertView.findViewById(R.id.news_title_twopic);
            picCount = (TextView) convertView.findViewById(R.id.picCount);
            pubTime = (TextView) convertView.findViewById(R.id.news_pubtime_twopic);
            rightImage = (ImageView) convertView.findViewById(R.id.news_right_img_twopic);
            leftImage = (ImageView) convertView.findViewById(R.id.news_left_img_twopic);
            newsSource = (TextView) convertView.findViewById(R.id.news_source_twopic);
            newsType = (ImageView) convertView.findViewById(R.id.news_type_twopic);
            infoContainer = (LinearLayout) convertView.findViewById(R.id.infoContainer);


        }
    }
}
