/*
 * Polls the circle red-dot state. Each reply, success or error, is followed by loopCall. A success
 * becomes a ShowDot event only when its JSON text differs from oldData.
 */
package com.bribevan.qiaob.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseRedPointNetWork;
import com.bribevan.qiaob.entity.ShowDot;
import com.bribevan.qiaob.http.HttpCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 侨友圈红点
 */
public class GetRedPointOfQYQNetWork extends BaseRedPointNetWork{

    public GetRedPointOfQYQNetWork(boolean needLoopCall) {
        this.needLoopCall = needLoopCall;
        url = "http://api.example/overseas/circle/redDot";
        getCircleReplyCallBack = new HttpCallback(false) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                if (!object.toJSONString().equals(oldData)) {
                    ShowDot response = JSON.toJavaObject(object, ShowDot.class);
                    EventBus.getDefault().post(response);
                    // Stored only after posting. If the conversion above throws, oldData keeps its
                    // previous value and this reply was never posted.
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

    @Override
    protected void initParams() {

    }

}
