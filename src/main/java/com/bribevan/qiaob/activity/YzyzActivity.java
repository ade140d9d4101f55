/*
 * Shows a paged news list fetched by HTTP POST, and a tap on an item opens NewsDetailActivity with
 * that item's type and id. function() posts the request, and on status "success" freshListViewDate
 * parses "contentList" into Detail objects. Those objects are appended to list1, which backs the
 * adapter. page holds the next page to ask for, and isLastPage stops further pull-up requests. The
 * first request is sent from initView, and its params are kept for reloadData.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.TextAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.bribevan.qiaob.utils.AddParams;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class YzyzActivity extends BaseLoadActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView yzyz_list;
    private TextAdapter lAdapter;
    ListView lv;
    private ImageView return_yzyz;

    private int page = 1;
    private boolean isLastPage = false;
    int token = 0;

    List<Detail> list1 = new ArrayList<>();
    List<Detail> list2 = new ArrayList<>();
    /**
     * Params of the first request, built in initView and reused by reloadData.
     */
    private RequestParams params;
    String url = "http://news.portal.example/api/news/qwlist.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Only a toast is shown; setup goes on and the request is still attempted.
        if (!InternetUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "没有连接网络!");

        }

    }


    /**
     * Both callbacks end the refresh indicator after 1000 ms. The loading animation and timer stop
     * only when a non-null object arrives.
     */
    public void function(RequestParams params) {

        Httputils.HttpPost(params, url, new Httputils.CallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object != null) {
                    finishLoadingAnim();
                    cancelTimeTask();
                }
                // A null object or a status other than "success" leaves the list unchanged.
                String status = object != null ? object.getString("status") : null;

                if ("success".equals(status)) {

                    freshListViewDate(object);
                }
                yzyz_list.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        yzyz_list.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(String error) {
                yzyz_list.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        yzyz_list.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 刷新数据
     */
    private void freshListViewDate(JSONObject object) {

        String contentlist = object.getString("contentList");

        // list2 is replaced by each new page and holds only that page's items.
        list2 = JSON.parseArray(contentlist, Detail.class);

        // Page 1 is a refresh, so old items are cleared before the new ones are appended.
        if (page == 1) {
            list1.clear();
        }
        list1.addAll(list2);
        lAdapter.notifyDataSetChanged();

        // The flag is updated only when the field is present; otherwise the previous value stays.
        if (object.getString("isLastPage") != null) {
            isLastPage = Boolean.parseBoolean(object.getString("isLastPage"));
        }

        if (isLastPage) {
            yzyz_list.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.loaded_all));
            yzyz_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loaded_all));
            yzyz_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.loaded_all));
        } else {
            // For example, a response for page "3" sets page to 4. A missing or non-numeric page
            // throws here.
            page = Integer.valueOf(object.getString("page")) + 1;

        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Resets paging so pull-up loading works again after the last page was reached.
        page = 1;
        isLastPage = false;
        yzyz_list.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label));
        yzyz_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        yzyz_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_release_label));

        // Page 1 with page size 24, the same query the first load sends.
        ParamsEntity infoParamsEntity = new ParamsEntity.Builder("xxcx")
                .channelCode("rcyj")
                .page(String.valueOf(1))
                .pageSize(String.valueOf(24))
                .builder();

        RequestParams params = ParamsUtils.initParams(infoParamsEntity);
        function(params);

        // Ends the indicator on a timer here as well as in the request callbacks.
        yzyz_list.postDelayed(new Runnable() {

            @Override
            public void run() {
                yzyz_list.onRefreshComplete();
            }
        }, 1000);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sends the page that freshListViewDate stored, which advances only when a response
        // arrives.
        if (!isLastPage) {

            ParamsEntity infoParamsEntity = new ParamsEntity.Builder("xxcx")
                    .channelCode("rcyj")
                    .page(String.valueOf(page))
                    .pageSize(String.valueOf(24))
                    .builder();

            RequestParams params = ParamsUtils.initParams(infoParamsEntity);
            function(params);
        } else {
            yzyz_list.post(new Runnable() {

                @Override
                public void run() {
                    yzyz_list.onRefreshComplete();
                }
            });
        }
    }

    /**
     * listView的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long i) {

        Intent intent = new Intent();
        // The clicked position is one ahead of the list1 index, so position - 1 picks the item.
        intent.putExtra("xy_type", list1.get(position - 1).getType());
        intent.putExtra("id", list1.get(position - 1).getId());
        intent.setClass(this, NewsDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void initVariables() {
        super.initVariables();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yzyz);
        yzyz_list = (PullToRefreshListView) findViewById(R.id.yzyz_list);
        return_yzyz = (ImageView) findViewById(R.id.return_yzyz);
        return_yzyz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lv = yzyz_list.getRefreshableView();
        yzyz_list.setMode(PullToRefreshBase.Mode.BOTH);
        lAdapter = new TextAdapter(this, list1, 0, 1);
        yzyz_list.setAdapter(lAdapter);
        yzyz_list.setOnRefreshListener(this);
        yzyz_list.getRefreshableView().setSelector(R.drawable.hide_listview_yellow_selector);
        yzyz_list.setOnItemClickListener(this);

        // The first page of 24 items is sent here; loadData is left empty.
        params = AddParams.addParams("xxcx", "rcyj", 1, 24);
        function(params);
        initLoadView(yzyz_list);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void reloadData() {
        // Resends the stored first-request params.
        function(params);

    }
}
