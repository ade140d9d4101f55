/*
 * Fetches the user's point summary and caches its isSignIn flag in shared preferences under
 * is_customer_sign_in. The caller supplies the presenter, and the request goes out only when a
 * user is logged in.
 */
package com.bribevan.qiaob.utils;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

public class GetIsSignUtils implements BaseViewUpdateInterface {

    private BaseGetDataPresent baseGetDataPresent;

    public GetIsSignUtils(BaseGetDataPresent baseGetDataPresent) {
        this(baseGetDataPresent, false);
    }

    /**
     * Pass hasSetInterface as true when the presenter already reports to another callback. This
     * object is then not registered, and its updateView runs only if that callback forwards to it.
     */
    public GetIsSignUtils(BaseGetDataPresent baseGetDataPresent, boolean hasSetInterface) {
        this.baseGetDataPresent = baseGetDataPresent;
        if (!hasSetInterface)
            baseGetDataPresent.setBaseViewUpdateInterface(this);
    }

    public void getSignData() {
        if(App.currentUser!=null) {
            String requestParams = new RequestParamsUtils.Build("getUserTotalPoints")
                    .putParams("uid", App.currentUser.uid)
                    .putParams("token", App.currentUser.token)
                    .putParams("imei", App.getImei())
                    .encodeParams();
            String url_signin = "https://api.overseas-news.example/qb/api/user/getUserTotalPoints";
            baseGetDataPresent.getData(requestParams, url_signin);
        }
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject jsonObject, String msg, int position) {
        try {
            // An absent or empty isSignIn leaves the previously cached value in place, and any
            // exception is swallowed.
            String isSignIn = jsonObject.getString("isSignIn");
            if(StringUtils.isNotEmpty(isSignIn)) {
                SharedPreferencesUtils.getInstance().saveData("is_customer_sign_in", isSignIn).apply();
            }
        }catch (Exception e){}
    }
}
