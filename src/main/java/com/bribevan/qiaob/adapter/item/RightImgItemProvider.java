package com.bribevan.qiaob.adapter.item;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.entity.Detail;

/**
 * Item provider for Detail rows that binds nothing and reports 0 for both its view type and its
 * layout id.
 */
public class RightImgItemProvider extends BaseItemProvider<Detail> {

    @Override
    public void convert(BaseViewHolder helper, Detail item) {

    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
