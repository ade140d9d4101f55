/*
 * Sends the is_change_home_page request for the current user and posts the parsed
 * IsChangeMainPageBean on the default EventBus. Callers therefore get the answer by subscribing to
 * that event type, not as an Observer. Parameters are encoded once, in the constructor.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.entity.IsChangeMainPageBean;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import org.greenrobot.eventbus.EventBus;

public class GetIsChangeMainPage extends BaseNetWork {
    public GetIsChangeMainPage(Context context) {
        super(context);
        initParams();
    }

    @Override
    protected void initParams() {
        // With no logged-in user, qbNumber is sent as an empty string rather than dereferencing
        // null.
        params = new RequestParamsUtils.Build("is_change_home_page")
                .putParams("qbNumber", App.currentUser == null ? "" : App.currentUser.qbNumber)
                .encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.getIsChangeMainPage(params, new HttpCallback(true)
        {
            @Override
            public void onSuccess(JSONObject object, int requestType) {

                // Only success is handled here; this class posts nothing on failure.
                IsChangeMainPageBean isChangeMainPageBean = JSONObject.toJavaObject(object, IsChangeMainPageBean.class);

                EventBus.getDefault().post(isChangeMainPageBean);
            }
        });
    }
}
