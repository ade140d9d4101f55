/*
 * Requests the lucky-draw configuration and republishes its luckdraw part as a sticky EventBus
 * event, so subscribers that register later still receive the latest value. Once initParams has
 * run, the request sends whatever ParamsUtils.encodeParams returns for an empty RequestParams.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.response.LuckyDrawResponse;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

//抽奖活动配置
public class GetLuckyDrawNetWork extends BaseNetWork {
    private RequestParams params = new RequestParams();
    /**
     * initParams is not called here, so params stays the empty RequestParams unless initParams
     * is called before requesting.
     */
    public GetLuckyDrawNetWork(Context context) {
        super(context);
    }

    @Override
    protected void initParams() {
        params = new RequestParams();
        // No action key is added here, so only the encoding's output is sent.
        params = ParamsUtils.encodeParams(params);
    }

    @Override
    public void requestNetWork() {
        Httputils.HttpPost(params, "http://api.example/api/hz/getLuckDraw", new BaseCallBack<LuckyDrawResponse>(context,false) {
            @Override
            protected void onSuccess(LuckyDrawResponse luckyDrawResponse) {

                // A reply without luckdraw posts nothing, so any sticky value from an earlier call
                // stays in place.
                if (luckyDrawResponse.luckdraw != null) {
                    EventBus.getDefault().postSticky(luckyDrawResponse.luckdraw);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
            }
        });

    }
}
