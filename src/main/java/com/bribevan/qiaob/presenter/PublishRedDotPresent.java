/*
 * Requests red-dot flags for the current user's publications and passes the result to a view.
 * getData(Activity, status) builds encoded parameters from the user's typeId and the given status.
 * It then creates an HttpCallback that reports back to this object and sends the request through
 * HttpUtils. updateView reads redDot_ok and redDot_fail and gives both flags, plus the reply JSON,
 * to the MyPublishRedDotViewUpdate set through the setter. That listener must be set before any
 * reply arrives.
 */
package com.bribevan.qiaob.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseGetDataInterface;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.presenter.view.MyPublishRedDotViewUpdate;
import com.bribevan.qiaob.utils.RequestParamsUtils;

public class PublishRedDotPresent implements BaseGetDataInterface, BaseViewUpdateInterface {
    private HttpCallback callback;
    private Activity activity;
    private boolean showPublishRedDot;
    private boolean showFailedRedDot;
    private MyPublishRedDotViewUpdate myPublishRedDotViewUpdate;

    public void getData(Activity activity, String status) {
        this.activity = activity;
        // With no logged-in user, no request is sent, but the activity is still stored for later
        // toasts.
        if (App.currentUser == null) return;
        // A fresh callback is made for each request. The two-argument getData reads this field, so
        // this method must run first.
        callback = new HttpCallback();
        callback.setBaseViewUpdateInterface(this);
        RequestParamsUtils.Build builder = new RequestParamsUtils.Build("GetPublishRedDot")
                .putParams("hzID", App.currentUser.typeId)
                .putParams("status", status);
        String params = builder.encodeParams();
        // The path is passed as null because only the parameters are used.
        getData(params, null);
    }

    @Override
    public void getData(String params, String path) {
        HttpUtils.getPublishRedDot(params, callback);
    }

    @Override
    public void updateView(boolean isRequestSuc, JSONObject objectJson, String suc, int type) {
        if (isRequestSuc) {
            if (objectJson == null) return;
            if (TextUtils.isEmpty(objectJson.toJSONString())) {
                ToastUtil.showToast(activity, "网络连接异常！");
                return;
            }
            if ("success".equals(objectJson.getString("status"))) {
                if (objectJson.containsKey("redDot_ok")) {
                    String redDot_ok = objectJson.getString("redDot_ok");
                    // A flag is true only for the exact text "true". A missing key keeps the value
                    // from the previous reply, because the flags are fields.
                    showPublishRedDot = !TextUtils.isEmpty(redDot_ok)
                            && redDot_ok.equals("true");
                }
                if (objectJson.containsKey("redDot_fail")) {
                    String redDot_fail = objectJson.getString("redDot_fail");
                    showFailedRedDot = !TextUtils.isEmpty(redDot_fail)
                            && redDot_fail.equals("true");
                }
                myPublishRedDotViewUpdate.updateView(showPublishRedDot, showFailedRedDot, objectJson.toJSONString());
            } else {
                ToastUtil.showToast(activity, objectJson.getString("msg"));
            }
        } else {
            // A failed request clears both dots in the view and sends null data. The stored fields
            // are left unchanged.
            myPublishRedDotViewUpdate.updateView(false, false, null);
        }
    }

    public void setMyPublishRedDotViewUpdate(MyPublishRedDotViewUpdate myPublishRedDotViewUpdate) {
        this.myPublishRedDotViewUpdate = myPublishRedDotViewUpdate;
    }
}
