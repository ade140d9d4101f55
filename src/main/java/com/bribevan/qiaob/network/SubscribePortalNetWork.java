package com.bribevan.qiaob.network;

import android.content.Context;

import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.utils.RequestParamsUtils;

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
        // With a null type params stays unset, so no request can be built.
        if (type != null){
            // Only type "1" pages: it sends the given page with size 10; any other type always
            // asks for page 1 with size 6.
            params = new RequestParamsUtils.Build("portal_news_list")
                    .putParams("type", type)
                    .putParams("category", category)
                    .putParams("page", ("1".equals(type)) ? page : "1")
                    .putParams("pageSize", ("1".equals(type)) ? "10" : "6" )
                    .encodeParams();

        }
    }

    /**
     * Does nothing; this class only prepares params for callers.
     */
    @Override
    public void requestNetWork() {
    }
}
