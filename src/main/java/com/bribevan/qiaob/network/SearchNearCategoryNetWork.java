/*
 * Searches nearby places in one category, page by page, and passes a PoiSearchResponse to
 * observers. On error, an empty PoiSearchResponse is passed instead. No observer is added here, so
 * callers must register one before calling requestNetWork or no one is notified.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.PoiSearchResponse;

public class SearchNearCategoryNetWork extends BaseNetWork {
    /**
     * Both values are kept as strings and handed unchanged to HttpUtils.searchNearCategory when
     * each request is made.
     */
    private String category, page;

    public SearchNearCategoryNetWork(Context context, String category, String page) {
        super(context);
        this.category = category;
        this.page = page;
        initParams();
    }

    /**
     * Lets one instance move to another page or category. New values apply from the next
     * requestNetWork; a request already sent keeps the values it was made with.
     */
    public void setParams(String category, String page) {
        this.category = category;
        this.page = page;
        initParams();
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void requestNetWork() {
        HttpUtils.searchNearCategory(category, page, new HttpCallback(true) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                PoiSearchResponse response = JSONObject.toJavaObject(object, PoiSearchResponse.class);
                setChanged();
                notifyObservers(response);
            }

            @Override
            public void onError(JSONObject object, String info, int requestType) {
                PoiSearchResponse response = new PoiSearchResponse();
                setChanged();
                notifyObservers(response);
            }
        });
    }
}
