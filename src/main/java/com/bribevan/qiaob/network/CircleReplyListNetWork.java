/*
 * Fetches circle-chat reply messages and posts the parsed CircleReplyListResponse on the default
 * EventBus. The one-argument constructor requests the list without createTime or page. The other
 * constructor passes both and marks the request as history, and that flag is copied onto the
 * response so subscribers can tell the two results apart.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.CircleReplyListResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取圈聊消息列表
 */
public class CircleReplyListNetWork extends BaseNetWork{

    private String createTime;

    private String page;

    private boolean isHistoryMessage = false;

    public CircleReplyListNetWork(Context context) {
        super(context);
    }

    public CircleReplyListNetWork(Context context, String createTime, String page) {
        super(context);
        this.createTime = createTime;
        this.page = page;
        this.isHistoryMessage = true;
    }

    /**
     * Left empty because the arguments go straight to HttpUtils.getCircleReply rather than through
     * params.
     */
    @Override
    protected void initParams() {

    }


    @Override
    public void requestNetWork() {
        HttpUtils.getCircleReply(isHistoryMessage, createTime,page, new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                CircleReplyListResponse response = JSONObject.toJavaObject(object,
                        CircleReplyListResponse.class);
                response.isHistoryMessage = isHistoryMessage;
                EventBus.getDefault().post(response);
            }
        });
    }
}
