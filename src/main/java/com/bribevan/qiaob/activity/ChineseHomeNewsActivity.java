package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.adapter.ChannelListAdapter;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The news of one sub-column, 24 a page: of a hometown ("intentSource" qx: "qxName", "preColumn",
 * "localColumn") or of the food and health channel (sh: "columnName", "mainChannelCode",
 * "channelCode").
 */
public class ChineseHomeNewsActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private final List<BaseChannelBean> list = new ArrayList<>();
    private ChannelListAdapter adapter;
    private PullToRefreshListView listView;
    private boolean isQx;
    private int page = 1;

    @Override
    protected void initVariables() {
        isQx = "qx".equals(getIntent().getStringExtra("intentSource"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chinese_home_news);
        Intent intent = getIntent();
        TitleUtil.initTitle(this, intent.getStringExtra(isQx ? "qxName" : "columnName"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.news_channel_listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new ChannelListAdapter(list, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (isQx) {
            Httputils.HttpPost(ParamsUtils.initParams(new ParamsEntity.Builder("getqxnews").preColumn(intent.getStringExtra("preColumn"))
                    .localColumn(intent.getStringExtra("localColumn")).page(String.valueOf(page)).pageSize("24").builder()),
                    "http://news.example/api/qxlist.do", new Httputils.CallBack() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            show(result, "contentlist", "islastpage");
                        }

                        @Override
                        public void onFailure(String errorString) {
                            finishLoadingAnim(listView);
                        }
                    });
        } else {
            HttpUtils.getHuaJiaoNewsList(new RequestParamsUtils.Build(intent.getStringExtra("mainChannelCode"))
                    .putParams("channelCode", intent.getStringExtra("channelCode"))
                    .putParams("page", String.valueOf(page)).putParams("pageSize", "24").encodeParams(), new HttpCallback(true) {
                @Override
                protected void onSuccess(JSONObject object, int requestType) {
                    show(object, "contentList", "isLastPage");
                }

                @Override
                public void onError(JSONObject jsonObject, String body, int requestType) {
                    finishLoadingAnim(listView);
                }
            });
        }
    }

    private void show(JSONObject result, String listKey, String lastKey) {
        finishLoadingAnim(listView);
        if (result == null || !result.containsKey(listKey)) {
            return;
        }
        if (page == 1) {
            list.clear();
        }
        list.addAll(JSON.parseArray(result.getString(listKey), Detail.class));
        if (Boolean.parseBoolean(result.getString(lastKey))) {
            initLastPageHint(listView);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        initFirstPageHint(listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof BaseChannelBean) {
            ClickEventUtils.onChannelClick(this, (BaseChannelBean) item, view);
        }
    }
}
