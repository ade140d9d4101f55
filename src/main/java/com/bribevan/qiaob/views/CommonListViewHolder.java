package com.bribevan.qiaob.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list of one column (the channel of getNewsList, e.g. "zhibo" or "zhuanti"), put into a
 * parent view: pull down reloads page 1, pull up loads the next page, a tap opens the item through
 * ClickEventUtils. An empty list shows the default picture, which loads again when tapped.
 */
public class CommonListViewHolder implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private Activity context;
    private ViewGroup parent;
    private String columnType;
    private View contentView;
    private View defaultPic;
    private PullToRefreshListView listView;
    private List<Detail> detailList = new ArrayList<>();
    private CommonListAdapter<Detail> adapter;
    private int page = 1;

    public CommonListViewHolder(Activity context, ViewGroup parent, String columnType) {
        this.context = context;
        this.parent = parent;
        this.columnType = columnType;
        contentView = LayoutInflater.from(context).inflate(R.layout.news_channel_list, parent, false);
        defaultPic = contentView.findViewById(R.id.iv_default_pic);
        defaultPic.setVisibility(View.GONE);
        defaultPic.setOnClickListener(v -> loadData());
        listView = (PullToRefreshListView) contentView.findViewById(R.id.news_channel_listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new CommonListAdapter<>(detailList, context);
        listView.setAdapter(adapter);
    }

    public void addToParent() {
        parent.addView(contentView);
    }

    public void loadData() {
        load(1);
    }

    private void load(final int pageIndex) {
        RetrofitFactory.getInstance().getNewsList(columnType, pageIndex, new RequestCallback<ListResponseBean<Detail>>() {
            @Override
            public void onSuccess(ListResponseBean<Detail> data) {
                if (pageIndex == 1) {
                    detailList.clear();
                }
                if (data.getContentList() != null) {
                    detailList.addAll(data.getContentList());
                }
                adapter.notifyDataSetChanged();
                page = pageIndex + 1;
                // 最后一页时只保留下拉刷新
                listView.setMode(data.isLastPage() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(context, msg);
                finish();
            }
        });
    }

    private void finish() {
        listView.onRefreshComplete();
        boolean empty = detailList.isEmpty();
        defaultPic.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        load(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load(page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Detail) {
            ClickEventUtils.onChannelClick(context, (Detail) item, view);
        }
    }
}
