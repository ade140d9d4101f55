/*
 * Uploads this device's JPush registration ID, along with the user id, the device code and the
 * phone model. The params are gathered once in the constructor. requestNetWork sends them with a
 * plain HttpCallback that overrides nothing.
 */
package com.bribevan.qiaob.network;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;

public class UpJPushNetWork extends BaseNetWork {

    public UpJPushNetWork(Context context) {
        super(context);
        initParams();
    }

    @Override
    protected void initParams() {
        // Build this only once App.currentUser is set, because its uid is read directly.
        params = new RequestParamsUtils.Build("up_load_jpush_id")
                .putParams("uid", App.currentUser.uid)
                .putParams("deviceCode", App.getImei())
                .putParams("phoneModel", Build.MODEL)
                .putParams("registrationId", JPushInterface.getRegistrationID(context))
                .encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.uploadJpushID(params, new HttpCallback(true));
    }
}
