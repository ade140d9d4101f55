/*
 * Searches subscriptions by title for the current user and posts the reply on the default
 * EventBus. The search key is fixed at construction, when initParams encodes it together with the
 * user's qbNumber. requestNetWork sends that payload, and an event is posted on both the success
 * and the error path.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.SearchSubCenterResponse;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import org.greenrobot.eventbus.EventBus;

public class SearchSubCenterNetWork extends BaseNetWork {

    private String key;

    public SearchSubCenterNetWork(Context context, String key) {
        super(context);
        // key has to be assigned before initParams runs, because the params are encoded from it
        // straight away.
        this.key = key;
        initParams();
    }

    @Override
    protected void initParams() {
        String qbNumber = "";
        if (App.currentUser != null ){
            qbNumber = (App.currentUser.qbNumber !=  null ? App.currentUser.qbNumber :  "");
        }

        params = new RequestParamsUtils.Build("search_subscribe")
                .putParams("title", key)
                .putParams("qbNumber", qbNumber)
                .encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.geSearchSubscribe(params, new HttpCallback(true){
            @Override
            public void onSuccess(JSONObject baseJson, int requestType) {
                SearchSubCenterResponse response= JSONObject.toJavaObject(baseJson, SearchSubCenterResponse.class);
                // The parsed response is posted as it is, with no check on contentList.
                EventBus.getDefault().post(response);
            }

            @Override
            public void onError(JSONObject baseJson, String return_msg, int requestType) {
                // Failure shows up as a response whose contentList is null and whose msg is empty,
                // so subscribers tell it apart by those two fields.
                SearchSubCenterResponse response = new SearchSubCenterResponse();
                response.contentList = null;
                response.msg = "";
                EventBus.getDefault().post(response);
            }
        });
    }
}
