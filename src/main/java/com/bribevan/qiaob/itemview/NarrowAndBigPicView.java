/*
 * Builds a news row with one wide picture, reusing or inflating news_item_big_pic and caching its
 * views in a BigPicViewHolder kept as the view's tag. The adapter origin in enumValue picks extra
 * wiring. PORTAL fills the header name and logo and attaches onClickListener to the header, title
 * and info area. FIRSTPAGE turns the type icon into a round logo and makes it and the source
 * clickable. picType chooses the picture's height ratio, and newsType decides whether the video
 * button and picture count appear.
 */
package com.bribevan.qiaob.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CommonAdapter;
import com.bribevan.qiaob.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.utils.TextUtil;

public class NarrowAndBigPicView extends BaseItemView {

    /**
     * When picType equals this value, the picture is drawn at 5/16 of realWidth instead of 9/16.
     */
    private static final int NEWS_TYPE_NARROW_PIC = 4; //大图变为窄图
    private BigPicViewHolder bigPicViewHolder = null;

    @Override
    public View getItemView() {
        // Only a view tagged with a BigPicViewHolder is reused; any other recycled view is
        // replaced by a new inflation so the ids below exist.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item_big_pic, null);
            bigPicViewHolder = new BigPicViewHolder(convertView);
            convertView.setTag(bigPicViewHolder);
        } else if (convertView.getTag() instanceof BigPicViewHolder){
            bigPicViewHolder = (BigPicViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.news_item_big_pic, null);
            bigPicViewHolder = new BigPicViewHolder(convertView);
            convertView.setTag(bigPicViewHolder);
        }
        if (enumValue.equals(CommonAdapter.FromAdapter.PORTAL)){
            bigPicViewHolder.centerName.setText(hzName);
            bigPicViewHolder.view.setOnClickListener(onClickListener);
            bigPicViewHolder.title.setOnClickListener(onClickListener);
            bigPicViewHolder.infoContainer.setOnClickListener(onClickListener);
            // With no logo URL the header falls back to banner_common, so it does not show another
            // item's logo.
            if (!TextUtil.isEmpty(hzLogo)) {
                ImageLoader.getInstance().displayImage(hzLogo, bigPicViewHolder.centerLogo, options);
            } else {
                bigPicViewHolder.centerLogo.setImageResource(R.drawable.banner_common);
            }
        }
        // On the first page the type slot shows hzLogo with the round-head options and the shared
        // all_layoutParam, whatever icon holds; elsewhere it shows icon or is hidden.
        if(enumValue.equals(CommonAdapter.FromAdapter.FIRSTPAGE)) {
            bigPicViewHolder.newsType.setVisibility(View.VISIBLE);
            bigPicViewHolder.newsType.setLayoutParams(all_layoutParam);
            bigPicViewHolder.newsType.setOnClickListener(onClickListener);
            bigPicViewHolder.newsSource.setOnClickListener(onClickListener);
            ImageLoader.getInstance().displayImage(hzLogo, bigPicViewHolder.newsType, optionsRoundHead);
            bigPicViewHolder.infoContainer.setOnClickListener(onClickListener);

        } else {
            if (!TextUtils.isEmpty(icon)) {
                bigPicViewHolder.newsType.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(icon, bigPicViewHolder.newsType, options);
            } else {
                bigPicViewHolder.newsType.setVisibility(View.GONE);
            }
        }

        // Heights use integer math with multiplication first. For realWidth 1080 the narrow case
        // gives 5400 / 16 = 337 and the other case gives 9720 / 16 = 607.
        if (picType == NEWS_TYPE_NARROW_PIC) {
            RelativeLayout.LayoutParams bigPicParams = new RelativeLayout.LayoutParams(realWidth, realWidth*5/16);
            bigPicViewHolder.bigPic.setLayoutParams(bigPicParams);
        } else {
            RelativeLayout.LayoutParams bigPicParams = new RelativeLayout.LayoutParams(realWidth, realWidth*9/16);
            bigPicViewHolder.bigPic.setLayoutParams(bigPicParams);
        }

        if (!TextUtils.isEmpty(imageList)){
            // split drops trailing empty strings, so a value made only of separators such as "||"
            // yields a zero-length array and reaches the placeholder. "a.jpg|b.jpg" shows only
            // a.jpg.
            String[] imgUrl = imageList.split("\\|");
            if (imgUrl.length > 0){
                ImageLoader.getInstance().displayImage(imgUrl[0], bigPicViewHolder.bigPic, options);
            }else{
                bigPicViewHolder.bigPic.setBackgroundResource(R.drawable.banner_common);
            }
        }else{
            bigPicViewHolder.bigPic.setBackgroundResource(R.drawable.banner_common);
        }

        /**
         * 展示稿源 转载新闻展示
         */
        if (!TextUtils.isEmpty(newsSource)) {
            bigPicViewHolder.newsSource.setVisibility(View.VISIBLE);
            bigPicViewHolder.newsSource.setText(newsSource);
        }else {
            bigPicViewHolder.newsSource.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(title)){
            bigPicViewHolder.title.setVisibility(View.VISIBLE);
            bigPicViewHolder.title.setText(title);
        }else{
            bigPicViewHolder.title.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(pubTime)){
            bigPicViewHolder.time.setVisibility(View.VISIBLE);
            bigPicViewHolder.time.setText(TimeUtils.initTime(pubTime));
        }else{
            bigPicViewHolder.time.setVisibility(View.GONE);
        }
        // Each optional view gets both a VISIBLE and a GONE branch, so visibility left from a
        // recycled row is cleared.
        if("sp".equals(newsType)){
            bigPicViewHolder.videoButton.setVisibility(View.VISIBLE);
        }else{
            bigPicViewHolder.videoButton.setVisibility(View.GONE);
        }
        // The count appears only for "tj" items that carry a non-empty picCount.
        if("tj".equals(newsType) && !TextUtils.isEmpty(picCount)) {
            bigPicViewHolder.picCount.setVisibility(View.VISIBLE);
            bigPicViewHolder.picCount.setText(picCount);
        }else{
            bigPicViewHolder.picCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Extends HeaderViewHolder, whose centerName, view and centerLogo fields are used in the
     * PORTAL branch; super(convertView) runs before the lookups below.
     */
    private class BigPicViewHolder extends HeaderViewHolder{
        public TextView title;
        public TextView time;
        public ImageView newsType;
        public TextView newsSource;
        public ImageView bigPic;
        public ImageView videoButton;
        public RelativeLayout infoContainer;
        public TextView picCount;  //图集图片总数

        public BigPicViewHolder(View convertView) {
            super(convertView);
            title =(TextView) convertView.findViewById(R.id.news_title_bigpic);
            time = (TextView) convertView.findViewById(R.id.news_pubtime_bigpic);
            newsType = (ImageView) convertView.findViewById(R.id.news_type_bigpic);
            newsSource = (TextView) convertView.findViewById(R.id.news_source_bigpic);
            bigPic = (ImageView) convertView.findViewById(R.id.news_banner_bigpic);
            videoButton = (ImageView) convertView.findViewById(R.id.item_video_button);
            infoContainer = (RelativeLayout) convertView.findViewById(R.id.infoContainer);
            picCount = (TextView) convertView.findViewById(R.id.picCount);
        }
    }

}
