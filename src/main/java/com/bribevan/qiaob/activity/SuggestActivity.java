/*
 * Collects a feedback text and contact string, checks that both are non-empty, records the current
 * network type, and submits them through HttpUtils.feedBack. The reply arrives in updateView,
 * which toasts the server message and closes the screen only when the request succeeded.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.Utils;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseFragmentActivity {

    private ImageView fanhuibtn;
    private EditText contact, et_content;
    private TextView submit;

    @Override
    public void initVariables() {
        // Sets up the inherited callback that feedBack reports to, with code 1.
        initCallback(1);
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_suggest);
        fanhuibtn = (ImageView) findViewById(R.id.return_to_suggest);
        fanhuibtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        contact = (EditText) findViewById(R.id.et_feedback_contact);
        et_content = (EditText) findViewById(R.id.et_feedback_content);
        submit = (TextView) findViewById(R.id.szimagebtn0_02tj);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftKeyInput(SuggestActivity.this);
                String contact_str = contact.getText().toString();
                String content = et_content.getText().toString();

                // Each field must be non-empty; whitespace-only input passes, and the first empty
                // field stops the submission with its own toast.
                if (contact_str == null || "".equals(contact_str)) {
                    Toast.makeText(getApplicationContext(), "请输入联系方式！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (content == null || "".equals(content)) {
                    Toast.makeText(getApplicationContext(), "请输入反馈内容！",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                int netWorkType = Utils.getNetWorkType(App.getInstance()
                        .getApplicationContext());
                // Type 0 leaves APP_NET_TYPE as it was; 2 becomes "2G", 3 becomes "3G", and any
                // other nonzero type, such as 4, becomes "WIFI".
                if (netWorkType != 0) {
                    // 除2G、3G外的网络类型都记为WIFI
                    String netType = "WIFI";
                    if (netWorkType != 4) {
                        if (netWorkType == 2) {
                            netType = "2G";
                        } else if (netWorkType == 3) {
                            netType = "3G";
                        }
                    }
                    App.APP_NET_TYPE = netType;
                }

                // Sends the content first and the contact second.
                HttpUtils.feedBack(content, contact_str, callback);
            }
        });

    }
    @Override
    public void loadData() {

    }


    @Override
    public void updateView(boolean success, JSONObject data, String errorMsg, int code) {
        // The server's msg is shown for both success and failure, but the screen closes only on
        // success. A null body or a failed parse shows a fixed failure text instead.
        if (data != null) {
            BaseResponse baseResponse = JSONObject.toJavaObject(data, BaseResponse.class);
            if (baseResponse != null) {
                Toast.makeText(this, baseResponse.msg, Toast.LENGTH_SHORT).show();
                if (success) {
                    finish();
                }
            } else {
                Toast.makeText(this,"问题反馈失败",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,"问题反馈失败",Toast.LENGTH_SHORT).show();
        }
    }
}
