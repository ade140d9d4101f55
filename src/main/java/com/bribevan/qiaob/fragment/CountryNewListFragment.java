/*
 * Shows a paged, pull-to-refresh list of news items for the one country passed in through the
 * fragment arguments. Every load, pull-down or pull-up builds a ParamsEntity with the country, the
 * current page and a page size of 24, and posts it through Httputils. The success callback hands
 * the reply to initAdapterData, which appends the parsed items to the list backing the adapter.
 * The page and isLastPage fields carry paging state between replies and the refresh callbacks: a
 * reply's page number plus one becomes the next page to request, and pulling down resets both
 * fields. onCreateView must run before loadData, because it sets the context and creates the
 * adapter the callbacks fill.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ChannelListAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.bribevan.qiaob.entity.RelateNews;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.bribevan.qiaob.utils.RemoveDupDataUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯栏目列表fragment
 */
public class CountryNewListFragment extends BaseLoadingFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private PullToRefreshListView pullToRefreshListView;
    private Activity context;
    /**
     * Backing list shared with ChannelListAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps this same list object.
     */
    private List<RelateNews> relatList = new ArrayList<RelateNews>();
    private ChannelListAdapter adapter;
    /**
     * Next page to request, starting at 1; after a reply that carries a page key it points one
     * past that page.
     */
    private int page = 1;
    private boolean isLastPage;//是否是最后一页
    private int pageSize = 24;
    private String country = "";

    public static CountryNewListFragment newInstance(String channel) {
        CountryNewListFragment appListFragment = new CountryNewListFragment();
        Bundle args = new Bundle();
        args.putString("country", channel);
        appListFragment.setArguments(args);
        return appListFragment;
    }
    public void initVariables() {
        this.country = getArguments().getString("country");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is captured here because initView passes it to the adapter and onItemClick
        // passes it to ClickEventUtils; initVariables runs before initView, so country is set
        // before any request is sent.
        this.context = getActivity();
        View view = LayoutInflater.from(context).inflate(
                R.layout.news_channel_list, null);
        initVariables();
        initLoadingAnim(view);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request waits until the activity exists, which is after onCreateView has built
        // the adapter the reply will fill.
        loadData();
    }

    public void initView(View view) {
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.news_channel_listView);
        adapter = new ChannelListAdapter(relatList, context);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
    }

    public void loadData() {
        ParamsEntity paramsEntity = new ParamsEntity.Builder("")
                .country(country)
                .page(String.valueOf(page))
                .livePageSize(String.valueOf(pageSize)).builder();
        RequestParams params = ParamsUtils.initParams(paramsEntity);
        initData(params, "http://news.example/api/news/country/newsList");
    }

    private void initData(RequestParams params, String url) {
        Httputils.HttpPost(params, url, false, new Httputils.CallBack() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject object) {
                // loadSuccess runs before the body is checked, so it is reached for every reply
                // that gets to onSuccess, including one whose status is not success.
                loadSuccess();
                initAdapterData(object);
            }

            @Override
            public void onFailure(String content) {
                // A failure leaves page, isLastPage and the list untouched, so reloadData repeats
                // the same request.
                loadError();
            }
        });
    }

    private void initAdapterData(com.alibaba.fastjson.JSONObject object) {
        // Items are used only when status is "success" and contentList is present; the isLastPage
        // and page keys below are read whatever the status.
        if (object.containsKey("status")) {
            String status = object.getString("status");
            if ("success".equals(status)) {
                if (object.containsKey("contentList")) {
                    String commentList = object.getString("contentList");
                    List<RelateNews> tempList = JSON.parseArray(commentList, RelateNews.class);
                    // A first-page reply replaces the list, so the clear happens even when the new
                    // batch is empty, which leaves the list blank.
                    if (page == 1) {
                        relatList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (tempList != null && tempList.size() > 0) {
                        // The batch goes through RemoveDupDataUtils before it is appended; that
                        // call only receives the new batch, not the items already listed.
                        tempList = RemoveDupDataUtils.getNoDupList(tempList);
                        relatList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // When the key is missing, isLastPage keeps its previous value; any value other than the
        // exact string true counts as not last.
        if (object.containsKey("isLastPage")) {
            String lastPage = object.getString("isLastPage");
            if("true".equals(lastPage)){
                isLastPage = true;
            }else {
                isLastPage = false;
            }
        }
        if (object.containsKey("page")) {
            // Example: a reply with page "3" sets page to 4, so the next pull-up asks for page 4;
            // a reply without a page key makes the next pull-up repeat the same page.
            page = Integer.valueOf(object.getString("page"));
            page++;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting both fields lets initAdapterData treat the reply as a first page and clear the
        // old items.
        page = 1;
        isLastPage = false;

        // The false, true arguments select the bottom pull-up loading layout, so only its labels
        // are reset here.
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(App.getInstance().getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(App.getInstance().getResources().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(App.getInstance().getResources().getString(R.string.pull_to_refresh_from_bottom_release_label));

        ParamsEntity paramsEntity = new ParamsEntity.Builder("")
                .channel("")
                .country(country)
                .page(String.valueOf(page))
                .livePageSize(String.valueOf(pageSize)).builder();
        RequestParams params = ParamsUtils.initParams(paramsEntity);
        initData(params, "http://news.example/api/news/country/newsList");
        // The spinner is closed after a fixed second, whether or not the request has finished or
        // failed by then.
        pullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshListView.onRefreshComplete();
            }
        }, 1000);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once the server has reported the last page, no request is sent; the completion is posted
        // rather than called inline so it runs after this refresh callback returns.
        if(!isLastPage){
            ParamsEntity paramsEntity = new ParamsEntity.Builder("")
                    .country(country)
                    .page(String.valueOf(page))
                    .livePageSize(String.valueOf(pageSize)).builder();
            RequestParams params = ParamsUtils.initParams(paramsEntity);
            initData(params, "http://news.example/api/news/country/newsList");
            pullToRefreshListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.onRefreshComplete();
                }
            }, 1000);
        }else {
            pullToRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is one higher than the list index because the pull-to-refresh list counts its
        // header row as position 0.
        RelateNews bannerEntity = relatList.get(position - 1);
        ClickEventUtils.onChannelClick(context, bannerEntity);
    }

    @Override
    protected void reloadData() {
        // Uses the current page value, which after a successful reply is already the next page
        // rather than the one shown first.
        loadData();
    }
}
