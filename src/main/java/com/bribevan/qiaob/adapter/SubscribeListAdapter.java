/*
 * Sectioned list of subscriptions: header rows show the continent name, and item rows show a
 * title, a logo and a subscribe toggle whose icon reflects the subscribed state. Taps on the
 * toggle go out through the library's child-click callback.
 */
package com.bribevan.qiaob.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.utils.StringUtils;

/**
 * 我的订阅适配器
 */

public class SubscribeListAdapter extends BaseSectionQuickAdapter<SubscribeMoreBean, BaseViewHolder> {

    public SubscribeListAdapter() {
        // Starts with no data; rows appear once the caller supplies the list.
        super(R.layout.item_head_subscribe_list, R.layout.item_subscribe_list, null);
        // Registers the toggle for child clicks so the owner can handle subscribing separately
        // from row clicks.
        addChildClickViewIds(R.id.iv_subscribe);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SubscribeMoreBean item) {
        helper.setText(R.id.tv_title, item.getContinent());
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeMoreBean item) {

        // Category "qt" hides the toggle entirely; every other category shows it.
        if (item.getCategory().equals("qt")) {
            helper.setGone(R.id.iv_subscribe, true);
        } else {
            helper.setVisible(R.id.iv_subscribe, true);
        }

        // The letter tag appears only for "dfqb" items; an empty letter keeps its space
        // (invisible), while other categories drop it (gone).
        if (item.getCategory().equals("dfqb")) {
            if (TextUtils.isEmpty(item.getLetterType())) {
                helper.setVisible(R.id.tv_letter, false);
            } else {
                helper.setVisible(R.id.tv_letter, true).setText(R.id.tv_letter, item.getLetterType());
            }
        } else {
            helper.setGone(R.id.tv_letter, true);
        }
        // StringUtils.isTrue on the subscribe flag selects the subscribed or unsubscribed icon.
        helper.setText(R.id.tv_title, item.getTitle()).setImageResource(R.id.iv_subscribe, StringUtils.isTrue(item.getSubscribe()) ? R.drawable.iv_subscribed : R.drawable.iv_subscribe);
        Glide.with(getContext())
                .load(item.getLogo())
                .error(R.drawable.iv_subscribe_head)
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
