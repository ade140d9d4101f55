/*
 * Shows pushed-message history as a paged list grouped under date rows and keeps a saved clear
 * time that limits what the server returns. loadData sends that time, the page and a size of 10
 * through HttpUtils, and the reply reaches updateView, which hands successful replies to
 * initAdapterData(JSONObject). That method parses contentList, resets the list on page 1, inserts
 * date rows through initAdapterData(List) and updates page and isLastPage. An empty first page
 * goes to clearAllData, which empties the list, saves a new clear time and shows the placeholder.
 * dataList is static, so the rows outlive any one fragment.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ReadAndPushAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.ReadHistory;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送历史页面
 */

public class PushHistoryFragment extends BaseLoadingFragment implements PullToRefreshBase.OnRefreshListener2, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {


    private PullToRefreshListView pullToRefreshListView;
    /**
     * The list is static, so every instance and a recreated fragment share the same
     * rows.
     */
    private static List<ReadHistory> dataList = new ArrayList<>();
    private ReadAndPushAdapter readAndPushAdapter;
    /**
     * Next page to request; 1 means the next reply replaces the list.
     */
    private int page = 1;
    private boolean isLastPage = false;
    private Activity activity;
    /**
     * JSON keys read from the reply object.
     */
    String contentKey = "contentList";
    String lastPageKey = "isLastPage";
    /**
     * Label of the last date row added; it carries across pages so a later page continues the same
     * group instead of repeating its row.
     */
    private String tempTime;
    /**
     * Loaded from preferences in loadData and sent as "time".
     */
    private String clearTime = "";//记录上次清空的时间
    private ImageView defaultPic;


    public static PushHistoryFragment newInstance() {
        return new PushHistoryFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_push_history_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        activity = getActivity();
        defaultPic = (ImageView) view.findViewById(R.id.iv_default_pic);
        // Tapping the placeholder retries the load with the current page.
        defaultPic.setOnClickListener(this);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_history_list);
        pullToRefreshListView.setOnScrollListener(this);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        readAndPushAdapter = new ReadAndPushAdapter(activity, dataList);
        pullToRefreshListView.setAdapter(readAndPushAdapter);
        pullToRefreshListView.setOnItemClickListener(this);
    }


    @Override
    public void loadData() {
        // Read again on each request so a clear done just before takes effect.
        clearTime = SharedPreferencesUtils.getInstance().getData("clear_push_time");
        HttpUtils.getPushHistoryList(new RequestParamsUtils.Build("historyList").putParams("time", clearTime).putParams("page", String.valueOf(page)).putParams("pageSize", "10").encodeParams(), callback);
    }

    //获取网络数据
    @Override
    public void updateView(boolean isSuccess, JSONObject object, String info, int type) {
        // When the request failed, nothing changes except closing the header.
        if (isSuccess) {
            String status = object.getString("status");
            if ("success".equals(status)) {
                initAdapterData(object);
            } else {
                // A reply whose status is not "success" shows the server's msg and keeps the
                // current rows.
                ToastUtil.showToast(context, object.getString("msg"));
                finishLoadingAnim(pullToRefreshListView);
                return;
            }

        }
        finishLoadingAnim(pullToRefreshListView);
    }

    /**
     * 初始化数据
     *
     * @param object 获取的数据
     */
    private void initAdapterData(JSONObject object) {
        List<ReadHistory> list = JSON.parseArray(object.getString(contentKey), ReadHistory.class);
        // A null parse result makes this the last page.
        if (list!=null) {
            if (page == 1) {
                // An empty first page calls clearAllData, which also saves the current time as the
                // new clear time, and returns before isLastPage is read.
                if (list.size() == 0) {
                    //清空数据显示默认图
                    clearAllData();
                    return;
                } else {
                    //如果是第一页,清空原先的数据
                    dataList.clear();
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    defaultPic.setVisibility(View.GONE);
                }
            }
            if (list.size() > 0) {
                //显示数据
                initAdapterData(list);
                readAndPushAdapter.notifyDataSetChanged();
            }
            // A reply without the key keeps the previous isLastPage.
            if (object.containsKey(lastPageKey)) {
                isLastPage = Boolean.parseBoolean(object.getString(lastPageKey));
            }
            if (isLastPage) {
                initLastPageHint(pullToRefreshListView);
            } else {
                // The next page comes from the reply's own page field, e.g. page 2 in the reply
                // sets page to 3.
                page = object.getInteger("page") + 1;
            }
        }else {
            isLastPage = true;
        }
    }


    /**
     * Inserts a date row whenever the label changes, e.g. labels A, A, B give [A row, item, item,
     * B row, item]. The first item of page 1 always opens a group; an empty label adds the item
     * with no date row.
     */
    private void initAdapterData(List<ReadHistory> tempList) {
        if (tempList == null) {
            return;
        }
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            ReadHistory histroy = tempList.get(i);
            if (i == 0 && page == 1) {
                //记录第一次进来的时间
                tempTime = TimeUtils.initHistroyTime(histroy.getPubtime());
                //添加time条目
                ReadHistory readHistory = new ReadHistory();
                readHistory.setShowTime(tempTime);
                readHistory.setTimeShow(true);
                dataList.add(readHistory);
                //添加数据
                histroy.setTimeShow(false);
                dataList.add(histroy);
            } else {
                //按时间分组,时间变化时插入一条时间条目
                String s = TimeUtils.initHistroyTime(histroy.getPubtime());
                // An empty label neither starts a group nor changes tempTime.
                if (!TextUtils.isEmpty(s)) {
                    //如果时间不相等
                    if (!s.equals(tempTime)) {
                        ReadHistory readHistory = new ReadHistory();
                        readHistory.setShowTime(s);
                        readHistory.setTimeShow(true);
                        dataList.add(readHistory);
                        tempTime = s;//记录当前分组的时间
                    } else {
                        // timeShow is set false only in this branch; an item opening a new group
                        // keeps its parsed value.
                        histroy.setTimeShow(false);
                    }

                }
                dataList.add(histroy);
            }
        }
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    //条目点击监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the pull-to-refresh header, hence minus one; rows with an empty id are
        // skipped.
        if (!TextUtils.isEmpty(dataList.get(position - 1).getId())) {
            ClickEventUtils.onChannelClick(activity, dataList.get(position - 1), view);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets paging so the next reply replaces the list.
        page = 1;
        isLastPage = false;
        initFirstPageHint(pullToRefreshListView);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // On the last page no request is made; the header is only closed.
        if (!isLastPage) {
            loadData();
        } else {
            finishLoadingAnim(pullToRefreshListView);
        }
    }

    /**
     * Does nothing until initView has created the adapter; afterwards it empties the shared list
     * and saves the current time, so later loads send that time.
     */
    public void clearAllData() {
        if (readAndPushAdapter != null) {
            dataList.clear();
            readAndPushAdapter.notifyDataSetChanged();
            //记录清除的时间
            SharedPreferencesUtils.getInstance().saveData("clear_push_time", TimeUtils.getCurrentTime()).apply();
            pullToRefreshListView.setVisibility(View.GONE);
            defaultPic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Checks R.id.iv_default_pic, the view the listener was set on.
            case R.id.iv_default_pic:
                // Retries with the current page.
                loadData();
                break;
        }
    }
}
