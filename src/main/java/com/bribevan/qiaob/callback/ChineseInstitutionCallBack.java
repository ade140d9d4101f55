/*
 * Posts a parsed ChineseInstitutionResponse on the default EventBus only when it and its
 * contentList are non-null, with the loading dialog shown during the request. A failure posts
 * nothing, so subscribers get no event then.
 */
package com.bribevan.qiaob.callback;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.response.ChineseInstitutionResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Des: 获取来华机构服务列表返回内容
 */
public class ChineseInstitutionCallBack extends BaseCallBack<ChineseInstitutionResponse>{


    public ChineseInstitutionCallBack(Context context) {
        super(context, true);
    }

    @Override
    protected void onSuccess(ChineseInstitutionResponse response) {
        if (response == null || response.contentList == null){
            return;
        }
        EventBus.getDefault().post(response);
    }
}
