/*
 * Builds a POST carrying action "sqjg", encodes it once at construction, and sends it to the sqjg
 * endpoint, where ChineseInstitutionCallBack handles the reply.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.callback.ChineseInstitutionCallBack;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.lidroid.xutils.http.RequestParams;

//社团机构
public class ChineseInstitutionNetWork extends BaseNetWork {
    private RequestParams params = new RequestParams();
    public ChineseInstitutionNetWork(Context context) {
        super(context);
        // Must follow super(): the field initializer runs after super() returns, so params set any
        // earlier would be replaced by an empty instance.
        initParams();

    }

    @Override
    protected void initParams() {
        params = new RequestParams();
        params.addQueryStringParameter("action", "sqjg");
        // Parameters are added before this call so they pass through the encoding.
        params = ParamsUtils.encodeParams(params);
    }

    @Override
    public void requestNetWork() {
        Httputils.HttpPost(params, "http://api.example/api/news/sqjg.do", new ChineseInstitutionCallBack(context));

    }
}
