/*
 * Shows course material entries as cards with a cover image, title, summary and courseware count,
 * and opens the entry's link in WebActivity when a card is tapped.
 */
package com.bribevan.qiaob.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.WebActivity;
import com.bribevan.qiaob.entity.BookListBean;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<BookListBean.Content, BaseViewHolder> {

    public BookListAdapter(List<BookListBean.Content> data) {
        super(R.layout.layout_item_book_list, data);
        // Registering the listener in the constructor gives every instance the same tap behaviour:
        // open WebActivity with a fixed page title.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent webView = new Intent(getContext(), WebActivity.class);
                webView.putExtra("title", "教材下载");
                // The callback's adapter is this adapter, so its data holds BookListBean.Content
                // items and the cast holds.
                webView.putExtra("url", ((BookListBean.Content) adapter.getData().get(position)).getOpenUrl());
                getContext().startActivity(webView);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookListBean.Content content) {

        // One banner drawable serves both while loading and when loading fails.
        Glide.with(getContext())
                .load(content.getPicUrl())
                .placeholder(R.drawable.banner_common)
                .error(R.drawable.banner_common)
                .into((ImageView) baseViewHolder.getView(R.id.iv_content));
        // Each text view is hidden when its value is null or empty. The count label is still
        // always set, so a total of "12" reads "课件：12".
        baseViewHolder
                .setGone(R.id.tv_title, TextUtils.isEmpty(content.getTitle()))
                .setGone(R.id.tv_summary, TextUtils.isEmpty(content.getSummary()))
                .setGone(R.id.tv_num, TextUtils.isEmpty(content.getTotal()))
                .setText(R.id.tv_title, content.getTitle())
                .setText(R.id.tv_summary, content.getSummary())
                .setText(R.id.tv_num, "课件：" + content.getTotal());
    }

}
