/*
 * Builds a special-topic page list from ColumnItem entries on top of the special-subject base
 * adapter. Items with an id are news rows typed by NewsTypeUtils and drawn by the base
 * getItemView. Items without an id are a column title, a load-more button or a two-column video
 * grid, handled by getSSPageItemView. The convert overrides here fill those three row kinds, and
 * load-more taps go to an optional listener along with the row position.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.ColumnItem;
import com.bribevan.qiaob.itemview.SSMoreViewHolder;
import com.bribevan.qiaob.itemview.SSTitleViewHolder;
import com.bribevan.qiaob.itemview.SSVideoViewHolder;
import com.bribevan.qiaob.utils.NewsTypeUtils;

import java.util.List;

public class SpecialSubjectAdapterImpl extends AbstractSpecicalSubjectAdapter {

    private List<ColumnItem> dataList;
    private NewsTypeUtils newsTypeUtils;
    private OnClickLoadMoreListener onClickLoadMoreListener;


    public interface OnClickLoadMoreListener {
        void onClickLoadMore(int position);
    }

    public SpecialSubjectAdapterImpl(Activity context, List<ColumnItem> dataList) {
        super(context, BaseViewHolder.FromAdapter.CHANNELLIST);
        this.dataList = dataList;
        newsTypeUtils = new NewsTypeUtils();
    }

    public void setClickLoadMoreListener(OnClickLoadMoreListener onClickLoadMoreListener) {
        this.onClickLoadMoreListener = onClickLoadMoreListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ColumnItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        ColumnItem columnItem = getItem(position);
        // Flags are checked in order, so an item marked both title and more-button becomes a title
        // row (13); the video grid is 14, the more button 15, and an item with none of the flags
        // gets -1.
        if (!TextUtils.isEmpty(columnItem.getId())) {
            return newsTypeUtils.initNewsType(BaseViewHolder.FromAdapter.CHANNELLIST, columnItem);
        } else {
            // 专题页的标题、更多按钮和视频网格
            if (columnItem.isShowTitle())
                return 13;
            else if (columnItem.isShowMoreButton())
                return 15;
            else if (columnItem.isSSVideo())
                return 14;
            else
                return -1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three types beyond the base count cover the title, video grid and more-button rows.
        return baseTypeCount + 3;
    }

    @Override
    public void convertSSTitleView(BaseViewHolder vh, BaseChannelBean data, int position) {
        SSTitleViewHolder viewHolder = (SSTitleViewHolder) vh;
        viewHolder.columnName.setText(getItem(position).getLm_title());
    }

    @Override
    public void convertSSGrideVideoView(BaseViewHolder vh, BaseChannelBean data, int position) {
        SSVideoViewHolder viewHolder = (SSVideoViewHolder) vh;
        // A new ZtVideoAdapter and a two-column GridLayoutManager are set on each bind, built from
        // this item's news list.
        ZtVideoAdapter adapter = new ZtVideoAdapter(context, getItem(position).getNews());
        viewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        viewHolder.mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void convertSSMoreNewsView(BaseViewHolder vh, BaseChannelBean data, int position) {
        SSMoreViewHolder viewHolder = (SSMoreViewHolder) vh;
        // The lambda captures this bind's position, so a reused button reports its current row;
        // with no listener set, the tap does nothing.
        viewHolder.moreNews.setOnClickListener(v -> {
            if (onClickLoadMoreListener != null)
                onClickLoadMoreListener.onClickLoadMore(position);
        });
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Types 13 to 15 go to the special-page path; -1 and any type of 12 or lower go to the
        // base getItemView.
        return getItemViewType(position) > 12 ? super.getSSPageItemView(position, view, getItem(position))
                : super.getItemView(position, view, getItem(position));
    }
}
