/*
 * Shows one meeting notice as HTML. initVariables reads an EnrollModelBean from the launching
 * intent's "bean" extra. initView titles the screen with the bean's name, and loadData requests
 * the bean's selectUrl. A successful reply is rendered in a WebView. All three steps share the
 * bean field, so initVariables must run before the other two.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.MeetingConstants;

/**
 * 会议须知单个显示 Activity
 */

public class MeetingInfoDetailsActivity extends AppActivity {

    private WebView mRegNotice;
    private TextView mReadAlready;
    private EnrollModelBean bean;

    @Override
    protected void initVariables() {
        super.initVariables();

        /*
         * 获取传递过来的值
         */
        bean = (EnrollModelBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_read_enroll);

        /*
         * 调用父类对应的方法
         */
        super.initView(savedInstanceState);

        /*
         * 初始化控件
         */
        mReadAlready = (TextView) findViewById(R.id.read_already);
        mRegNotice = (WebView) findViewById(R.id.regNotice);

        // The "already read" label is not needed on this screen, so it is hidden. bean.getName()
        // throws a NullPointerException if the intent carried no "bean" extra.
        mReadAlready.setVisibility(View.GONE);
        setCustomTitle(bean.getName());
    }

    @Override
    protected void loadData() {
        // The bean's own URL is the request address, so each notice item decides which page is
        // fetched.
        HttpUtils.getMeetingInfo(bean.getSelectUrl(), this.callback);
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject object, String description, int code) {
        if (isSuccess) {
            // The "data" string is loaded with the API base URL as its base, so relative links and
            // images in the HTML resolve against it; nothing is loaded when the request fails.
            mRegNotice.loadDataWithBaseURL(MeetingConstants.BASE_API_URL, object.getString("data"), "text/html", "utf-8", null);
        }
    }
}
