/*
 * Polls the circle-reply unread count. Every success and every error ends by calling the inherited
 * loopCall. A success is posted as a GetCircleReplyResponse on the default EventBus only when its
 * JSON text differs from oldData.
 */
package com.bribevan.qiaob.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseRedPointNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.response.GetCircleReplyResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取圈聊消息未读个数
 */
public class GetRedPointOfCircleReplyNetWork extends BaseRedPointNetWork{

    public GetRedPointOfCircleReplyNetWork(boolean needLoopCall) {
        this.needLoopCall = needLoopCall;
        url = "http://api.example/overseas/circle/recordNum";
        getCircleReplyCallBack = new HttpCallback(false) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                // oldData holds the last posted JSON text, so when the same reply comes back three
                // times in a row, only the first is posted.
                if (!object.toJSONString().equals(oldData)) {
                    GetCircleReplyResponse response = JSON.toJavaObject(object, GetCircleReplyResponse.class);
                    EventBus.getDefault().post(response);
                    oldData = object.toJSONString();
                }
                loopCall();
            }

            @Override
            public void onError(JSONObject object, String info, int requestType) {
                loopCall();
            }
        };
    }

    /**
     * Clears needLoopCall, the same flag the constructor sets from its argument.
     */
    public void stopLoopCall() {
        this.needLoopCall = false;
    }

    @Override
    protected void initParams() {

    }

}
