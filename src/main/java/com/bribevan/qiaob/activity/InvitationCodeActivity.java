/*
 * Lets the user enter an invitation code for a site, or skip it. The siteId and an optional
 * prefilled code come from the launching intent. Commit sends siteId, qbUserId and the URI-encoded
 * code to the save endpoint; skip sends the same request without the invitationCode parameter.
 * Both buttons show a progress dialog and tag the inherited callback with a request type.
 * updateView closes the dialog, shows the server's "message", and on success returns RESULT_OK to
 * the caller.
 */
package com.bribevan.qiaob.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 填写邀约码
 */
public class InvitationCodeActivity extends AppActivity {
    /**
     * Request-type tags for the two buttons; updateView handles both the same way.
     */
    private final int COMMIT_INFO = 1;
    private final int SKIP_THIS = 2;
    private static final String TITLE = "填写邀约码";
    private Intent intent;
    private TitleBar mTitleBar;
    private EditText mEdtCode;
    private String mInvitationCode;
    private Button mBtnSkip;
    private Button mBtnCommit;
    private String siteId;

    @Override
    protected void initVariables() {
        super.initVariables();
        intent = getIntent();
        siteId = intent.getStringExtra("siteId");
        mInvitationCode = intent.getStringExtra("invitationCode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitation_code);
        mTitleBar = findViewById(R.id.title_bar);
        mEdtCode = findViewById(R.id.edt_code);
        mBtnSkip = findViewById(R.id.btn_skip);
        mBtnCommit = findViewById(R.id.btn_commit);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();

        // The field is only prefilled when the extra is a non-empty string.
        if (mInvitationCode != null && !"".equals(mInvitationCode)){
            mEdtCode.setText(mInvitationCode);
        }

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = mEdtCode.getText().toString().trim();
                mProgressDialog = ProgressDialog.show(InvitationCodeActivity.this,"","正在加载...");
                String urlbefor = "http://qb.meeting-service.example/meeting/api/cusContent/saveInvitationCode?siteId=" + siteId+"&qbUserId="+qbUserId;
                // Uri.encode escapes the typed code, so "A B&1" is sent as "A%20B%261" and cannot
                // add extra query parameters.
                String url = urlbefor + "&invitationCode=" + Uri.encode(code);
                callback.setRequestType(COMMIT_INFO);
                HttpUtils.submitMeetingEnrollInfo(url, callback);
            }
        });

        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressDialog = ProgressDialog.show(InvitationCodeActivity.this,"","正在加载...");
                mProgressDialog.show();
                // Same url as commit, minus the invitationCode parameter.
                String urlbefor = "http://qb.meeting-service.example/meeting/api/cusContent/saveInvitationCode?siteId=" + siteId+"&qbUserId="+qbUserId;
                callback.setRequestType(SKIP_THIS);
                HttpUtils.submitMeetingEnrollInfo(urlbefor, callback);
            }
        });

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject res, String url, int requestType) {
        // The dialog is dismissed on every reply, whether it succeeded or failed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        if (res != null) {
            // The server's "message" is shown even when the request failed, as long as a body came
            // back.
            Toast.makeText(InvitationCodeActivity.this,res.getString("message"),Toast.LENGTH_SHORT).show();
        }

        if (isSuccess){
            // The launching intent is handed back as the result, so the caller gets its own siteId
            // and invitationCode extras back.
            setResult(RESULT_OK,intent);
            finish();
        }

    }
}
