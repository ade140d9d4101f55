/*
 * Shows a site's enrollment notice as HTML in a WebView and lets the user confirm they have read
 * it. One shared `callback` carries a request type, and that type decides which branch of
 * `updateView` handles each response. The activity starts with `GET_DATA` for the notice fetch.
 * Clicking the confirm button switches it to `HAS_READ` before posting. A successful confirmation
 * returns `RESULT_OK` to the caller and closes the screen.
 */
package com.bribevan.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.MeetingConstants;

public class ReadEnrollActivity extends AppActivity {
    private WebView mRegNotice;
    private TextView mReadAlready;
    private final static String TITLE = "报名须知";
    private String siteId;
    private String readed;
    /**
     * Request-type tags that `updateView` compares against to tell the notice fetch from the read
     * confirmation.
     */
    private final int GET_DATA = 1;
    private final int HAS_READ = 2;

    @Override
    protected void initVariables() {
        super.initVariables();
        siteId = getIntent().getStringExtra("siteId");
        readed = getIntent().getStringExtra("readed");
        callback.setRequestType(GET_DATA);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_read_enroll);
        super.initView(savedInstanceState);
        mReadAlready = (TextView) findViewById(R.id.read_already);
        mRegNotice = (WebView) findViewById(R.id.regNotice);
        setCustomTitle(TITLE);
        // An incoming `readed` value of "1" marks the notice as already confirmed, so the button
        // is greyed out and disabled.
        if("1".equals(readed)) {
            mReadAlready.setEnabled(false);
            mReadAlready.setBackgroundColor(Color.LTGRAY);
        }
        // Shown before `loadData` runs and dismissed only in the `GET_DATA` branch of
        // `updateView`.
        mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
        mReadAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type must be switched before posting, so the reply is routed to the
                // confirmation branch and not treated as notice content.
                callback.setRequestType(HAS_READ);
                HttpUtils.postMeetingInfo(MeetingConstants.CUSCONTENT_SAVEENROLL_NOTICE_URL, siteId, qbUserId, callback);
            }
        });
    }

    @Override
    protected void loadData() {
        String url = MeetingConstants.CUSCONTENT_GETENROLL_NOTICE_URL + "?siteId=" + siteId;
        HttpUtils.getMeetingInfo(url, callback);
    }

    @Override
    public void updateView(boolean success, JSONObject object, String info, int type) {
        if(type == GET_DATA) {
            if(mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if(success) {
                JSONObject jsonObject = object.getJSONObject("data");
                // Using the API base URL lets relative links and images inside the notice HTML
                // resolve against the server.
                mRegNotice.loadDataWithBaseURL(MeetingConstants.BASE_API_URL,
                        jsonObject.getString("regNotice"),
                        "text/html",
                        "utf-8",
                        null);
            }
        } else {
            if(success) {
                // The result carries back the same intent this activity was started with,
                // including its `siteId` and `readed` extras.
                Intent intent = this.getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }
}
