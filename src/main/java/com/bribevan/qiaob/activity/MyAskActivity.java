/*
 * Shows the current user's own questions in a pull-to-refresh list, loaded ten per page. Pulling
 * down resets to page 1 and reloads. Pulling up asks for the next page unless the server has
 * already reported the last one. loadData sends the request as Base64-encoded JSON in a single
 * "data" body field. Its callback merges the results into list_listview, which the adapter shares,
 * then updates the paging state and footer labels. page and isLastPage are the paging state that
 * the refresh handlers and the callback both read and write.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.MyAskAdapter;
import com.bribevan.qiaob.base.BaseActivity_New;
import com.bribevan.qiaob.entity.PolicyListBean;
import com.bribevan.qiaob.utils.Httputils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 我的提问
 */
@ContentView(R.layout.activity_my_ask)
public class MyAskActivity extends BaseActivity_New implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.myask_listview)
    PullToRefreshListView myask_listView;
    @ViewInject(R.id.no_ask)
    FrameLayout no_askFrameLayout;
    MyAskAdapter adapter;

    String url = "http://qb.example/api/bbs/getMyAsk";
    /**
     * Next page to request, counting from 1; after each page that is not the last, it is set to
     * the server's page plus one.
     */
    int page = 1;
    private boolean isLastPage = false;
    /**
     * The same list instance is handed to MyAskAdapter, so it is only cleared and appended to,
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<PolicyListBean> list_listview = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewUtils.inject(this);
        tvTitle.setText("我的提问");
        adapter = new MyAskAdapter(list_listview,this);
        myask_listView.setAdapter(adapter);
        myask_listView.getRefreshableView().setSelector(R.drawable.hide_listview_yellow_selector);
        // BOTH enables pull-down at the top and pull-up at the bottom, which go to
        // onPullDownToRefresh and onPullUpToRefresh respectively.
        myask_listView.setMode(PullToRefreshBase.Mode.BOTH);
        myask_listView.setOnRefreshListener(this);
    }

    @OnClick(R.id.tv_action_back)
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void loadData() {
        RequestParams params = new RequestParams();

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("action", "getMyAsk");
        paramsMap.put("uid", App.currentUser.uid);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pageSize", "10");

        // 参数以Base64编码的JSON提交
        String jsonParams = JSON.toJSONString(paramsMap, true);
        // The map is serialized as pretty-printed JSON (second argument true), then Base64-encoded
        // with DEFAULT flags, which wrap lines. The server receives the result as the "data"
        // parameter.
        String encode = Base64.encodeToString(jsonParams.getBytes(), Base64.DEFAULT);
        params.addBodyParameter("data", encode);

        Httputils.HttpPost(params, url, new Httputils.CallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                String contentlist = object.getString("contentList");
                // A first-page reply replaces the list's contents and later pages append to it. If
                // the first page comes back empty, the no-questions frame is shown.
                if (page == 1) {
                    list_listview.clear();
                }
                if (page == 1 && JSON.parseArray(contentlist, PolicyListBean.class).size() == 0) {
                    no_askFrameLayout.setVisibility(View.VISIBLE);
                }
                list_listview.addAll(JSON.parseArray(contentlist, PolicyListBean.class));
                adapter.notifyDataSetChanged();
                // When the reply has no isLastPage field, the value from the previous reply is
                // kept.
                if (object.getString("isLastPage") != null) {
                    isLastPage = Boolean.parseBoolean(object.getString("isLastPage"));
                }
                if (isLastPage) {
                    myask_listView.getLoadingLayoutProxy(false, true)
                            .setPullLabel(getString(R.string.loaded_all));
                    myask_listView.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel(
                                    getString(R.string.loaded_all));
                    myask_listView.getLoadingLayoutProxy(false, true)
                            .setReleaseLabel(
                                    getString(R.string.loaded_all));
                } else {
                    // Example: a reply with page "2" that is not the last page sets page to 3, so
                    // the next pull-up asks for page 3.
                    page = Integer.valueOf(object.getString("page")) + 1;
                }
                // On both success and failure, refresh completion runs one second later, ending
                // the header or footer animation.
                myask_listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myask_listView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(String content) {
                myask_listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myask_listView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before loadData, so the callback treats the reply as page 1 and clears the list.
        // The footer labels are restored because an earlier last-page reply replaced them.
        page = 1;
        isLastPage = false;
        myask_listView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label));
        myask_listView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        myask_listView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_release_label));
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isLastPage) {
            loadData();
        } else {
            // On the last page no request is made, and completion is posted so the pull-up spinner
            // stops after this callback returns.
            myask_listView.post(new Runnable() {
                @Override
                public void run() {
                    myask_listView.onRefreshComplete();
                }
            });
        }
    }

}
