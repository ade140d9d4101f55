/*
 * Posts a MySubscribeResponse to the default EventBus only when it and its contentList are
 * non-null; the caller decides whether the loading dialog is shown. Failures post nothing.
 */
package com.bribevan.qiaob.callback;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.response.MySubscribeResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订阅
 */
public class MySubscribeCallBack extends BaseCallBack<MySubscribeResponse> {

    public MySubscribeCallBack(Context context, boolean showProgress) {
        super(context, showProgress);
    }

    @Override
    protected void onSuccess(MySubscribeResponse response) {
        if (response == null || response.contentList == null){
            return;
        }
        EventBus.getDefault().post(response);
    }
}
