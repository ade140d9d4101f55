/*
 * Builds one subscribe or unsubscribe POST at construction from the current user, a category and a
 * center id. It encodes the parameters and sends them to the subscribe endpoint, where
 * SubscribeCallBack handles the reply.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.callback.SubscribeCallBack;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.lidroid.xutils.http.RequestParams;

//订阅或取消订阅
public class SubscribeNetWork extends BaseNetWork {
    private RequestParams params = new RequestParams();
    private String centerID = "";
    private String category = "";
    /**
     * These defaults are replaced in the constructor before initParams reads them.
     */
    private boolean subscribe = true;
    public SubscribeNetWork(Context context, String category, String centerID,boolean subscribe) {
        super(context);
        this.subscribe = subscribe;
        this.centerID = centerID;
        this.category = category;
        initParams();

    }

    @Override
    protected void initParams() {

        String userId = "";
        if (App.currentUser != null)
        {
            // The user's qbNumber is sent as userId; it stays empty when there is no current user
            // or no qbNumber.
            if (App.currentUser.qbNumber != null )
                userId = App.currentUser.qbNumber;
        }
        params = new RequestParams();
        params.addQueryStringParameter("action", "subscribe");
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("hzId", centerID);
        params.addQueryStringParameter("category", category);
        // true sends type "1" and false sends "0"; centerID is sent under the key hzId.
        params.addQueryStringParameter("type",subscribe ?"1":"0");
        params = ParamsUtils.encodeParams(params);

    }

    @Override
    public void requestNetWork() {
        Httputils.HttpPost(params, "http://api.example/api/hz/subscribe", new SubscribeCallBack(context));
    }
}
