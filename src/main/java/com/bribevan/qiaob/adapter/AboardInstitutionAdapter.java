/*
 * Binds embassy content entries to rows of the item_abroad_institution layout, writing each
 * entry's name and showing a divider under every row except the last.
 */
package com.bribevan.qiaob.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.EmbassyBean;

public class AboardInstitutionAdapter extends BaseQuickAdapter<EmbassyBean.Data.Embassy.Content, BaseViewHolder> {
    public AboardInstitutionAdapter() {
        super(R.layout.item_abroad_institution);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmbassyBean.Data.Embassy.Content item) {
        // When getItemCount() is 3, the last index is 2, so rows 0 and 1 show the divider and row
        // 2 hides it.
        helper
                .setVisible(R.id.divider, getItemPosition(item) != getItemCount() - 1)
                .setText(R.id.tv_name, item.getName());

    }
}
