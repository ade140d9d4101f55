/*
 * Shows a paged, pull-to-refresh list of news items, 24 per page, for the channel passed in the
 * "channel3" argument. loadData sends the current page and channel, and updateView parses
 * contentList into japanList, the adapter's backing list. When the first page is empty a default
 * picture is shown. Pull-down restarts at page 1, and pull-up advances the page before requesting.
 */
package com.bribevan.qiaob.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.JapanListAdapter;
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
 * 日本新闻频道
 */
public class JapanFragment extends BaseLoadingFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {
    private PullToRefreshListView pullToRefreshListView;
    private JapanListAdapter adapter;
    /**
     * Page sent by loadData; changed only by the two pull handlers.
     */
    private int page = 1;

    private ImageView defaultPic;
    List<Detail> japanList = new ArrayList<>();
    private String type;

    @Override
    public void initVariables() {
        super.initVariables();
        // Sent as the channel request parameter; null when the argument lacks this key.
        type = getArguments().getString("channel3");

    }

    @Override
    protected int setLayoutId() {
        return R.layout.news_channel_list;
    }

    @Override
    public void initView() {
        pullToRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.news_channel_listView);
        defaultPic = (ImageView) view.findViewById(R.id.iv_default_pic);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new JapanListAdapter<>(context, japanList);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.getRefreshableView().setSelector(R.drawable.hide_listview_yellow_selector);
        pullToRefreshListView.setOnItemClickListener(this);

        // Sets the loading background, then starts the loading animation on the inflated view.
        changeLoaingAnimBackGround(R.drawable.qb_channle_loading_pic);
        initLoadingAnim(view);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    protected void loadData() {
        // Page size is fixed at 24, while the page number comes from the shared page field.
        String params = new RequestParamsUtils.Build("japan").putParams("page", String.valueOf(page))
                .putParams("pageSize", "24").putParams("channel", type)
                .encodeParams();
        HttpUtils.getCountryNewsList(params, callback);
    }

    @Override
    public void updateView(boolean success, JSONObject object, String info, int type) {
        // Only a response whose status is "success" changes the list; any other response leaves it
        // as it was and only finishes the animation.
        if (success && object.containsKey("status")) {
            String status = object.getString("status");
            if ("success".equals(status)) {
                loadSuccess();
                if (object.containsKey("contentList")) {
                    String japan = object.getString("contentList");
                    List<Detail> tempList = JSON.parseArray(japan, Detail.class);
                    // On the first page the default picture shows when nothing came back, and the
                    // old items are cleared before appending.
                    if (page == 1) {
                        if (tempList == null || tempList.size() == 0) {
                            defaultPic.setVisibility(View.VISIBLE);
                        } else {
                            defaultPic.setVisibility(View.GONE);
                        }
                        japanList.clear();
                    }
                    // A null parse result adds nothing but keeps any cleared state.
                    if (tempList != null) {
                        japanList.addAll(tempList);
                    }
                    // Notifies on page 1 so a cleared list is redrawn even when empty, and
                    // otherwise only when the list has items.
                    if (page == 1 || japanList.size() != 0) {
                        adapter.notifyDataSetChanged();
                    }
                }
                if (object.containsKey("isLastPage")) {
                    // Matches only when the stored value equals the string "true"; any other
                    // value, such as a Boolean, leaves the hint off.
                    if (object.get("isLastPage").equals("true")) {
                        initLastPageHint(pullToRefreshListView);
                    }
                }
            }
        }
        finishLoadingAnim(pullToRefreshListView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to the first page so the next response clears and refills the list.
        page = 1;
        loadData();
        initFirstPageHint(pullToRefreshListView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before requesting, e.g. page 1 becomes 2, with no check for a last page.
        page = page + 1;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one ahead of list indices: position 1 maps to japanList.get(0).
        Detail detail = japanList.get(position - 1);
        ClickEventUtils.onChannelClick(context, detail, view);
    }
}
