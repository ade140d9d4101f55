/*
 * Shows groups of books in a RecyclerView, each row holding a title and a nested vertical list of
 * that group's books built by BookListAdapter.
 */
package com.bribevan.qiaob.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.BookListBean;

public class GroupBookAdapter extends BaseQuickAdapter<BookListBean,BaseViewHolder> {

    public GroupBookAdapter() {
        super(R.layout.layout_item_group_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListBean item) {
        // Rows with an empty or null name hide the title view instead of showing blank space.
        helper.setGone(R.id.tv_title,TextUtils.isEmpty(item.getName())).setText(R.id.tv_title,item.getName());
        RecyclerView rv=helper.getView(R.id.rv);
        // A new layout manager and BookListAdapter are created on every bind, so a recycled row
        // always shows the current group's content.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new BookListAdapter(item.getContent()));
    }
}
