/*
 * Shows a paged, pull-to-refresh list of the attendees of the meeting whose siteId came in the
 * Intent. loadData asks HttpUtils for the current page and passes callback, and the response
 * arrives in updateView. updateView advances the page counter, replaces or extends attendeeList,
 * and then switches between the list and the empty-state text. Pulling down restarts from page 1;
 * pulling up requests whichever page the last response set.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.AttendeeListAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.AttendeeBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 参会人员列表
 */
public class AttendeeListActivity extends BaseFragmentActivity implements View.OnClickListener,
    PullToRefreshBase.OnRefreshListener2<ListView> {

    TextView tv_title;
    ImageButton iv_back;
    PullToRefreshListView lv_attendee;
    TextView tv_no_attendee;
    /**
     * The adapter holds this same list instance, so rows change by mutating it in place and then
     * calling notifyDataSetChanged.
     */
    private List<AttendeeBean> attendeeList = new ArrayList<>();
    private final int pageSize = 20;
    /**
     * The next page to request. The value 100 marks that the last page has already arrived.
     */
    private int page = 1;
    private String siteId;
    private AttendeeListAdapter attendeeListAdapter;
    private String uid;

    @Override
    public void initVariables() {
        initCodeCallback(1);
        siteId = getIntent().getStringExtra("siteId");
        // An empty uid means no one is logged in, which loadData checks before making any request.
        uid = App.currentUser != null ? App.currentUser.uid : "";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendee_list);
        tv_title = (TextView) findViewById(R.id.mt_title);
        tv_no_attendee = (TextView) findViewById(R.id.tv_no_attendee);
        iv_back = (ImageButton) findViewById(R.id.mt_back);
        lv_attendee = (PullToRefreshListView) findViewById(R.id.lv_attendee);
        tv_title.setText("参会人员");
        iv_back.setOnClickListener(this);
        lv_attendee.setRefreshing(true);
        // BOTH enables pull-down refresh and pull-up loading of further pages on the same list.
        lv_attendee.setMode(PullToRefreshBase.Mode.BOTH);
        lv_attendee.setOnRefreshListener(this);
        attendeeListAdapter = new AttendeeListAdapter(this, attendeeList);
        lv_attendee.setAdapter(attendeeListAdapter);
        TextView rightText = (TextView) findViewById(R.id.mt_right_text);
        rightText.setText("会议群聊");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showFunctionUpgradeDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void loadData() {
        // When logged out, no request is made. stopRefreshAction still ends the spinner and shows
        // the empty-state text if the list is empty.
        if ("".equals(uid)) {
            ToastUtil.showToast(this, "请先登录");
            stopRefreshAction();
            return;
        }
        // At the sentinel 100, a pull-up only stops the loading animation.
        if (page != 100) {
            HttpUtils.getMeetingAttendees(siteId, uid, page, callback);
        } else {
            finishLoadingAnim(lv_attendee);
        }
    }

    @Override
    public void updateView(boolean isResult, JSONObject json, String info, int method) {
        if (isResult) {
            if (json == null) {
                return;
            }
            // getString makes the check work whether the server sends ok as a boolean or as the
            // string "true".
            if (json.containsKey("ok") && "true".equals(json.getString("ok"))) {
                // On the last page the counter is set to the hard stop, so a further pull-up makes
                // no request.
                if (json.containsKey("isLastPage") && "true".equals(json.getString("isLastPage"))) {
                    initLastPageHint(lv_attendee);
                    page = 100;
                } else if (json.containsKey("page")) {
                    // The next request asks for the server's page plus one: a response for page 2
                    // makes the next pull-up request page 3.
                    page = json.getInteger("page") + 1;
                }
                String res = json.getString("res");
                try {
                    // A page-1 response replaces the list, as after a pull-down; later pages are
                    // appended. Any exception here, including a missing page field, is swallowed
                    // and leaves the list unchanged.
                    if (json.getInteger("page") == 1) {
                        attendeeList.clear();
                    }
                    List<AttendeeBean> newList = JSON.parseArray(res, AttendeeBean.class);
                    attendeeList.addAll(newList);
                    attendeeListAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            } else {
                ToastUtil.showToast(this, json.getString("message"));
            }
        }
        // Runs after both successful and failed responses, so the spinner stops and the visibility
        // reflects the list's current size.
        stopRefreshAction();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == iv_back.getId()) {
            finish();
        }
    }

    /**
     * The isShown checks mean visibility switches only when the wrong view is currently showing:
     * an empty list hides the ListView and shows the empty-state text, and a non-empty list does
     * the opposite.
     */
    private void stopRefreshAction() {
        finishLoadingAnim(lv_attendee);
        if (attendeeList.size() == 0) {
            if (lv_attendee.isShown()) {
                lv_attendee.setVisibility(View.GONE);
                tv_no_attendee.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_no_attendee.isShown()) {
                lv_attendee.setVisibility(View.VISIBLE);
                tv_no_attendee.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 before loading makes updateView clear the old rows when the first
        // page arrives.
        page = 1;
        initFirstPageHint(lv_attendee);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }
}
