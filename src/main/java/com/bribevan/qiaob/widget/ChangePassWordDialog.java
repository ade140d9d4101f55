/*
 * Confirm dialog for resetting one user's password. setUserNameStr shows it for a given uid, the
 * confirm tap sends a resetPassWord request, and a successful reply turns the dialog into a notice
 * that shows the server's message. The dialog registers itself as the HTTP callback's view-update
 * target, so the reply arrives in updateView.
 */
package com.bribevan.qiaob.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.RequestParamsUtils;

/**
 * Description:   修改用户密码提示框
 */

public class ChangePassWordDialog extends Dialog implements View.OnClickListener, BaseViewUpdateInterface {

    private TextView userName;
    private TextView userHint;
    private TextView confirmButton;
    private TextView cancleButton;
    private View divider;
    /**
     * Sent as resetId; holds the value from the last setUserNameStr call.
     */
    private String uid;

    public ChangePassWordDialog(Context context) {
        this(context, 0);
    }

    public ChangePassWordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setUserNameStr(String userNameStr, String uid) {
        this.uid = uid;
        // show() comes first because the views are found in onCreate, which runs on the first
        // show, and setting them earlier would hit null fields. The visibility resets undo what a
        // previous successful reset hid, so one instance can be reused.
        this.show();
        userHint.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        cancleButton.setText("取消");
        userName.setText("此用户\"" + userNameStr + "\"的密码将会被重置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_change_pass_word);
        setCanceledOnTouchOutside(false);
        userHint = (TextView) findViewById(R.id.tv_hint);
        divider = findViewById(R.id.v_divider);
        userName = (TextView) findViewById(R.id.tv_user_name);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        cancleButton = (TextView) findViewById(R.id.tv_cancel);
        cancleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The request leaves the dialog open; its outcome arrives in updateView through
                // the callback registered below.
                String params = new RequestParamsUtils.Build("resetPassWord")
                        .putParams("resetId", uid)
                        .noEncodeParams();
                HttpCallback httpCallback = new HttpCallback(false);
                httpCallback.setBaseViewUpdateInterface(this);
                HttpUtils.resetPassWord(params, httpCallback);
                break;
        }

    }


    //获取更改密码信息
    @Override
    public void updateView(boolean success, JSONObject wholeResult, String httpResult, int type) {
        // On failure the dialog stays as it was and still offers confirm.
        if (success) {
            BaseResponse baseResponse = JSON.parseObject(httpResult, BaseResponse.class);
            userHint.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            cancleButton.setText("知道了");
            userName.setText(baseResponse.msg);
        }
    }
}
