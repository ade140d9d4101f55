/*
 * Fetches the nearby categories and hands a NearCategoryResponse to observers through setChanged
 * and notifyObservers. On error, an empty response is sent instead, so observers get a result on
 * both paths. The isRequesting flag keeps more than one request from being started at a time.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.NearCategoryResponse;

public class GetNearCategoriesNetWork extends BaseNetWork {
    /**
     * Set once a request is sent and cleared in either callback. While it is set, requestNetWork
     * does nothing, so repeated calls are dropped rather than queued.
     */
    private boolean isRequesting = false;

    public GetNearCategoriesNetWork(Context context) {
        super(context);
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void requestNetWork() {
        if (!isRequesting){
            HttpUtils.getNearCategory(new HttpCallback(false) {
                @Override
                public void onSuccess(JSONObject object, int requestType) {
                    NearCategoryResponse response = JSONObject.toJavaObject(object, NearCategoryResponse.class);
                    isRequesting = false;
                    setChanged();
                    notifyObservers(response);
                }

                @Override
                public void onError(JSONObject object, String info, int requestType) {
                    isRequesting = false;
                    // Observers can tell an error from success only by the content of the
                    // response, because an empty object is sent rather than null.
                    NearCategoryResponse response = new NearCategoryResponse();
                    setChanged();
                    notifyObservers(response);
                }
            });
            isRequesting = true;
        }
    }
}
