/*
 * Loads one circle activity by moodId and opens DongTaiDetailActivity for it, passing the returned
 * mood as "data" and its uid as "uid". A reply whose message marks the content as deleted shows
 * that message as a toast instead.
 */
package com.bribevan.qiaob.network;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.ui.qiaoyouquan.DongTaiDetailActivity;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.GetCircleActiveDetailResponse;

/**
 * 获取圈聊消息详情
 */

public class GetCircleActiveDetailNetWork extends BaseNetWork{

    private String moodId;

    public GetCircleActiveDetailNetWork(Activity activity, String moodId) {
        super(activity);
        this.moodId = moodId;
    }

    @Override
    protected void initParams() {

    }


    @Override
    public void requestNetWork() {
        HttpUtils.getCircleReplyDetail(moodId, new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                GetCircleActiveDetailResponse response = JSONObject.toJavaObject(object,
                        GetCircleActiveDetailResponse.class);
                // Checked before res, so a deleted item never opens the detail screen, even if res
                // is present.
                if ("该内容已删除".equals(response.message)) {
                    ToastUtil.showToast(context, "该内容已删除");
                    return;
                }
                // If res or its mood is missing, no toast is shown and no screen opens.
                if (response.res != null && response.res.mood != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, DongTaiDetailActivity.class);
                    intent.putExtra("data", response.res.mood);
                    intent.putExtra("uid", response.res.mood.uid);
                    context.startActivity(intent);
                }
            }
        });
    }
}
