/*
 * Shows keyword search results from one of two result sources in a pull-to-refresh list, paged by
 * pulling down and up. The position argument picks the endpoint in getSearchResult. The page field
 * goes back to 1 on pull-down, is sent with every request, and becomes the response's page plus
 * one while more pages remain. Responses arrive through updateView, which fills the newsList
 * behind the adapter built in loadData. Scrolling clears the video-playing state kept in Constants
 * once the playing row leaves the visible range.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**   新闻和客户端列表搜索fragment
 */

public class SearchResultFragment extends BaseVideoFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, android.widget.AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private static String ARG_POSITION = "position";
    private static String KEY = "key";
    private int page = 1;
    /**
     * Sent as a string parameter, so each request asks for 10 items.
     */
    private String pageSize = "10";
    /**
     * Set from the response's islastpage field. When that field is absent, the previous value is
     * kept. Pull-down resets it to false.
     */
    private boolean isLastPage;
    private PullToRefreshListView mPullToRefeshListView;
    private List<BaseChannelBean> newsList = new ArrayList<>();
    private String keyWord;
    private String url;
    private ImageView nosearchResult;
    /**
     * Picks the source: 0 uses the first search endpoint and any other value the second. It is
     * read from the arguments and defaults to 0.
     */
    private int positon;

    public static SearchResultFragment newInstance(int position, String key) {
        final SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putString(KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Bundle bundle = getArguments();
        positon = bundle.getInt("position", 0);
        keyWord = bundle.getString(KEY);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_result;

    }

    @Override
    protected void initView() {
        super.initView();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
        initLoadingAnim(view);
        WidgetUtils.hideInput(context);
        nosearchResult = (ImageView) view.findViewById(R.id.no_search_result);
        mPullToRefeshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_list_view);
        mPullToRefeshListView.setOnRefreshListener(this);
        mPullToRefeshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefeshListView.setOnItemClickListener(this);
        mPullToRefeshListView.setOnScrollListener(this);
    }

    @Override
    protected void loadData() {
        // Each loadData call builds a new adapter over the same newsList. Later responses change
        // newsList in place and then notify the adapter.
        adapter = new CommonListAdapter(newsList, this, BaseViewHolder.FromAdapter.CHANNELLIST);
        mPullToRefeshListView.setAdapter(adapter);
        getSearchResult();
    }

    private void getSearchResult() {
        if (positon == 0) {
            url = "http://search-service.example/qb/api/search/searchList";
        } else {
            url = "http://search-service.example/qb/api/hm/getSearchHzHxNews";
        }
        // The same string, search_other_list, is passed to HttpUtils.cancel in onDestroy. keyword,
        // page and pageSize go in the encoded parameters.
        String etnsParams = new RequestParamsUtils.Build("search_other_list").putParams("keyword", keyWord).putParams("page", String.valueOf(page)).putParams("pageSize", pageSize).encodeParams();
        callback.setEncode(true);
        HttpUtils.searchOthers(etnsParams, url, callback);
    }

    @Override
    public void updateView(boolean flag, JSONObject jsonInfo, String msg, int type) {
        loadSuccess();
        // On a failed request the list is hidden and the empty-result image shown, whatever page
        // was loading. A failed pull-up therefore also hides items already on screen.
        if (flag) {
            initAdapterData(jsonInfo);
        } else {
            finishLoadingAnim();
            mPullToRefeshListView.setVisibility(View.GONE);
            nosearchResult.setVisibility(View.VISIBLE);
        }

    }

    private void initAdapterData(JSONObject jsonInfo) {
        // Items come from contentlist. On page 1 the old results are cleared first. An empty or
        // missing first page shows the empty-result image and returns before isLastPage or page
        // change.
        List<Detail> details = JSON.parseArray(jsonInfo.getString("contentlist"), Detail.class);
        if (page == 1) {
            newsList.clear();
            if (details == null || details.size() == 0) {
                finishLoadingAnim();
                mPullToRefeshListView.setVisibility(View.GONE);
                nosearchResult.setVisibility(View.VISIBLE);
                return;
            } else {
                mPullToRefeshListView.setVisibility(View.VISIBLE);
                nosearchResult.setVisibility(View.GONE);
            }
        }
        // On pages after the first, a null details list adds nothing.
        if (details != null) {
            newsList.addAll(details);
        }
        adapter.notifyDataSetChanged();
        if (jsonInfo.containsKey("islastpage")) {
            isLastPage = Boolean.parseBoolean(jsonInfo.getString("islastpage"));
        }
        if (isLastPage) {
            initLastPageHint(mPullToRefeshListView);
        } else {
            // While more pages remain, page becomes the server's page number plus one. A response
            // with page "2" makes the next pull-up ask for page 3.
            page = Integer.valueOf(jsonInfo.getString("page")) + 1;
            initFirstPageHint(mPullToRefeshListView);
        }
        finishLoadingAnim();
    }

    private void finishLoadingAnim() {
        finishLoadingAnim(mPullToRefeshListView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Restarts at page 1, so initAdapterData clears newsList before adding the response.
        isLastPage = false;
        page = 1;
        getSearchResult();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // On the last page no request is sent; only the pull-up animation is closed.
        if (!isLastPage) {
            getSearchResult();
        } else {
            finishLoadingAnim();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both accepted values of positon handle the tap the same way. Any other value ignores it.
        if (positon == 1 || positon == 0) {
            releaseVideo();
            // List positions sit one ahead of newsList indices, hence position - 1. releaseVideo
            // is called before navigating.
            ClickEventUtils.onChannelClick(getContext(), newsList.get(position - 1), view);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // indexPosition plus one is compared with the visible rows, the same offset of one used in
        // onItemClick. If that row is off screen while a video is marked playing, the shared flags
        // reset and the list redraws. For example, with indexPosition 3 (row 4), a first visible
        // row of 5 triggers the reset.
        if (Constants.indexPosition + 1 < view.getFirstVisiblePosition() || Constants.indexPosition + 1 > view.getLastVisiblePosition()) {
            if (Constants.isVideoPlaying) {
                Constants.indexPosition = -1;
                Constants.isVideoPlaying = false;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests by two strings. search_other_list matches the one built in
        // getSearchResult.
        HttpUtils.cancel("search_meeting_list");
        HttpUtils.cancel("search_other_list");
    }

    @Override
    protected void reloadData() {

    }
}
