/*
 * Binds option entries into the same row layout as the multi-option list, but shows the check icon
 * only on the selected rows.
 */
package com.bribevan.qiaob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.SpinnerBean;

public class MeetingApplySingleOptionAdapter extends BaseQuickAdapter<SpinnerBean, BaseViewHolder> {

    public MeetingApplySingleOptionAdapter() {
        super(R.layout.layout_item_meeting_apply_options);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpinnerBean item) {
        // The icon is hidden for unselected items and always gets the selected drawable, so the
        // selected flag alone decides whether a mark appears.
        helper.setText(R.id.tv_content, item.getName())
                .setGone(R.id.iv_select, !item.isSelected())
                .setImageResource(R.id.iv_select, R.drawable.iv_selected_meeting);
    }
}
