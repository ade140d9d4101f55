package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.CollectInfo;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the collections saved on the server (the share board's "收藏"), ten a page; "编辑"
 * shows a check box on each row and the checked rows are deleted together.
 */
public class MyCollectionActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private static final int GET_LIST = 1, DELETE = 2;
    private final List<BaseChannelBean> list = new ArrayList<>();
    private CommonListAdapter<BaseChannelBean> adapter;
    private PullToRefreshListView listView;
    private TextView editText, emptyText;
    private View deleteBtn;
    private int page = 1;
    private boolean isEdit;

    @Override
    protected void initVariables() {
        initCodeCallback(GET_LIST);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collection);
        TitleUtil.initTitle(this, "我的收藏", null, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdit(!isEdit);
            }
        }, 0);
        editText = findViewById(R.id.mt_right_text);
        emptyText = findViewById(R.id.tv_empty);
        deleteBtn = findViewById(R.id.btn_delete);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        listView = findViewById(R.id.lv_collection);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new CommonListAdapter<>(list, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        if (!App.isLogin()) {
            LoginActivity.start(this);
            finish();
            return;
        }
        requestList();
    }

    private void requestList() {
        callback.setRequestType(GET_LIST);
        HttpUtils.getCollectionsList(new RequestParamsUtils.Build("getCollectionList")
                .putParams("uid", App.currentUser.uid)
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "10").encodeParams(), callback);
    }

    private void delete() {
        StringBuilder ids = new StringBuilder();
        for (BaseChannelBean bean : list) {
            if (bean.isChecked()) {
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
            }
        }
        if (ids.length() == 0) {
            ToastUtil.showToast(this, "请选择要删除的收藏");
            return;
        }
        callback.setRequestType(DELETE);
        HttpUtils.delCollection(new RequestParamsUtils.Build("deleteCollection")
                .putParams("uid", App.currentUser.uid)
                .putParams("ids", ids.toString()).encodeParams(), callback);
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        editText.setText(edit ? "取消" : "编辑");
        deleteBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        for (BaseChannelBean bean : list) {
            bean.setWillDelete(edit);
            bean.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject jsonObject, String info, int type) {
        finishLoadingAnim(listView);
        if (!isSuccess || jsonObject == null) {
            return;
        }
        if (type == DELETE) {
            if ("ok".equals(jsonObject.getString("msg")) || jsonObject.getBooleanValue("ok")) {
                page = 1;
                setEdit(false);
                requestList();
            } else {
                ToastUtil.showToast(this, "删除失败");
            }
            return;
        }
        if (page == 1) {
            list.clear();
        }
        List<CollectInfo> infos = JSON.parseArray(jsonObject.getString("contentList"), CollectInfo.class);
        if (infos != null) {
            for (CollectInfo item : infos) {
                BaseChannelBean bean = new BaseChannelBean();
                bean.setId(item.getId());
                bean.setTitle(item.getTitle());
                bean.setType(item.getType());
                bean.setCategory(item.getCategory());
                bean.setStatus(item.getZbStatus());
                bean.setH5url(item.getUrl());
                bean.setZbType(item.getZbType());
                bean.setPubtime(item.getCollectTime());
                bean.setWillDelete(isEdit);
                list.add(bean);
            }
        }
        if ("true".equals(jsonObject.getString("isLastPage"))) {
            initLastPageHint(listView);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            page++;
        }
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        initFirstPageHint(listView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        requestList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseChannelBean bean = (BaseChannelBean) parent.getItemAtPosition(position);
        if (bean == null) {
            return;
        }
        if (isEdit) {
            bean.setChecked(!bean.isChecked());
            adapter.notifyDataSetChanged();
        } else {
            ClickEventUtils.onChannelClick(this, bean, view);
        }
    }
}
