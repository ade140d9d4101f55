/*
 * Reports a user or a comment together with a reason, then shows a toast with the outcome. The
 * report fields are fixed at construction and encoded by initParams. requestNetWork sends them,
 * Base64-decodes the reply body and checks its msg and status before choosing the toast.
 */
package com.bribevan.qiaob.network;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.lzy.okgo.model.Response;

public class TipOffNetWork extends BaseNetWork {

    /**
     * Report type codes: "0" reports a user and "1" reports a comment. Both fields are public and
     * not final.
     */
    public static String TYPE_USER = "0";
    public static String TYPE_COMMENT = "1";

    private String reportedId;
    private String reportedReason;
    private String tipType;

    public TipOffNetWork(Context context, String type, String reportedId, String reportedReason) {
        super(context);
        this.tipType = type;
        this.reportedId = reportedId;
        this.reportedReason = reportedReason;
        initParams();
    }

    @Override
    protected void initParams() {
        params = new RequestParamsUtils.Build("report")
                .putParams("type", tipType)
                .putParams("reportedId",reportedId)
                .putParams("reportedReason", reportedReason)
                .encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.report(params, new HttpCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply body arrives Base64-encoded and is decoded to bytes before it is
                // parsed into a BaseResponse.
                byte[] decodedBytes = Base64.decode(response.body(), Base64.DEFAULT);
                BaseResponse res = JSON.parseObject(decodedBytes, BaseResponse.class);
                // Success needs msg "ok" and status "success" together; any other pair leads to
                // the failure toast.
                if (res.msg.equals("ok") && res.status.equals("success")) {
                    ToastUtil.showToast(context, "举报成功");
                }else{
                    onError(null);
                }
            }

            @Override
            public void onError(JSONObject baseJson, String return_msg, int requestType) {
                // The same failure toast covers both request errors and replies that are not
                // ok/success.
                ToastUtil.showToast(context, "举报失败");
            }
        });
    }
}
