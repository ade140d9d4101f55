/*
 * Posts every parsed GetChineseHomeListResponse to the default EventBus with no null or content
 * check and no loading dialog; on failure nothing is posted and only the base timeout counting
 * runs.
 */
package com.bribevan.qiaob.callback;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.response.GetChineseHomeListResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Des: 获取来华首页列表返回内容
 */
public class GetChineseHomeListCallBack extends BaseCallBack<GetChineseHomeListResponse>{


    public GetChineseHomeListCallBack(Context context) {
        super(context, false);
    }

    @Override
    protected void onSuccess(GetChineseHomeListResponse response) {
        EventBus.getDefault().post(response);
    }
}
