/*
 * Fills a list row for a person entry: name, photo, the source text as a work line, the summary, a
 * tap target that opens the entry, an optional contact button and an optional selection checkbox.
 * A holder is created on first inflation and read back from the view tag for recycled rows. Each
 * text and image field is set on every call, falling back to empty text or the default picture, so
 * nothing from the entry previously bound to the row remains. Checkbox changes go to an
 * EditCollectionListener built from this row's entry and position.
 */
package com.bribevan.qiaob.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.HelpAndCollectionEntity;
import com.bribevan.qiaob.listener.EditCollectionListener;
import com.bribevan.qiaob.utils.ClickEventUtils;

/**
 * 人物条目
 */
public class PeopleView {

    /**
     * 有头像，有人名，有联系他
     */
    public View getView(final Activity activity, final int position, View convertView,
                        final HelpAndCollectionEntity itemNews, LayoutInflater inflater) {
        String title = itemNews.getTitle();
        String imageUrl = itemNews.getImg();
        String newsSource = itemNews.getSource();
        String stareInfoUpStr = itemNews.getSummary();
        PeopleViewHolder peopleViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_help_center_and_art_ren_wu_zhi, null);
            peopleViewHolder = new PeopleViewHolder(convertView);
            convertView.setTag(peopleViewHolder);
        } else {
            peopleViewHolder = (PeopleViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(title)) {
            peopleViewHolder.stareName.setText(title);
        } else {
            peopleViewHolder.stareName.setText("");
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // Disk caching is turned off, so the picture comes from memory or the network each
            // time. The default picture shows while loading and replaces any image that fails to
            // load.
            Glide.with(activity).asBitmap().load(imageUrl)
                    .placeholder(R.drawable.people_default_pic)
                    .error(R.drawable.people_default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) //关闭disk缓存
                    .into(peopleViewHolder.starePic);
        } else {
            peopleViewHolder.starePic.setImageResource(R.drawable.people_default_pic);
        }

        if (!TextUtils.isEmpty(newsSource)) {
            peopleViewHolder.stareWork.setText(newsSource);
        } else {
            peopleViewHolder.stareWork.setText("");
        }

        String tempStr;
        if (!TextUtils.isEmpty(stareInfoUpStr)) {
            // Carriage returns and line feeds are stripped so the summary reads as one run of
            // text; for example, "Line one\r\nLine two" becomes "Line oneLine two".
            tempStr = stareInfoUpStr.replaceAll("\\\n", "").replaceAll("\\\r", "");
            peopleViewHolder.stareInfoUp.setText(tempStr);
        } else {
            peopleViewHolder.stareInfoUp.setText("");
        }

        // A new listener is attached on every bind, so a recycled row opens the entry it now shows
        // rather than the one it showed before.
        peopleViewHolder.peopleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickEventUtils.onChannelClick(activity, itemNews, null);
            }
        });

        // The contact button appears only when qbNumber is non-null and non-empty. Opening
        // FriendDetailFragment is wrapped in a Runnable and passed to App.safeLoginHandle rather
        // than being called directly.
        if (itemNews.getQbNumber() != null && !itemNews.getQbNumber().isEmpty()) {
            peopleViewHolder.contactHim.setVisibility(View.VISIBLE);
            peopleViewHolder.contactHim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.safeLoginHandle(activity, new Runnable() {
                        @Override
                        public void run() {
                            FriendDetailFragment.start(activity, itemNews.getQbNumber());
                        }
                    });


                }
            });
        } else {
            peopleViewHolder.contactHim.setVisibility(View.GONE);
        }
        if (itemNews.isWillDelete()) {
            peopleViewHolder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked. Otherwise, restoring this entry's
            // checked state would fire the previous listener, which on a recycled row belongs to
            // another entry and position. A fresh listener is attached after the state is set.
            peopleViewHolder.checkBox.setOnCheckedChangeListener(null);
            if (itemNews.isChecked()) {
                peopleViewHolder.checkBox.setChecked(true);
            } else {
                peopleViewHolder.checkBox.setChecked(false);
            }
            peopleViewHolder.checkBox.setOnCheckedChangeListener(new EditCollectionListener(itemNews, position));
        } else {
            peopleViewHolder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    class PeopleViewHolder {

        private ImageView starePic;
        private ImageView contactHim;
        private TextView stareName;
        private TextView stareWork;
        private TextView stareInfoUp;
        public LinearLayout peopleContainer;
        public CheckBox checkBox;

        public PeopleViewHolder(View convertView) {
            starePic = (ImageView) convertView.findViewById(R.id.starePic);
            contactHim = (ImageView) convertView.findViewById(R.id.contactHim);
            stareName = (TextView) convertView.findViewById(R.id.starName);
            stareWork = (TextView) convertView.findViewById(R.id.stareWork);
            stareInfoUp = (TextView) convertView.findViewById(R.id.starInfoUp);
            peopleContainer = (LinearLayout) convertView.findViewById(R.id.peopleContainer);
            checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
        }
    }
}
