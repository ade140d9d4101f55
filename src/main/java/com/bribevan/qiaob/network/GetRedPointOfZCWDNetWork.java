/*
 * Polls a red-dot flag for the current user. The constructor builds params once from
 * App.currentUser.uid, and requestNetWork sends them with getZCWDRedPoint. The shared callback
 * posts a NewZcwd event only when the JSON text changes, then calls loopCall after every reply.
 */
package com.bribevan.qiaob.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseRedPointNetWork;
import com.bribevan.qiaob.entity.NewZcwd;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import org.greenrobot.eventbus.EventBus;

public class GetRedPointOfZCWDNetWork extends BaseRedPointNetWork{

    public GetRedPointOfZCWDNetWork(boolean needLoopCall) {
        this.needLoopCall = needLoopCall;
        initParams();
        getCircleReplyCallBack = new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                if (!object.toJSONString().equals(oldData)) {
                    NewZcwd response = JSON.toJavaObject(object, NewZcwd.class);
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

    @Override
    protected void initParams() {
        // Requires App.currentUser to be non-null when the object is built. The uid is fixed at
        // that point, so a different user needs a new instance.
        params = new RequestParamsUtils.Build("bbsRedDot").putParams("uid", App.currentUser.uid).encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.getZCWDRedPoint(params, getCircleReplyCallBack);
    }
}
