/*
 * Fetches the signed-in user's subscription list for the chosen country and posts the result on
 * the default EventBus. The constructor builds the encoded params once through initParams, so
 * requestNetWork sends the user and country that were current at construction. On error a
 * MySubscribeResponse is posted every time; on success one is posted only when its contentList
 * parsed.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.MySubscribeResponse;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import org.greenrobot.eventbus.EventBus;

public class MySubscribeNetWork extends BaseNetWork {

    public MySubscribeNetWork(Context context) {
        super(context);
        initParams();
    }

    @Override
    protected void initParams() {
        // Empty strings replace a missing user or a null field, so these two keys never receive
        // null from here.
        String uid = "";
        String qbNumber = "";
        if (App.currentUser != null) {
            qbNumber = (App.currentUser.qbNumber != null ? App.currentUser.qbNumber : "");
            uid = (App.currentUser.uid != null ? App.currentUser.uid : "");
        }

        // The country code saved under "choose_country_code" is passed on as read, with no default
        // applied here.
        String countryCode = SharedPreferencesUtils.getInstance().getData("choose_country_code");
        params = new RequestParamsUtils.Build("my_subscribe_list")
                .putParams("qbNumber", qbNumber)
                .putParams("uid", uid)
                .putParams("country", countryCode)
                .encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.getMySubscribeList(params, new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject baseJson, int requestType) {
                MySubscribeResponse response = JSONObject.toJavaObject(baseJson, MySubscribeResponse.class);
                // A success reply without contentList posts nothing, so subscribers get no event
                // at all in that case.
                if (response != null && response.contentList != null) {
                    EventBus.getDefault().post(response);
                }
            }

            @Override
            public void onError(JSONObject baseJson, String return_msg, int requestType) {
                // The error event carries an empty ContentListBean, so subscribers can treat a
                // failure like an empty list instead of checking for null.
                MySubscribeResponse response = new MySubscribeResponse();
                response.contentList = new MySubscribeResponse.ContentListBean();
                EventBus.getDefault().post(response);
            }
        }) ;
    }
}
