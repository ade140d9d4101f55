package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.SubscribeResponse;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets a center as the user's home page with the setHomePage request and reports the outcome as a
 * SubscribeResponse on the default EventBus. Parameters come from the current user, the center id
 * and the category, and are encoded once, in the constructor, so later changes to the user are not
 * picked up. On success, a response is posted only when it carries an id. On error, an empty
 * response with a null id and an empty message is posted. On both paths isSub is false.
 */
public class SetSubHomeNetWork extends BaseNetWork {

    /**
     * The empty default is overwritten by the constructor, so a null argument is stored and sent
     * as null.
     */
    private String centerID = "";
    private String category = "";

    public SetSubHomeNetWork(Context context, String category, String centerID) {
        super(context);
        this.centerID = centerID;
        this.category = category;
        initParams();
    }

    @Override
    protected void initParams() {
        // App.currentUser is dereferenced without a null check, so this must only be constructed
        // while a user is logged in.
        params = new RequestParamsUtils.Build("setHomePage")
                .putParams("qbNumber", App.currentUser.qbNumber)
                .putParams("hzId", centerID)
                .putParams("category", category)
                .putParams("uid", App.currentUser.uid)
                .putParams("token", App.currentUser.token)
                .putParams("imei", App.getImei())
                .putParams("pointOP", "point_homePage")
                .encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.setHomeSubscribe(params, new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                SubscribeResponse response = JSONObject.toJavaObject(object, SubscribeResponse.class);
                // A successful reply without an id posts nothing, so subscribers see either an
                // id-bearing response or the error response with a null id.
                if (response != null && response.id != null) {
                    response.isSub = false;
                    EventBus.getDefault().post(response);
                }
            }

            @Override
            public void onError(JSONObject object, String info, int requestType) {
                SubscribeResponse response = new SubscribeResponse();
                response.id = null;
                response.msg = "";
                response.isSub = false;
                EventBus.getDefault().post(response);
            }
        });
    }
}
