/*
 * Binds meeting entries into a list that supports load-more, filling in a cover image, a title,
 * and an action button. The button's visibility and image come from the entry's canApply,
 * meetingStatus and applyStatus fields. Taps on the button reach the adapter's child-click
 * listener, which the constructor registers.
 */
package com.bribevan.qiaob.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.utils.StringUtils;

public class MeetingListAdapterNew extends BaseQuickAdapter<MeetBean, BaseViewHolder> implements LoadMoreModule {

    public MeetingListAdapterNew() {
        super(R.layout.item_meeting_list);
        // Registering the button id sends taps on it to the child-click listener, so they are not
        // handled only as a row click.
        addChildClickViewIds(R.id.iv_button);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetBean item) {
        ImageView imageView = helper.getView(R.id.iv_content);

        // The same loading drawable appears while the image loads, when the load fails, and when
        // the cover URL is null.
        Glide.with(getContext())
                .load(item.getCoverImgOne())
                .placeholder(R.drawable.qbhdjiazai)
                .error(R.drawable.qbhdjiazai)
                .fallback(R.drawable.qbhdjiazai)
                .into(imageView);

        helper.setText(R.id.tv_title, item.getConferenceName());

        // The button shows only when applying is allowed and the status is exactly
        // canApplyAndMeetingWait. In that case an applyStatus of noSubmit gets the register image,
        // and any other value, including null, gets the registered image.
        if (StringUtils.isTrue(item.getCanApply())) {
            if ("canApplyAndMeetingWait".equals(item.getMeetingStatus())) {
                if ("noSubmit".equals(item.getApplyStatus())) {//未报名
                    helper.setGone(R.id.iv_button, false)
                            .setImageResource(R.id.iv_button, R.drawable.iv_button_register);
                } else {//已报名
                    helper.setGone(R.id.iv_button, false)
                            .setImageResource(R.id.iv_button, R.drawable.iv_button_registered);
                }
            } else {
                helper.setGone(R.id.iv_button, true);
            }
        } else {
            helper.setGone(R.id.iv_button, true);
        }
    }
}
