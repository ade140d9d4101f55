/*
 * Shows one channel's news in a pull-to-refresh list with paging, on top of BaseVideoFragment so a
 * tap first releases video playback. Three paths call RetrofitFactory.getNewsList: loadData and
 * refreshData both fetch page 1 and replace detailList, while loadMoreData fetches the stored page
 * and appends. page holds the next page to fetch, and lastPage from each response stops further
 * pull-up requests. NewsCachePresenter is built in the constructor, bound to the inner ListView in
 * initView and detached in onDestroyView. The static firstVisibleItem records the first visible
 * row on each touch.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.NewsListAdapter;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.presenter.NewsCachePresenter;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseVideoFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener{

    private static final String ARG_POSITION = "position";
    /**
     * Static, so it is shared by all instances; the list touched most recently sets it.
     */
    public static int firstVisibleItem;

    private PullToRefreshListView pullToRefreshListView;
    /**
     * Placeholder; initView replaces it with the fragment argument.
     */
    private String channelCode = "yw";
    /**
     * Next page to request; after page 1 loads by pull-down it is 2.
     */
    private int page =1;
    private List<Detail> detailList= new ArrayList<>();
    private boolean lastPage =false;
    private NewsCachePresenter newsCachePresenter;

    public NewsListFragment() {
        // Built with null and given its listener later in initView; the no-argument constructor is
        // also what the system uses when recreating the fragment.
        newsCachePresenter= new NewsCachePresenter(null);
    }

    public static NewsListFragment newInstance(String channelCode){
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POSITION, channelCode);
        newsListFragment.setArguments(args);
        return newsListFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.news_channel_list;
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments() must be non-null, so instances must come from newInstance.
        channelCode = getArguments().getString(ARG_POSITION);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.news_channel_listView);
        changeLoaingAnimBackGround(R.drawable.qb_channle_loading_pic);
        initLoadingAnim(view);
        //开始就开始刷新 让它去请求
        pullToRefreshListView.setRefreshing(true);
        //设置上下拉的模式（支持两种上拉下拉模式）mode.BOTH
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //刷新监听
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);

        newsCachePresenter.setListeren(this);
        // Receives the inner ListView, not the pull-to-refresh wrapper.
        newsCachePresenter.initList(pullToRefreshListView.getRefreshableView());

        //自定义适配器
        adapter= new NewsListAdapter(detailList,this);
        //给ListView控件 设置一个 适配器对象
        pullToRefreshListView.setAdapter(adapter);

        pullToRefreshListView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the list for scrolling and clicks.
                firstVisibleItem = ((ListView) v).getFirstVisiblePosition();
                return false;
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        newsCachePresenter.detach();
    }

    @Override
    protected void loadData() {
        // Always page 1; the result replaces everything shown.
        RetrofitFactory.getInstance().getNewsList(channelCode, 1, new RequestCallback<ListResponseBean<Detail>>() {
            @Override
            public void onSuccess(ListResponseBean<Detail> data) {
                loadSuccess();
                detailList.clear();
                detailList.addAll(data.getContentList());
                adapter.notifyDataSetChanged();
                lastPage = data.isLastPage();
                // isAdded guards views touched by a callback that may arrive after the fragment
                // left its activity.
                if (lastPage &&  isAdded()) {
                    initLastPageHint(pullToRefreshListView);
                }
                // Moves on from the current value rather than setting it, unlike refreshData which
                // sets 2.
                page++;
                finishLoadingAnim(pullToRefreshListView);
            }

            @Override
            public void onError(String errMsg) {
                finishLoadingAnim(pullToRefreshListView);
                ToastUtil.showToast(context, errMsg);
                // Only this path shows the error state and a toast; refresh and load-more errors
                // just close the header.
                loadError();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉加载资讯
        if (isAdded()) {
            // Clears any last-page hint shown before, since a reload may bring more pages.
            initFirstPageHint(pullToRefreshListView);
        }
        refreshData();
    }

    //从第一页开始刷新数据
    private void refreshData() {
        RetrofitFactory.getInstance().getNewsList(channelCode, 1, new RequestCallback<ListResponseBean<Detail>>() {
            @Override
            public void onSuccess(ListResponseBean<Detail> data) {
                detailList.clear();
                detailList.addAll(data.getContentList());
                adapter.notifyDataSetChanged();
                lastPage = data.isLastPage();
                if (lastPage &&  isAdded()) {
                    initLastPageHint(pullToRefreshListView);
                }
                // Page 1 was just loaded, so the next pull-up asks for page 2.
                page = 2;
                finishLoadingAnim(pullToRefreshListView);
            }

            @Override
            public void onError(String errMsg) {
                finishLoadingAnim(pullToRefreshListView);
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载更多数据
        if (!lastPage) {
           // On the last page no request is made; the header is only closed.
           loadMoreData();
        } else {
            finishLoadingAnim(pullToRefreshListView);
        }
    }

    private void loadMoreData() {
        RetrofitFactory.getInstance().getNewsList(channelCode, page, new RequestCallback<ListResponseBean<Detail>>() {
            @Override
            public void onSuccess(ListResponseBean<Detail> data) {
                // Appended, not replaced, so rows build up page by page.
                detailList.addAll(data.getContentList());
                adapter.notifyDataSetChanged();
                lastPage = data.isLastPage();
                if (lastPage && isAdded()) {
                    initLastPageHint(pullToRefreshListView);
                }
                page++;
                finishLoadingAnim(pullToRefreshListView);
            }

            @Override
            public void onError(String errMsg) {
                finishLoadingAnim(pullToRefreshListView);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long newsId) {
        // Playback is released before leaving for the detail page.
        releaseVideo();
        // Position 0 is the pull-to-refresh header, so the item index is position minus one.
        Detail detail = detailList.get(position - 1);
        ClickEventUtils.onChannelClick(context, detail, convertView);
    }

    @Override
    protected void reloadData() {
        // Retry from the error state repeats the first-page load.
        loadData();
    }
}
