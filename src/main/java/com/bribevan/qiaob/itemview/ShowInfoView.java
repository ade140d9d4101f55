/*
 * Fills a list row for an exhibition entry with a poster, title, time and place, plus the same
 * selection checkbox used by the other item views. The holder is built when the layout is inflated
 * and read back from the view tag for recycled rows. Each text field is set on every call, empty
 * when the entry has no value, so a reused row shows none of its previous data.
 */
package com.bribevan.qiaob.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.HelpAndCollectionEntity;
import com.bribevan.qiaob.listener.EditCollectionListener;

public class ShowInfoView {

    /**
     * 展会 标题之下
     */
    public View getView(Activity activity, final int position, View convertView,
                        HelpAndCollectionEntity itemNews, LayoutInflater inflater) {
        String title = itemNews.getTitle();
        String imageUrl = itemNews.getImg();
        String showLocationStr = itemNews.getShowPlace();
        String showTimeStr = itemNews.getShowTime();

        ShowInfoViewHolder showInfoViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_portal_show, null);
            showInfoViewHolder = new ShowInfoViewHolder(
                    convertView);
            convertView.setTag(showInfoViewHolder);
        } else {
            showInfoViewHolder = (ShowInfoViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(title)) {
            showInfoViewHolder.showTitle.setText(title);
        } else {
            showInfoViewHolder.showTitle.setText("");
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // Disk caching is off. The banner_common drawable shows while the image loads and when
            // it fails.
            Glide.with(activity).asBitmap().load(imageUrl)
                    .placeholder(R.drawable.banner_common)
                    .error(R.drawable.banner_common)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //关闭disk缓存
                    .into(showInfoViewHolder.showPic);
        } else {
            // Clearing first cancels any Glide load still pending on this recycled ImageView, so
            // it cannot later overwrite the view. The banner is then set as the background, not as
            // the image source.
            Glide.with(activity).clear(showInfoViewHolder.showPic);
            showInfoViewHolder.showPic.setBackgroundResource(R.drawable.banner_common);
        }

        if (!TextUtils.isEmpty(showTimeStr)) {
            showInfoViewHolder.showTime.setText(showTimeStr);
        } else {
            showInfoViewHolder.showTime.setText("");
        }
        if (!TextUtils.isEmpty(showLocationStr)) {
            showInfoViewHolder.showLocation.setText(showLocationStr);
        } else {
            showInfoViewHolder.showLocation.setText("");
        }
        if (itemNews.isWillDelete()) {
            showInfoViewHolder.checkBox.setVisibility(View.VISIBLE);
            // The listener is detached before restoring the saved checked state, so that
            // setChecked does not report to the listener of an entry this recycled row showed
            // earlier.
            showInfoViewHolder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                showInfoViewHolder.checkBox.setChecked(true);
            } else {
                showInfoViewHolder.checkBox.setChecked(false);
            }
            showInfoViewHolder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, position));
        } else {
            showInfoViewHolder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ShowInfoViewHolder {

        private ImageView showPic;
        private TextView showTime;
        private TextView showLocation;
        private TextView showTitle;
        public CheckBox checkBox;

        public ShowInfoViewHolder(View convertView) {
            showPic = (ImageView) convertView
                    .findViewById(R.id.v_portal_show_poster);
            showTime = (TextView) convertView
                    .findViewById(R.id.tv_portal_show_time);
            showLocation = (TextView) convertView
                    .findViewById(R.id.tv_portal_show_locale);
            showTitle = (TextView) convertView
                    .findViewById(R.id.tv_portal_show_title);
            // The ll_portal_show_title block is hidden once per inflated layout, here in the
            // holder. Recycled rows keep it hidden without work in getView.
            convertView
                    .findViewById(R.id.ll_portal_show_title).setVisibility(View.GONE);
            checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
        }

    }
}
