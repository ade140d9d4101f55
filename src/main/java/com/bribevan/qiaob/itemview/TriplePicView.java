/*
 * Builds a news row with three pictures under the title, from news_item_three_pic, with its views
 * cached in a ThreePicViewHolder set as the view's tag. enumValue adds the PORTAL header name,
 * logo and click wiring. For FIRSTPAGE it adds a round hzLogo in the type slot, with a clickable
 * type, source and info area. imageList is split on '|' and its first three entries go to the
 * left, center and right images in order, with three_image as the placeholder for empty entries. A
 * picture count shows for "tj" items.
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

public class TriplePicView extends BaseItemView {
    private ThreePicViewHolder threePicViewHolder = null;
    @Override
    public View getItemView() {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item_three_pic, null);
            threePicViewHolder = new ThreePicViewHolder(convertView);
            convertView.setTag(threePicViewHolder);
        } else if( convertView.getTag() instanceof ThreePicViewHolder){
            threePicViewHolder = (ThreePicViewHolder) convertView.getTag();
        } else{
            convertView = inflater.inflate(R.layout.news_item_three_pic, null);
            threePicViewHolder = new ThreePicViewHolder(convertView);
            convertView.setTag(threePicViewHolder);
        }
        if (enumValue.equals(CommonAdapter.FromAdapter.PORTAL)) {
            threePicViewHolder.centerName.setText(hzName);
            threePicViewHolder.view.setOnClickListener(onClickListener);
            threePicViewHolder.title.setOnClickListener(onClickListener);
            if (!TextUtil.isEmpty(hzLogo)) {
                ImageLoader.getInstance().displayImage(hzLogo, threePicViewHolder.centerLogo, options);
            } else {
                threePicViewHolder.centerLogo.setImageResource(R.drawable.banner_common);
            }
            threePicViewHolder.infoContainer.setOnClickListener(onClickListener);
        }
        // The FIRSTPAGE type slot loads hzLogo, round, through all_layoutParam; other origins show
        // icon or hide the slot.
        if (enumValue.equals(CommonAdapter.FromAdapter.FIRSTPAGE)) {
            threePicViewHolder.newsType.setVisibility(View.VISIBLE);
            threePicViewHolder.newsType.setLayoutParams(all_layoutParam);
            threePicViewHolder.newsType.setOnClickListener(onClickListener);
            threePicViewHolder.newsSource.setOnClickListener(onClickListener);
            ImageLoader.getInstance().displayImage(hzLogo, threePicViewHolder.newsType, optionsRoundHead);
            threePicViewHolder.infoContainer.setOnClickListener(onClickListener);

        } else {
            if (!TextUtils.isEmpty(icon)) {
                threePicViewHolder.newsType.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(icon, threePicViewHolder.newsType, options);
            } else {
                threePicViewHolder.newsType.setVisibility(View.GONE);
            }
        }

        // The title is set on every bind, so an empty title leaves the view visible but blank.
        threePicViewHolder.title.setText(title);
        /**
         * 展示稿源 转载新闻展示
         */
        if (!TextUtils.isEmpty(newsSource)) {
            threePicViewHolder.newsSource.setVisibility(View.VISIBLE);
            threePicViewHolder.newsSource.setText(newsSource);
        } else {
            threePicViewHolder.newsSource.setVisibility(View.GONE);
        }
        // The time is formatted and written on every bind; no branch hides it.
        threePicViewHolder.pubtime.setText(TimeUtils.initTime(pubTime));
        // Each slot below is written only when the split array reaches its index, so "a.jpg" sets
        // only the left image and the center and right images keep their current content.
        String[] imgArray = imageList.split("\\|");
        int imgArrayLength = imgArray.length;
        // "a.jpg||c.jpg" splits to three entries with an empty middle one, so the center gets
        // three_image while left and right load. split drops trailing separators, so "a.jpg||"
        // yields just one entry.
        if(imgArrayLength > 0){
            if(imgArray[0] != null && imgArray[0].length()>0) {
                ImageLoader.getInstance().displayImage(imgArray[0], threePicViewHolder.leftImage, options);
            }else{
                threePicViewHolder.leftImage.setImageResource(R.drawable.three_image);
            }
        }
        if(imgArrayLength > 1){
            if((!(imgArray[1].length() <= 0)) && (imgArray[1] != null)) {
                ImageLoader.getInstance().displayImage(imgArray[1], threePicViewHolder.centerImage, options);
            }else{
                threePicViewHolder.centerImage.setImageResource(R.drawable.three_image);
            }
        }
        if(imgArrayLength > 2){
            if(!((imgArray[2].length() <= 0)) && (imgArray[2] != null)) {
                ImageLoader.getInstance().displayImage(imgArray[2], threePicViewHolder.rightImage, options);
            }else{
                threePicViewHolder.rightImage.setImageResource(R.drawable.three_image);
            }
        }
        // The count is shown only for "tj" items with a non-empty picCount and is hidden
        // otherwise, which clears any count left from a recycled row.
        if("tj".equals(newsType) && !TextUtils.isEmpty(picCount)) {
            threePicViewHolder.picCount.setVisibility(View.VISIBLE);
            threePicViewHolder.picCount.setText(picCount);
        }else{
            threePicViewHolder.picCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Extends HeaderViewHolder for the PORTAL fields centerName, view and centerLogo;
     * super(convertView) runs before picCount and the other lookups.
     */
    private class ThreePicViewHolder extends HeaderViewHolder {
        public TextView title;
        public TextView pubtime;
        public ImageView leftImage;
        public ImageView centerImage;
        public ImageView rightImage;
        public TextView  newsSource;
        public ImageView newsType;
        public LinearLayout infoContainer;
        public TextView picCount;  //图集图片总数

        public ThreePicViewHolder(View convertView){
            super(convertView);
            picCount = (TextView) convertView.findViewById(R.id.picCount);
            title = (TextView) convertView.findViewById(R.id.news_title_threepic);
            pubtime =(TextView) convertView.findViewById(R.id.news_pubtime_threepic);
            leftImage = (ImageView) convertView.findViewById(R.id.news_left_img_threepic);
            centerImage =(ImageView) convertView.findViewById(R.id.news_center_img_threepic);
            rightImage = (ImageView) convertView.findViewById(R.id.news_right_img_threepic);
            newsSource = (TextView) convertView.findViewById(R.id.news_source_threepic);
            newsType = (ImageView) convertView.findViewById(R.id.news_type_threepic);
            infoContainer = (LinearLayout) convertView.findViewById(R.id.infoContainer);
        }
    }
}
