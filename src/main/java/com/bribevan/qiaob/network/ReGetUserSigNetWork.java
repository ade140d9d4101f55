/*
 * Asks the server for a fresh Tencent IM userSig for one account, stores it on App.currentUser,
 * and signals observers through setChanged and notifyObservers. Any failure instead posts
 * ConnectState.CONNECT_FAILED on EventBus.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.im.model.business.TencentLoginBusiness;

import org.greenrobot.eventbus.EventBus;

//重新获取腾讯聊天userSig
public class ReGetUserSigNetWork extends BaseNetWork {
    private RequestParams params = new RequestParams();
    private String account;
    private String url = UrlConstants.GET_TENCENT_USER_SIG;
    public ReGetUserSigNetWork(Context context,String account) {
        super(context);
        this.account = account;
        initParams();

    }

    @Override
    protected void initParams() {
        // Adds to the empty params made with this object; unlike the other requests it does not
        // create or encode its own params.
        params.addQueryStringParameter("account",account);
    }

    @Override
    public void requestNetWork() {
        Httputils.HttpPost(params, url, new Httputils.CallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                // Succeeds only when "ok" exists and is true and "res" exists. For example,
                // {"ok":false,"message":"busy"} calls onFailure with the prefix plus "busy", and a
                // reply without "message" passes the prefix alone.
                if (!json.containsKey("ok") || !json.getBoolean("ok") || !json.containsKey("res")) {
                    onFailure("获取userSig出错: " + (json.containsKey("message") ? json.getString("message") : ""));
                    return;
                }
                // The new signature replaces the old one before observers are told, so they read
                // the updated value.
                App.currentUser.userSig = json.getString("res");
                setChanged();
                notifyObservers();


            }

            @Override
            public void onFailure(String string) {
                // The message text is not forwarded; listeners only see the CONNECT_FAILED state.
                EventBus.getDefault().post(TencentLoginBusiness.ConnectState.CONNECT_FAILED);
            }
        });
    }
}
