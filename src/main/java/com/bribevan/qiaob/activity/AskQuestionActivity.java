/*
 * Lets a user write a question with an optional contact name and address and send it once a
 * consent checkbox is ticked. Two text watchers on the content field keep a remaining-character
 * counter and the commit button's image current, and the checkbox click updates the image too. The
 * commit handler checks the checkbox and the trimmed content, builds the request with
 * RequestParamsUtils and, when a user is logged in, that user's id, head image and nickname. It
 * sends the request via HttpUtils.commitQuestion with the inherited callback, and updateView shows
 * the result in a CommitQuestionDialog.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.CommitQuestionDialog;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.AutoHeightImageView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

public class AskQuestionActivity extends BaseFragmentActivity {

    private TitleBar mTitleBar;
    private TextView mTvNum, mTvContent, mTvName, mTvLocation;
    private EditText mEdtContent, mEdtName, mEdtLocation;
    private RelativeLayout mRlPrivacy;
    private CheckBox radBox;
    private TextView mLeftText, mRightText;
    private AutoHeightImageView mCommit;

    /**
     * Characters left under MAX_LENGTH; it starts at 0 and is recomputed on each content change
     * while it is not negative.
     */
    public int restLength;
    public int MAX_LENGTH = 1000;


    @Override
    public void initVariables() {
        // The inherited callback prepared here is the one passed to HttpUtils.commitQuestion on
        // submit.
        initCodeCallback(1);
        callback.setEncode(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ask_question);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mEdtContent = (EditText) findViewById(R.id.edt_content);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mEdtName = (EditText) findViewById(R.id.edt_name);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mEdtLocation = (EditText) findViewById(R.id.edt_location);
        mRlPrivacy = (RelativeLayout) findViewById(R.id.rl_privacy);
        radBox = (CheckBox) findViewById(R.id.radiobutton);
        mLeftText = (TextView) findViewById(R.id.left_text);
        mRightText = (TextView) findViewById(R.id.right_text);
        mCommit = (AutoHeightImageView) findViewById(R.id.commit);
        mTvNum = (TextView) findViewById(R.id.tv_num);


        restLength = 0;

        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();

        // The first of two watchers on the content field; it only maintains the counter text.
        mEdtContent.addTextChangedListener(new ChatTextWatcher());

        // Ticking or unticking the checkbox changes one of the two conditions the button image
        // depends on.
        radBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                initCommitButtonStatus();

            }
        });

        // The second watcher refreshes the button image on every edit.
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initCommitButtonStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the checkbox unticked a tap does nothing at all.
                if (radBox.isChecked()) {
                    String content = mEdtContent.getText().toString().trim();
                    // Content is trimmed first, so text made only of spaces is rejected with a
                    // toast.
                    if (StringUtils.isNotEmpty(content)) {
                        if (radBox.isChecked()) {
                            // subjectId comes from the "content" intent extra, while the content
                            // parameter is the trimmed question text.
                            RequestParamsUtils.Build build = new RequestParamsUtils.Build("getQuestionList")
                                    .putParams("content", content)
                                    .putParams("category", "answer")
                                    .putParams("contacts", mEdtName.getText().toString())
                                    .putParams("address", mEdtLocation.getText().toString())
                                    .putParams("subjectId", getIntent().getStringExtra("content"));
                            // Identity fields are added only for a logged-in user; third-party
                            // logins use thirdHeadImg, others headImg, and headUrl stays null when
                            // the chosen field is null.
                            if(App.currentUser != null) {
                                String headUrl = null;
                                if(!App.currentUser.isThirdLogin() && App.currentUser.headImg!=null) headUrl = App.currentUser.headImg;
                                else if(App.currentUser.isThirdLogin() && App.currentUser.thirdHeadImg!=null) headUrl = App.currentUser.thirdHeadImg;
                                build = build.putParams("uid", App.currentUser.uid)
                                        .putParams("headImg", headUrl)
                                        .putParams("nickName", App.currentUser.nickName);
                            }
                            HttpUtils.commitQuestion(build.encodeParams(), callback);
                        } else {
                            ToastUtil.showToast(AskQuestionActivity.this, "请先勾选阅读协议");
                        }
                    } else {
                        ToastUtil.showToast(AskQuestionActivity.this, "问题不能为空");
                    }
                }
            }
        });

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens OwnActivity with the extra "type" set to 0.
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.setClass(AskQuestionActivity.this, OwnActivity.class);
                startActivity(intent);
            }
        });
    }



    /**
     * Only changes the image; the commit handler still checks the checkbox and content itself. The
     * length check here is on the untrimmed text, so a field holding only spaces shows the enabled
     * image.
     */
    private void initCommitButtonStatus() {
        if (mEdtContent.getText().length() > 0 && radBox.isChecked()) {
            mCommit.setImageResource(R.drawable.commit_yes);
        } else {
            mCommit.setImageResource(R.drawable.commit_no);
        }
    }



    @Override
    public void loadData() {

    }

    @Override
    public void updateView(boolean isSuccss, JSONObject show, String data, int code) {
        if (isSuccss) {
            BaseResponse baseData = JSON.parseObject(data, BaseResponse.class);
            CommitQuestionDialog dialog = CommitQuestionDialog.newInstance("success".equals(baseData.status), baseData.msg);
            dialog.show(getFragmentManager(), "CommitQuestion");
        } else {
            CommitQuestionDialog dialog = CommitQuestionDialog.newInstance(false, "");
            dialog.show(getFragmentManager(), "CommitQuestion");
        }
    }

    /**
     * Keeps the counter text current. Example: after 10 characters restLength is 990 and the
     * counter reads "990/1000".
     */
    private class ChatTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (restLength >= 0){
                restLength = MAX_LENGTH - mEdtContent.getText().length();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (restLength >= 0){
                mTvNum.setText(restLength + "/" + MAX_LENGTH);
            }
        }
    }
}
