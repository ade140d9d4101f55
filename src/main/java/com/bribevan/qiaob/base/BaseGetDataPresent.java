/*
 * Presenter that sends a request through HttpUtils and passes the JSON reply to a view callback.
 * The POST path, getData, reports to a BaseViewUpdateInterface with the reply's JSON text. The GET
 * path, getDataByGet, reports to a NewBaseViewUdpateInterface with an isLastPage value and the
 * "data" string. A reply counts as success only when its status field equals "success"; other
 * replies and transport errors are reported as failures. A type given to an overload is stored in
 * a field and passed into each HttpCallback built later.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseGetDataInterface;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

public class BaseGetDataPresent implements BaseGetDataInterface {
    private BaseViewUpdateInterface baseViewUpdateInterface;
    private NewBaseViewUdpateInterface newBaseViewUdpateInterface;
    private Activity activity;
    /**
     * Shared by both paths and overwritten by each overload that takes it; calls without a type
     * reuse the last one stored, or 0 if none was ever set.
     */
    private int type;

    public void setNewBaseViewUdpateInterface(NewBaseViewUdpateInterface newBaseViewUdpateInterface) {
        this.newBaseViewUdpateInterface = newBaseViewUdpateInterface;
    }

    /**
     * Stores the activity used for failure toasts; the two-argument getData uses whichever
     * activity was stored last, possibly null.
     */
    public void getData(Activity activity, String params, String url, int type) {
        this.type = type;
        this.activity = activity;
        getData(params,url);
    }

    public void setBaseViewUpdateInterface(BaseViewUpdateInterface baseViewUpdateInterface) {
        this.baseViewUpdateInterface = baseViewUpdateInterface;
    }

    @Override
    public void getData(String params, String url) {
        HttpUtils.postBaseData(params, url, new HttpCallback(true,type) {
            @Override
            protected void onSuccess(JSONObject res,int requsetType) {
                // Putting the constant first makes a missing status count as a failure instead of
                // throwing.
                if ("success".equals(res.getString("status"))) {
                    if (BaseGetDataPresent.this.baseViewUpdateInterface != null) {
                        BaseGetDataPresent.this.baseViewUpdateInterface.updateView(true, res,res.toJSONString(),requsetType);
                    }
                } else {
                    if (BaseGetDataPresent.this.baseViewUpdateInterface != null) {
                        BaseGetDataPresent.this.baseViewUpdateInterface.updateView(false, res,res.toJSONString(),requsetType);
                    }
                    // A failure toast needs a stored activity; onError shows no toast at all.
                    if (activity != null) {
                        ToastUtil.showToast(activity, res.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(JSONObject res, String msg,int requsetType) {
                if (BaseGetDataPresent.this.baseViewUpdateInterface != null) {
                    BaseGetDataPresent.this.baseViewUpdateInterface.updateView(false, res,msg,requsetType);
                }
            }
        });
    }


    /**
     * Stores the type so the GET path builds its callback with it.
     */
    public void getDataByGet(String params, String url,int type){
        this.type = type;
        getDataByGet(params,url);
    }

    public void getDataByGet(String params, String url) {
        HttpUtils.getBaseData(params, url, new HttpCallback(false,type) {
            @Override
            protected void onSuccess(JSONObject res, int requestType) {
                if ("success".equals(res.getString("status"))) {
                    String isLastPage = null;
                    // isLastPage stays null when the key is absent, so the view can tell a missing
                    // flag from a sent value.
                    if (res.containsKey("isLastPage")) {
                        isLastPage = res.getString("isLastPage");
                    }
                    if (newBaseViewUdpateInterface != null) {
                        // The "data" value is passed as a string, or null when the key is missing;
                        // the full reply is passed alongside it.
                        if (res.containsKey("data")) {
                            String str = res.getString("data");
                            newBaseViewUdpateInterface.updateView(true, isLastPage, res, str,requestType);
                        } else {
                            newBaseViewUdpateInterface.updateView(true, isLastPage, res, null,requestType);
                        }
                    }
                } else {
                    if (newBaseViewUdpateInterface != null) {
                        // Failures pass the literal "true" as isLastPage and null as data.
                        newBaseViewUdpateInterface.updateView(false, "true", res, null,requestType);
                    }
                    // activity is whatever the last getData(Activity, ...) call stored; the GET
                    // overloads never set it.
                    ToastUtil.showToast(activity, res.getString("msg"));
                }
            }

            @Override
            public void onError(JSONObject res, String msg,int requestType) {
                if (newBaseViewUdpateInterface != null) {
                    newBaseViewUdpateInterface.updateView(false, "true", res, null,requestType);
                }
            }
        });
    }
}
