/*
 * Sends newestTime with a request to clear circle-chat replies. On an "ok" reply it shows a toast
 * and empties the list of the calling CircleReplyActivity.
 */
package com.bribevan.qiaob.network;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.activity.CircleReplyActivity;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.lzy.okgo.model.Response;

/**
 * 清除圈聊消息接口链接
 */
public class ClearCircleReplyNetWork extends BaseNetWork{

    private String newestTime;
    private Activity activity;

    public ClearCircleReplyNetWork(Context context, String newestTime) {
        super(context);
        this.newestTime = newestTime;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException during construction.
        activity = (Activity) context;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void requestNetWork() {
        HttpUtils.clearCircleReply(newestTime, new HttpCallback(true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.body(), BaseResponse.class);
                if ("ok".equals(baseResponse.message)) {
                    ToastUtil.showToast(context, "清除成功");
                    if (activity != null && activity instanceof CircleReplyActivity) {
                        ((CircleReplyActivity) activity).clearListView();
                    }
                }
            }
        });
    }

}
