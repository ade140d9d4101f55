/*
 * Topic list with load-more support: each row shows a big image and a title, and a row tap hands
 * that row's Detail to ClickEventUtils.onChannelClick.
 */
package com.bribevan.qiaob.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.ClickEventUtils;

/**
 * 专题列表适配器
 */

public class TopicListAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> implements LoadMoreModule {

    public TopicListAdapter() {
        super(R.layout.item_topic_list);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Looks the item up in the adapter's current data at tap time and passes no view,
                // unlike the portal adapter, which passes its row view.
                ClickEventUtils.onChannelClick(getContext(), (Detail) adapter.getData().get(position), null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Detail item) {
        ImageView imageView = helper.getView(R.id.iv_content);
        // The same drawable covers loading, a failed load and a null URL (fallback), so a row
        // never shows an empty image slot.
        Glide.with(getContext())
                .load(item.getBigImg())
                .placeholder(R.drawable.qbhdjiazai)
                .error(R.drawable.qbhdjiazai)
                .fallback(R.drawable.qbhdjiazai)
                .into(imageView);
        // The divider is made visible on every row.
        helper.setText(R.id.tv_news_title, item.getTitle()).setVisible(R.id.view_divider, true);
    }
}
