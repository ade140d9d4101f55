/*
 * Fetches the registered-user list with the registered_user request and posts a
 * GetRegisteredUserResponse on the default EventBus. Every error and any success with content
 * produce an event; a success without content does not.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.GetRegisteredUserResponse;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import org.greenrobot.eventbus.EventBus;

public class GetRegisteredUserNetWork extends BaseNetWork{

    public GetRegisteredUserNetWork(Context context) {
        super(context);
    }

    @Override
    protected void initParams() {
        params = new RequestParamsUtils.Build("registered_user").encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.getRegisteredUser(params, new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                GetRegisteredUserResponse getRegisteredUserResponse = JSONObject.toJavaObject(object,
                        GetRegisteredUserResponse.class);
                // A success whose contentList is null posts nothing, so subscribers get no event
                // in that case.
                if (getRegisteredUserResponse.contentList != null) {
                    EventBus.getDefault().post(getRegisteredUserResponse);
                }
            }

            @Override
            public void onError(JSONObject object, String info, int requestType) {
                // On error an empty response is posted so subscribers still receive an event. Its
                // contentList is whatever the no-argument constructor leaves.
                EventBus.getDefault().post(new GetRegisteredUserResponse());
            }
        });
    }

}
