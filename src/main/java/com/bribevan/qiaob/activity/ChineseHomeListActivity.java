/*
 * Lists hometown columns as a grid and opens ChineseHomeActivity for the one tapped. initView
 * registers the activity with EventBus before loadData starts GetChineseHomeListNetWork, and the
 * resulting GetChineseHomeListResponse arrives in onEventMainThread. That handler rebuilds
 * imageList, the list given to the grid adapter, and notifies it. The registration is undone in
 * onDestroy.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ChineseHomeListAdapter;
import com.bribevan.qiaob.base.BaseActivity_New;
import com.bribevan.qiaob.entity.ChineseHomeListEntity;
import com.bribevan.qiaob.network.GetChineseHomeListNetWork;
import com.bribevan.qiaob.response.GetChineseHomeListResponse;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChineseHomeListActivity extends BaseActivity_New {

    @ViewInject(R.id.gv_chinese_home_list)
    GridView gvChineseHomeList;

    @ViewInject(R.id.tv_title)
    TextView tvTitle;

    private ChineseHomeListAdapter chineseHomeListAdapter;

    /**
     * One map per column with keys pic, preColumn and qxName; the last two are passed on as
     * ChineseHomeActivity's intent extras.
     */
    private List<Map<String, String>> imageList= new ArrayList<Map<String, String>>();

    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chinese_home_list);
        ViewUtils.inject(this);

        // Registered here, before loadData sends its request, so the response event has a
        // subscriber.
        EventBus.getDefault().register(this);

        tvTitle.setText("侨乡");

        chineseHomeListAdapter = new ChineseHomeListAdapter(this, imageList);
        gvChineseHomeList.setAdapter(chineseHomeListAdapter);

        gvChineseHomeList.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void loadData() {
        new GetChineseHomeListNetWork(this).requestNetWork();
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(ChineseHomeListActivity.this, ChineseHomeActivity.class);
            // i indexes imageList directly, since the grid adds no header items.
            intent.putExtra("preColumn", imageList.get(i).get("preColumn"));
            intent.putExtra("qxName", imageList.get(i).get("qxName"));
            startActivity(intent);
        }
    };

    @Subscribe
    public void onEventMainThread(GetChineseHomeListResponse getChineseHomeListResponse) {
        // A null response or null list leaves the grid as it is.
        if (getChineseHomeListResponse == null || getChineseHomeListResponse.contentList == null) {
            return;
        }

        // The list is cleared and refilled in place, then the existing adapter is notified instead
        // of a new one being created.
        imageList.clear();

        List<ChineseHomeListEntity> contentList = getChineseHomeListResponse.contentList;

        for (ChineseHomeListEntity entity : contentList) {
            Map<String, String> map = new HashMap<>();
            map.put("pic", entity.columnLogo);
            map.put("preColumn", entity.columnCode);
            map.put("qxName", entity.columnName);
            imageList.add(map);
        }

        chineseHomeListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.backButton)
    public void onClick(View v) {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses a plain explicit intent with no extras, since initVariables reads none.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChineseHomeListActivity.class);
        context.startActivity(intent);
    }
}
