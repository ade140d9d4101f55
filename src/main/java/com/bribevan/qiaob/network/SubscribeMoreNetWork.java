/*
 * Builds an encoded POST once, at construction, with action "hzhxList", the current user's
 * qbNumber and uid, and a category. It sends the request to the hzhxList endpoint, where
 * SubscribeMoreCallBack handles the reply.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.callback.SubscribeMoreCallBack;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.lidroid.xutils.http.RequestParams;

//订阅更多侨协列表
public class SubscribeMoreNetWork extends BaseNetWork {
    private RequestParams params = new RequestParams();
    private String category;
    public SubscribeMoreNetWork(Context context, String category) {
        super(context);
        this.category = category;
        initParams();
    }

    @Override
    protected void initParams() {

        // Empty strings are used when there is no current user or a field is null, so the request
        // still carries both keys.
        String qbNumber = "";
        String uid = "";
        if (App.currentUser != null)
        {
            if (App.currentUser.qbNumber != null )
                qbNumber = App.currentUser.qbNumber;
            if (App.currentUser.uid != null)
                uid = App.currentUser.uid;

        }
            params = new RequestParams();
            params.addQueryStringParameter("action", "hzhxList");
            params.addQueryStringParameter("qbNumber", qbNumber);
            params.addQueryStringParameter("uid", uid);
            params.addQueryStringParameter("category", category);
            // User values are read when the object is created; a later login is not reflected
            // unless initParams runs again.
            params = ParamsUtils.encodeParams(params);


    }

    @Override
    public void requestNetWork() {
        Httputils.HttpPost(params, "http://api.example/api/hz/hzhxList",  new SubscribeMoreCallBack(context,true));
    }
}
