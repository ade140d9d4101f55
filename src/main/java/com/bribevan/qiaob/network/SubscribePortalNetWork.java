/*
 * Requests one category's portal news list for a given type and page. The params are encoded once
 * in the constructor. requestNetWork sends them as the "data" field of an xUtils form body and
 * leaves the reply to SubscribePortalCallBack.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.callback.SubscribePortalCallBack;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.lidroid.xutils.http.RequestParams;

/**
 * 订阅中心门户 分类信息
 */
public class SubscribePortalNetWork extends BaseNetWork {

    private String type;
    private String category;
    private String page;

    public SubscribePortalNetWork(Context context, String type, String category,String page) {
        super(context);
        this.type = type;
        this.category = category;
        this.page = page;
        initParams();
    }

    @Override
    protected void initParams() {
        // With a null type, params is not assigned here, so requestNetWork sends whatever params
        // already held.
        if (type != null){
            params = new RequestParamsUtils.Build("portal_news_list")
                    .putParams("type", type)
                    .putParams("category", category)
                    .putParams("page", ("1".equals(type)) ? page : "1")
                    .putParams("pageSize", ("1".equals(type)) ? "10" : "6" )
                    .encodeParams();

        }
    }

    /**
     * Asks the portal news list for the category's list of this type; SubscribePortalCallBack posts
     * the reply on the default EventBus.
     */
    @Override
    public void requestNetWork() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("data", params);
        Httputils.HttpPost(requestParams, UrlConstants.HZ_DETAIL_NEWS_URL, new SubscribePortalCallBack(context, false));
    }
}
