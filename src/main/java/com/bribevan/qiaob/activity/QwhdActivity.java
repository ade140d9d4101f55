/*
 * Lists meetings for the user in a pull-to-refresh list and opens a detail screen for a tapped
 * entry. initData sends a GET with the page number, a page size of ten and the user's number from
 * shared preferences. It appends the parsed MeetBean entries to listMore, which the adapter
 * displays. Paging state lives in page and isLastPage: pull-down resets to page 1, pull-up
 * advances page before requesting, and each reply sets page to the value the server returns. The
 * first page is requested from onResume, and reloadData lets the base class request again.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galbetor.qiaob.utils.Constants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.FirstZxAdapter2;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.utils.Httputils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 侨务活动
 */
@ContentView(R.layout.active_meeting_fragment)
public class QwhdActivity extends BaseLoadActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.active_meeting_lv)
    PullToRefreshListView meetingPullLv;
    FirstZxAdapter2 listFirstAdapter;
    private String meetingId;
    private int page = 1;
    private boolean isLastPage = false;
    /**
     * Relative path appended to the shared base API address in Constants.
     */
    private String meetUrlString = Constants.BASE_API_URL + "conference/list";
    private String qbNumber;

    /**
     * Backing list of the adapter: cleared for page 1 and appended to otherwise, and onItemClick
     * indexes into it.
     */
    private List<MeetBean> listMore = new ArrayList<MeetBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults before returning the resources, so the
        // font scale returns to 1 and text on this screen does not follow the system font size
        // setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @OnClick(R.id.tv_action_back)
    public void onClickLeft(View v) {
        onBackPressed();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ViewUtils.inject(this);
        tvTitle.setText("会议");
        meetingPullLv.setOnItemClickListener(this);
        meetingPullLv.setMode(PullToRefreshBase.Mode.BOTH);
        meetingPullLv.setOnRefreshListener(this);
        // The adapter receives listMore by reference, so later changes reach it through
        // notifyDataSetChanged.
        listFirstAdapter = new FirstZxAdapter2(this, listMore,2);
        meetingPullLv.setAdapter(listFirstAdapter);
        // Hands the viewContainer to the base class's loading-view methods and starts the loading
        // animation. The success callback later calls finishLoadingAnim and cancelTimeTask.
        mViewContainer = findViewById(R.id.viewContainer);
        initLoadView(mViewContainer);
        onStartRequest();
        initLoadingAnim();
        initPostDelay();
    }

    public void initData() {
        qbNumber = SharedPreferencesUtils.getInstance().getQbNumber();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "getConferenceList");
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("qbUserId", qbNumber);
        params.addQueryStringParameter("size", "10");
        Httputils.HttpGet(params, meetUrlString, new Httputils.CallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                // Every successful reply ends the loading animation and the pending task before
                // the data is parsed.
                finishLoadingAnim();
                cancelTimeTask();
                if (object != null) {
                    finishLoadingAnim();
                }
                // The "data" field is parsed as a MeetBean array, kept in list and appended to
                // listMore.
                String message = object.getString("data");
                List<MeetBean> list =  JSON.parseArray(message, MeetBean.class);
                QwhdActivity.this.list = list;
                if (page == 1) {
                    listMore.clear();
                }
                listMore.addAll(QwhdActivity.this.list);
                listFirstAdapter.notifyDataSetChanged();
                if (object.getString("isLastPage") != null) {
                    isLastPage = Boolean.parseBoolean(object.getString("isLastPage"));
                }
                if (isLastPage) {
                    meetingPullLv.getLoadingLayoutProxy(false, true)
                            .setPullLabel(getString(R.string.loaded_all));
                    meetingPullLv.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel(
                                    getString(R.string.loaded_all));
                    meetingPullLv.getLoadingLayoutProxy(false, true)
                            .setReleaseLabel(
                                    getString(R.string.loaded_all));
                } else {
                    // Unlike the question list, page is set to the server's page itself, not page
                    // plus one, and onPullUpToRefresh adds one before the next request. Example: a
                    // reply with page "2" leaves page at 2, and the next pull-up sends 3.
                    page = Integer.valueOf(object.getString("page"));
                }
                meetingPullLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meetingPullLv.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onFailure(String content) {
                meetingPullLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meetingPullLv.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests only while on page 1, so each resume reloads and replaces the first page. After
        // paging past it, coming back from a detail screen keeps the list as it is.
        if (page == 1) {
            initData();
        }
    }

    private List<MeetBean> list;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The tapped meeting's siteId is the only extra passed to MeetingInfoDetailActivity.
        // Example: the first row is at position 1 and maps to listMore.get(0).
        Intent intent = new Intent(this,
                MeetingInfoDetailActivity.class);
        // 列表带有下拉头部，位置需减一
        intent.putExtra("siteId", listMore.get(arg2 - 1).getSiteId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before initData, so the reply is treated as page 1 and clears the list. The footer
        // labels are restored because a last-page reply replaced them.
        page = 1;
        isLastPage = false;
        meetingPullLv.getLoadingLayoutProxy(false, true)
                .setPullLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label));
        meetingPullLv.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        meetingPullLv.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_release_label));
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isLastPage) {
            // Advanced before the request, so the query names the page after the one last
            // returned.
            page = page + 1;
            initData();
        } else {
            // When the last page has been reached, no request is made, and completion is posted to
            // end the pull-up spinner after this callback returns.
            meetingPullLv.post(new Runnable() {
                @Override
                public void run() {
                    meetingPullLv.onRefreshComplete();
                }
            });
        }
    }

    @Override
    protected void reloadData() {
        // Hook the base class calls to request again, using the current page value.
        initData();
    }

    protected void requestDate() {

    }
}
