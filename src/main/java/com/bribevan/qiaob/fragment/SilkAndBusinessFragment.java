/*
 * Lists news items for one channel code in a pull-to-refresh ListView, loading 20 items per page
 * through HttpUtils.getLearnChinese. loadData builds the request parameters from channelCode and
 * page and tags the shared callback with SILK_REQUEST. The response comes back to updateView with
 * that request type, where it is parsed, silkList is replaced or extended, and page is advanced.
 * The adapter is built over silkList, so updateView changes that list in place and then calls
 * notifyDataSetChanged. Pull-down restarts at page 1, and pull-up asks for the next page until the
 * server marks the last one.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.BaseMultiViewAdapterImpl;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.SilkAndBusinessEntity;
import com.bribevan.qiaob.entity.SubscribePortalBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.SubscribePortalResponse;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.LogUtil;
import com.bribevan.qiaob.utils.RemoveDupDataUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SilkAndBusinessFragment extends BaseLoadingFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private static final String ARG_POSITION = "ARG_POSITION";
    private String channelCode;
    /**
     * Page to request next. A value of 1 makes the response replace the list, and higher values
     * append to it. After each non-last response it is set to the server's page number plus one.
     */
    private int page = 1;
    private PullToRefreshListView pullToRefreshListView;
    protected BaseMultiViewAdapterImpl adapter;
    private int TEAM_REQUEST = 1;
    private int SILK_REQUEST = 2;
    private Activity activity;
    private List<SubscribePortalBean> newList = new ArrayList<>();
    private List<Detail> silkList = new ArrayList<>();
    /**
     * Taken from the server's isLastPage string; while true, pull-up closes the animation without
     * sending a request.
     */
    private boolean lastPage = false;

    private ImageView defaultPic;

    /**
     * @return A new instance of fragment SilkAndBusinessFragment.
     */
    public static SilkAndBusinessFragment newInstance(String channel) {
        SilkAndBusinessFragment fragment = new SilkAndBusinessFragment();
        Bundle bundle = new Bundle();
        // The channel code is stored under ARG_POSITION and read back in initVariables.
        bundle.putString(ARG_POSITION, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        activity = getActivity();
        channelCode = getArguments().getString(ARG_POSITION);
        // The adapter is given silkList itself, and updateView only mutates that list in place and
        // then notifies the adapter.
        adapter = new CommonListAdapter<Detail>(silkList, this, BaseViewHolder.FromAdapter.CHANNELLIST);

    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void initView() {
        super.initView();
        changeLoaingAnimBackGround(R.drawable.qb_channle_loading_pic);
        initLoadingAnim(view);

        pullToRefreshListView = view.findViewById(R.id.news_channel_listView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        defaultPic = (ImageView) view.findViewById(R.id.iv_default_pic);
        pullToRefreshListView.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_silk_and_business;
    }

    @Override
    protected void loadData() {
        String params;
        // Channel code "hs" is sent as the channel itself with no lanmu, and any other code is
        // sent as lanmu under channel "ydyl". channelCode must be non-null here or equals throws.
        if (channelCode.equals("hs")) {
            params = new RequestParamsUtils.Build("getNewsList")
                    .putParams("country", "")
                    .putParams("channel", "hs")
                    .putParams("page", String.valueOf(page))
                    .putParams("pageSize", "20")
                    .encodeParams();

        } else {
            params = new RequestParamsUtils.Build("getNewsList")
                    .putParams("lanmu", channelCode)
                    .putParams("country", "")
                    .putParams("channel", "ydyl")
                    .putParams("page", String.valueOf(page))
                    .putParams("pageSize", "20").encodeParams();

        }
        // The request type set on the shared callback is the type updateView receives, and it
        // picks the parsing branch there.
        callback.setRequestType(SILK_REQUEST);
        HttpUtils.getLearnChinese(params, callback);
    }

    @Override
    public void updateView(boolean success, JSONObject object, String info, int type) {
        // Called before parsing, so the loading state ends even when the response cannot be
        // parsed.
        loadSuccess();
        if (type == TEAM_REQUEST) {
            try {
                SubscribePortalResponse subscribePortalResponse = JSONObject.parseObject(info, SubscribePortalResponse.class);
                if (subscribePortalResponse.contentList == null || subscribePortalResponse.contentList.size() == 0) {
                    if ("1".equals(subscribePortalResponse.page)) {
                        defaultPic.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (defaultPic.getVisibility() == View.VISIBLE) {
                        defaultPic.setVisibility(View.GONE);
                    }
                    if ("1".equals(subscribePortalResponse.page)) {
                        newList.clear();
                        newList.addAll(subscribePortalResponse.contentList);
                    } else {
                        newList.addAll(RemoveDupDataUtils.addAllNoDup(newList, subscribePortalResponse.contentList));
                    }
                }
                lastPage = "true".equals(subscribePortalResponse.isLastPage);
                if (lastPage) {
                    initLastPageHint(pullToRefreshListView);
                } else {
                    page = Integer.parseInt(subscribePortalResponse.page) + 1;
                }
            } catch (Exception e) {
                LogUtil.e("SilkAndBusinessFragment 中解析数据异常");
            }
        } else {
            try {
                SilkAndBusinessEntity silkAndBusinessEntity = JSONObject.parseObject(info, SilkAndBusinessEntity.class);
                // A missing or empty list shows the placeholder image only for page "1"; an empty
                // later page leaves the current rows showing.
                if (silkAndBusinessEntity.contentList == null || silkAndBusinessEntity.contentList.size() == 0) {
                    if ("1".equals(silkAndBusinessEntity.page)) {
                        defaultPic.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (defaultPic.getVisibility() == View.VISIBLE) {
                        defaultPic.setVisibility(View.GONE);
                    }
                    // Page "1" replaces the list, as after a pull-down, while later pages go
                    // through RemoveDupDataUtils.addAllNoDup against the current list.
                    if ("1".equals(silkAndBusinessEntity.page)) {
                        silkList.clear();
                        silkList.addAll(silkAndBusinessEntity.contentList);
                    } else {
                        silkList.addAll(RemoveDupDataUtils.addAllNoDup(silkList, silkAndBusinessEntity.contentList));
                    }
                }
                // Only the exact string "true" marks the last page.
                lastPage = "true".equals(silkAndBusinessEntity.isLastPage);
                if (lastPage) {
                    initLastPageHint(pullToRefreshListView);
                } else {
                    // The next page comes from the server's page field: a non-last response for
                    // page "3" sets page to 4. A non-numeric page throws and is caught below.
                    page = Integer.parseInt(silkAndBusinessEntity.page) + 1;
                }
            } catch (Exception e) {
                LogUtil.e("SilkAndBusinessFragment 中解析数据异常");
            }
        }
        // Runs after both branches, including after a caught parse error, so the list is redrawn
        // and the pull animation is closed.
        adapter.notifyDataSetChanged();
        finishLoadingAnim(pullToRefreshListView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions are one ahead of silkList indexes here, so position 1 maps to
        // silkList.get(0).
        ClickEventUtils.onChannelClick(activity, silkList.get(position - 1), view);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 makes updateView replace the list instead of appending to it.
        initFirstPageHint(pullToRefreshListView);
        page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!lastPage) {
            loadData();
        } else {
            // No request is made after the last page; the pull animation is only closed.
            finishLoadingAnim(pullToRefreshListView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels HttpUtils requests under the "learn_chinese" tag when the fragment is destroyed.
        HttpUtils.cancel("learn_chinese");

    }

}
