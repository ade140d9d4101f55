/*
 * Binds option entries into list rows of the item_meeting_apply_options layout, showing each
 * option's name and a selected or unselected icon chosen by its selected flag.
 */
package com.bribevan.qiaob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.SpinnerBean;

public class MeetingApplyOptionsAdapter extends BaseQuickAdapter<SpinnerBean, BaseViewHolder> {

    public MeetingApplyOptionsAdapter() {
        super(R.layout.layout_item_meeting_apply_options);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpinnerBean item) {
        // Every row shows an icon; the selection only decides which of the two drawables it gets.
        helper.setText(R.id.tv_content, item.getName())
                .setImageResource(R.id.iv_select, item.isSelected() ? R.drawable.iv_selected_meeting : R.drawable.iv_unselected_meeting);
    }
}
