/*
 * Sends a like for the item id with the set_like request. The reply gets only the default handling
 * of a plain HttpCallback.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;

/**
 * 点赞功能(不需要返回值)
 */
public class AddLikeNetWork extends BaseNetWork{

    private String id;


    public AddLikeNetWork(Context context, String id) {
        super(context);
        this.id = id;
        // Called after id is assigned, because the encoded params include it.
        initParams();
    }

    @Override
    protected void initParams() {
        params = new RequestParamsUtils.Build("set_like")
                .putParams("id", id).encodeParams();
    }

    @Override
    public void requestNetWork() {
        HttpUtils.setLike(params,new HttpCallback(true));
    }
}
