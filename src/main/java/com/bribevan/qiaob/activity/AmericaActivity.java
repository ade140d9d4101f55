/*
 * Android screen that shows a paged list of news items in a pull-to-refresh list. Pulling down
 * resets the page counter to 1, and pulling up advances it. Either way, loadData sends a request
 * for that page with the shared callback. updateView then replaces or extends the backing list
 * from the response and tells the adapter to redraw. Tapping a row passes the matching item to
 * ClickEventUtils.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 美国
 */
public class AmericaActivity extends BaseLoadActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    @BindView(R.id.america_listview)
    public PullToRefreshListView americaListView;
    private CommonListAdapter americaAdapter;
    private List<Detail> list = new ArrayList<>();
    /**
     * One-based page number sent as the "page" parameter. Page 1 replaces the list contents, and
     * higher pages append to it.
     */
    private int page = 1;

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void initVariables() {
        initCodeCallback(1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_america);
        ButterKnife.bind(this);
        americaListView.setMode(PullToRefreshBase.Mode.BOTH);
        americaListView.setOnRefreshListener(this);
        americaAdapter = new CommonListAdapter(list, this);
        americaListView.setAdapter(americaAdapter);
        americaListView.setOnItemClickListener(this);
        initLoadView(americaListView);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {
        // Page size is fixed at 24 and the channel is fixed. The page field is read at call time,
        // so callers set it before calling loadData.
        String params = new RequestParamsUtils.Build("japan")
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "24").putParams("channel", "new-york-city").encodeParams();

        HttpUtils.getCountryNewsList(params, callback);
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject object, String info, int isFirstPageOrLoadMore) {
        finishLoadingAnim();
        cancelTimeTask();
        if (isSuccess&&object!=null) {
            if (object.containsKey("status")) {
                String status = object.getString("status");
                if ("success".equals(status)) {
                    if (object.containsKey("contentList")) {
                        String japan = object.getString("contentList");
                        // Clearing only on page 1 makes a refresh replace the rows instead of
                        // duplicating them. For example, page 2 adds up to 24 more items after the
                        // first 24.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(JSON.parseArray(japan, Detail.class));
                        americaAdapter.notifyDataSetChanged();
                    }
                    if (object.containsKey("isLastPage")) {
                        // Only matches when the value equals the string "true".
                        if ("true".equals(object.get("isLastPage"))) {
                            initLastPageHint(americaListView);
                        }
                    }

                }
            }
        }
        // Runs whether or not the response succeeded, so the refresh indicator is released even on
        // failure.
        finishLoadingAnim(americaListView);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reset must come before loadData because loadData reads page.
        page = 1;
        loadData();
        initFirstPageHint(americaListView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page += 1;
        loadData();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (list.size() != 0) {
            // Position is treated as one past the list index, so a tap on position 1 reads item 0.
            // The size check above prevents reading from an empty list.
            Detail detail = list.get(position - 1);
            ClickEventUtils.onChannelClick(this, detail, view);
        }
    }
}
