/*
 * Builds the list row for a live item. It reuses or inflates the list_zb_item layout and caches
 * the row's child views in a LiveViewHolder stored as the view's tag. It then copies the source,
 * live status, title, publish time, icon and image into those views. getItemView only reads fields
 * declared outside this class, so those fields need values before each call; the returned view is
 * the one to display.
 */
package com.bribevan.qiaob.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LivePicView extends BaseItemView {
    private LiveViewHolder liveViewHolder = null;

    @Override
    public View getItemView() {
        // A recycled view is reused only when its tag is a LiveViewHolder. A view from another row
        // type gets a fresh layout, because its children would not match the ids looked up here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_zb_item, null);
            liveViewHolder = new LiveViewHolder(convertView);
            convertView.setTag(liveViewHolder);
        } else if (convertView.getTag() instanceof LiveViewHolder) {
            liveViewHolder = (LiveViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.list_zb_item, null);
            liveViewHolder = new LiveViewHolder(convertView);
            convertView.setTag(liveViewHolder);
        }
        // Visibility is set in both branches, so a recycled row never shows the source label of
        // the item it held before.
        if (!TextUtils.isEmpty(newsSource)) {
            liveViewHolder.zb_source.setVisibility(View.VISIBLE);
            liveViewHolder.zb_source.setText(newsSource);
        }else{
            liveViewHolder.zb_source.setVisibility(View.GONE);
        }
        // Only "cydarex", "js" and "yg" set a status icon; any other value leaves whatever image the
        // holder already shows.
        if("cydarex".equals(liveStatus)){
            liveViewHolder.liveStatus.setImageResource(R.drawable.live_icon);
        }
        if("js".equals(liveStatus)){
            liveViewHolder.liveStatus.setImageResource(R.drawable.playback);
        }
        if("yg".equals(liveStatus)){
            liveViewHolder.liveStatus.setImageResource(R.drawable.forecast);
        }
        liveViewHolder.zb_title.setText(title);
        liveViewHolder.zb_time.setText(TimeUtils.initTime(pubTime));
        if (!TextUtils.isEmpty(icon)) {
            liveViewHolder.zb_type.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(icon, liveViewHolder.zb_type, options);
        } else {
            liveViewHolder.zb_type.setVisibility(View.GONE);
        }
        // Banner height is 5/16 of realWidth in integer math, with the multiplication done first:
        // a realWidth of 1080 gives 5400 / 16 = 337 pixels.
        RelativeLayout.LayoutParams zbParams = new RelativeLayout.LayoutParams(realWidth, realWidth * 5 / 16);
        liveViewHolder.zb_image.setLayoutParams(zbParams);
        ImageLoader.getInstance().displayImage(imageList, liveViewHolder.zb_image, options);
        return convertView;
    }

    /**
     * Holds the row's child views, found once per inflated layout so later binds skip
     * findViewById.
     */
    private class LiveViewHolder {
        public TextView zb_title;
        public TextView zb_time;//更新时间
        public ImageView zb_image;
        public ImageView zb_type;
        public TextView zb_source;
        public ImageView liveStatus;

        public LiveViewHolder(View convertView) {
            zb_title = (TextView) convertView.findViewById(R.id.zb_title);
            zb_time = (TextView) convertView.findViewById(R.id.zb_time);
            zb_image = (ImageView) convertView.findViewById(R.id.zb_image);
            zb_type = (ImageView) convertView.findViewById(R.id.zb_type);
            zb_source = (TextView) convertView.findViewById(R.id.zb_source);
            liveStatus = (ImageView) convertView.findViewById(R.id.liveStatus);

        }
    }
}
