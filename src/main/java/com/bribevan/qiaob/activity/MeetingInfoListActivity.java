/*
 * Lists a meeting's itinerary entries. loadData builds a request URL from the "siteId" extra and
 * qbUserId, and a progress dialog shows while it loads. updateView parses the reply's data.msgs
 * array into EnrollModelBean objects and shows them through OtherInfoDetailAdapter. It also
 * publishes the list to MeetingConstants.ENROLL_MODEL_BEAN_LIST. Tapping an entry passes that bean
 * under the "bean" extra: to DataListActivity when its name is "会议资料", otherwise to
 * MeetingInfoDetailsActivity.
 */
package com.bribevan.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.OtherInfoDetailAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.MeetingConstants;

import java.io.Serializable;
import java.util.List;

/**
 * 会议行程 ListView 显示 Activity
 */

public class MeetingInfoListActivity extends AppActivity {

    /**
     * 标题
     */
    private static final String TITLE = "会议行程";
    /**
     * 显示数据信息的控件
     */
    private ListView mMeetingInfoList;
    /**
     * 进入会议时，获取的会议的 id 号（在请求对应接口需要）
     */
    private String siteId;
    /**
     * 会议行程的数据列表
     */
    private List<EnrollModelBean> list;

    @Override
    protected void initVariables() {
        super.initVariables();

        /*
         * 获取传递过来的数据
         */
        siteId = getIntent().getStringExtra("siteId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_meeting_info);

        /*
         * 调用父类对应的方法
         */
        super.initView(savedInstanceState);

        /*
         * 初始控件
         */
        mMeetingInfoList = (ListView) findViewById(R.id.meeting_info_list);
        mMeetingInfoList.setSelector(R.drawable.hide_listview_yellow_selector);
        setCustomTitle(TITLE);

        /*
         * 设置加载对话框
         */
        if (mProgressDialog == null) {
            // An inherited dialog is reused if one already exists, so repeated initView calls do
            // not stack dialogs; updateView dismisses it.
            mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
        } else {
            mProgressDialog.show();
        }

        /*
         * 给 ListView 中的 Item 设置点击事件
         */
        mMeetingInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list is assigned in the same step that sets the adapter, so any clickable
                // position indexes the list the adapter is showing.
                if ("会议资料".equals(list.get(position).getName())) {
                    Intent intent = new Intent(MeetingInfoListActivity.this, DataListActivity.class);
                    // The cast picks the Serializable overload of putExtra; the receiving activity
                    // casts the extra back to EnrollModelBean.
                    intent.putExtra("bean", (Serializable) list.get(position));
                    startActivity(intent);
                } else {
                    /*
                     * 进入要显示的 Activity 中
                     */
                    Intent intent = new Intent(MeetingInfoListActivity.this, MeetingInfoDetailsActivity.class);
                    intent.putExtra("bean", (Serializable) list.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // siteId is appended right after CUSCONTENT_MYSITE_URL and qbUserId after "&qbUserId=",
        // with no encoding; for siteId "12" and qbUserId "7" the URL ends in "12&qbUserId=7".
        HttpUtils.getMeetingInfo(MeetingConstants.CUSCONTENT_MYSITE_URL + siteId + "&qbUserId=" + qbUserId, this.callback);
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject object, String description, int code) {
        // The dialog is closed before the success check, so a failed request does not leave it
        // spinning.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (isSuccess) {
            /*
             * 获取对应的数据，转换成其他需要的格式
             */
            String jsonObject = object.getJSONObject("data").getString("msgs");
            // Each successful reply replaces list and builds a new adapter rather than appending
            // to the old data.
            list = JSON.parseArray(jsonObject, EnrollModelBean.class);
            MeetingConstants.ENROLL_MODEL_BEAN_LIST = list;
            OtherInfoDetailAdapter adapter = new OtherInfoDetailAdapter(this, list);
            mMeetingInfoList.setAdapter(adapter);
        }
    }

}
