/*
 * Lists the current user's meeting circles and shows an empty-state view when there are none. The
 * list is requested through getMeetingCircleList each time the activity resumes and on pull-down.
 * Replies arrive in updateView, which parses the "res" array into MeetBean items. With page at 1,
 * each reply replaces what the adapter shows. Pull-up does nothing.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.MeetActiveAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示用户的圈子列表，没有圈子时显示空白提示
 */
public class MeetingActiveActivity extends BaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView pull_meeting_listview;
    private FrameLayout no_active;
    /**
     * Holds the most recently parsed reply. list_adapter is the list shown by the adapter and is
     * changed in place so the adapter sees every update.
     */
    private List<MeetBean> list_meet = new ArrayList<>();
    private List<MeetBean> list_adapter = new ArrayList<>();
    private ImageButton hy_back;
    private int page = 1;
    private MeetActiveAdapter adapter;
    private String qbUserId;

    @Override
    public void initVariables() {
        // Sets up the inherited callback that the requests in function use.
        initCallback(1);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_person);

        pull_meeting_listview = (PullToRefreshListView) findViewById(R.id.pull_meeting_listview);
        no_active = (FrameLayout) findViewById(R.id.no_active);
        hy_back = (ImageButton) findViewById(R.id.hy_back);
        hy_back.setOnClickListener(this);
        pull_meeting_listview.setOnRefreshListener(this);
        pull_meeting_listview.getRefreshableView().setSelector(R.drawable.hide_listview_yellow_selector);
        adapter = new MeetActiveAdapter(this, list_adapter);
        pull_meeting_listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded whenever the activity comes back to the foreground, including the
        // first time it starts.
        function();
    }

    void function() {
        // The user id is read fresh from preferences on every request.
        qbUserId = SharedPreferencesUtils.getInstance().getQbNumber();
        HttpUtils.getMeetingCircleList(qbUserId, callback);
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject result, String url, int requestType) {
        // Ignores failed requests and replies without a "res" array.
        if (!isSuccess || result == null) {
            return;
        }
        List<MeetBean> parsed = JSON.parseArray(result.getString("res"), MeetBean.class);
        if (parsed == null) {
            return;
        }
        list_meet = parsed;
        // Clearing on page 1 keeps a refresh from appending duplicates to the old items.
        if (page == 1) {
            list_adapter.clear();
        }
        // The empty view appears only when the first page comes back empty.
        if (page == 1 && list_meet.size() == 0) {
            no_active.setVisibility(View.VISIBLE);
        } else {
            no_active.setVisibility(View.GONE);

        }
        list_adapter.addAll(list_meet);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        function();
        // The loading animation is ended right after the request is made, not in updateView.
        finishLoadingAnim(pull_meeting_listview);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hy_back:
                finish();
                break;

        }
    }
}
