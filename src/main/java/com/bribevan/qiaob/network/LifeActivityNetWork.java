/*
 * Requests a news list with params built by the caller and posts the parsed LifeActivityEntity on
 * the default EventBus. The entity is tagged with isSP so subscribers know which kind of request
 * it answers.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.entity.LifeActivityEntity;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;

public class LifeActivityNetWork extends BaseNetWork {


    private boolean isSP;

    public LifeActivityNetWork(Context context, String params, boolean isSP) {
        super(context);
        // Params come from the caller and are stored as they are, so initParams has nothing to
        // build.
        this.params = params;
        this.isSP = isSP;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void requestNetWork() {
        HttpUtils.getHuaJiaoNewsList(params, new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                // Parsed by round-tripping through the JSON string. A null entity or a missing
                // content list means nothing is posted.
                LifeActivityEntity lifeActivityEntity = JSON.parseObject(object.toJSONString(), LifeActivityEntity.class);
                if (lifeActivityEntity != null && lifeActivityEntity.getContentList() != null) {
                    lifeActivityEntity.setSP(isSP);
                    EventBus.getDefault().post(lifeActivityEntity);
                }
            }

            @Override
            public void onError(JSONObject object, String info, int requestType) {
                // On error a fresh entity is posted without setSP being called, so subscribers
                // still receive an event.
                EventBus.getDefault().post(new LifeActivityEntity());
            }
        });
    }

}
