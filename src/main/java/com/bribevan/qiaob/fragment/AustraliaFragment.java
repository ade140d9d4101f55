/*
 * Shows a paged, pull-to-refresh list of news items for one of two columns chosen by the fragment
 * argument. initVariables picks the column, initView wires the list to an adapter over
 * extendNewsList and requests the first page, and the response reaches updateView, which appends
 * parsed Detail items and sets the next page. page, isLastPage and extendNewsList are shared by
 * all of these. Pulling down restarts from page 1, and pulling up requests the next page until the
 * last page is reached.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.AustralisAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信公众号频道
 */
public class AustraliaFragment extends BaseLoadingFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {

    /**
     * Argument key: newInstance stores the channel under it and initVariables reads it back.
     */
    private static String ARG_POSITION = "position";
    private Activity activity;
    private ImageView nosearchResult;
    private PullToRefreshListView mPullToRefeshListView;
    private AustralisAdapter adapter;
    private List<Detail> extendNewsList = new ArrayList<>();
    /**
     * Next page to request: starts at 1, pull-down resets it, and after a non-last page it becomes
     * the server's page plus one.
     */
    private int page = 1;
    private String pageSize = "10";
    private boolean isLastPage;
    /**
     * Default column; initVariables replaces it only when the argument is "scj".
     */
    private String lanmu = "azw-wx-dybh";
    private String type;

    public static AustraliaFragment newInstance(String channel) {
        AustraliaFragment f = new AustraliaFragment();
        Bundle b = new Bundle();
        b.putString(ARG_POSITION, channel);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Bundle bundle = getArguments();
        // Needs arguments, as set by newInstance; a missing key falls back to "dybh", which keeps
        // the default column.
        type = bundle.getString(ARG_POSITION, "dybh");
        if ("scj".equals(type)) {
            lanmu = "azw-wx-scj";
        }
    }

    @Override
    protected void initView() {
        super.initView();
        activity = getActivity();
        initLoadingAnim(view);
        nosearchResult = (ImageView) view.findViewById(R.id.no_search_result);
        mPullToRefeshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_to_refresh_list_view);

        adapter = new AustralisAdapter(extendNewsList, activity);
        mPullToRefeshListView.setOnRefreshListener(this);
        mPullToRefeshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefeshListView.setOnItemClickListener(this);
        mPullToRefeshListView.setAdapter(adapter);
        // The first page is requested as soon as the list is wired, so the adapter is in place
        // before any response arrives.
        loadData();
    }

    @Override
    public void loadData() {
        String params = new RequestParamsUtils.Build("newsList")
                .putParams("lanmu", lanmu)
                .putParams("channel", "azw")
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", pageSize).encodeParams();
        HttpUtils.getAustraliaNewsList(params, callback);
    }


    @Override
    public void updateView(boolean uIRequestFlag, JSONObject object, String info, int type) {
        // Ends the loading state before the result is checked, so it also ends on failures.
        loadSuccess();
        if (uIRequestFlag) {
            if (TextUtils.isEmpty(object.toJSONString())) {
                ToastUtil.showToast(context, "网络连接异常！");
            } else {
                String states = object.getString("status");
                if (!"success".equals(states)) {
                    ToastUtil.showToast(context, object.getString("msg"));
                } else {
                    initAdapterData(object);
                }
            }
        }
        // Runs for every response, including errors and uIRequestFlag false, so the pull indicator
        // always stops.
        finishLoadingAnim(mPullToRefeshListView);
    }

    private void initAdapterData(JSONObject object) {
        String contentKey = "contentList";
        String lastPageKey = "isLastPage";
        String contentList = object.getString(contentKey);
        List<Detail> tempList = JSON.parseArray(contentList, Detail.class);

        if (tempList != null && tempList.size() > 0) {
            // Page 1 replaces the list instead of appending, so a pull-down refresh does not
            // duplicate items.
            if (page == 1) {
                extendNewsList.clear();
            }
            extendNewsList.addAll(tempList);
            adapter.notifyDataSetChanged();

            // When the key is absent, isLastPage keeps its earlier value.
            if (object.containsKey(lastPageKey)) {
                isLastPage = Boolean.parseBoolean(object.getString(lastPageKey));
            }
            if (isLastPage) {
                initLastPageHint(mPullToRefeshListView);
            } else {
                // Next page comes from the page the server echoes, e.g. a response for page 2 sets
                // page to 3.
                page = object.getInteger("page") + 1;
            }
        } else {
            // An empty or unparsable page counts as the end, so later pull-ups only stop the
            // animation.
            isLastPage = true;
        }
    }

    @Override
    protected void reloadData() {
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions are one ahead of indices here: tapping position 1 opens
        // extendNewsList.get(0).
        ClickEventUtils.onChannelClick(activity, extendNewsList.get(position - 1), view);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset both paging values before loading so page 1 replaces the list and pull-up works
        // again.
        page = 1;
        isLastPage = false;
        initFirstPageHint(mPullToRefeshListView);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // At the last page nothing is requested; only the animation is finished so the pull
        // gesture completes.
        if (!isLastPage) {
            loadData();
        } else {
            finishLoadingAnim(mPullToRefeshListView);
        }
    }
}
