/*
 * Builds a POST with action "getqxList", encodes it once at construction, and sends it to the
 * getqxList endpoint, where GetChineseHomeListCallBack handles the reply.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.callback.GetChineseHomeListCallBack;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.lidroid.xutils.http.RequestParams;

//首页侨协列表
public class GetChineseHomeListNetWork extends BaseNetWork {
    private RequestParams params = new RequestParams();
    public GetChineseHomeListNetWork(Context context) {
        super(context);
        // Must follow super(): the field initializer runs after super() returns, so params set any
        // earlier would be replaced.
        initParams();

    }

    @Override
    protected void initParams() {
        params = new RequestParams();
        params.addQueryStringParameter("action", "getqxList");
        params = ParamsUtils.encodeParams(params);
    }

    @Override
    public void requestNetWork() {
        Httputils.HttpPost(params, "http://api.example/api/hz/getqxList", new GetChineseHomeListCallBack(context));

    }
}
