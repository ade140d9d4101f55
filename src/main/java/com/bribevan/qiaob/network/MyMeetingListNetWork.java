/*
 * Loads one page of the user's meeting list and passes a MyMeetingListResponse to the observer
 * registered in the constructor. Failures are reported as a null argument.
 */
package com.bribevan.qiaob.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.response.MyMeetingListResponse;

import java.util.Observer;

public class MyMeetingListNetWork extends BaseNetWork {
    /**
     * The page is fixed at construction and passed unchanged to HttpUtils.getMyMeetingList, so
     * fetching another page needs a new instance.
     */
    private int page;

    public MyMeetingListNetWork(Context context, Observer observer, int page) {
        super(context);
        addObserver(observer);
        this.page = page;
    }

    @Override
    protected void initParams() {

    }

    @Override
    public void requestNetWork() {
        HttpUtils.getMyMeetingList(page, new HttpCallback(false) {
            @Override
            public void onSuccess(JSONObject object, int requestType) {
                MyMeetingListResponse response = JSONObject.toJavaObject(object, MyMeetingListResponse.class);
                setChanged();
                notifyObservers(response);
            }

            @Override
            public void onError(JSONObject object, String info, int requestType) {
                setChanged();
                // Unlike the category requests, errors notify observers with null, so observers
                // must check for null before reading the response.
                notifyObservers(null);
            }
        });
    }
}
