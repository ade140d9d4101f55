/*
 * Requests the holiday mode from the server and caches the answer in shared preferences under
 * holiday_mode. getData creates its own presenter and registers this object as the presenter's
 * callback, so the reply arrives in updateView.
 */
package com.bribevan.qiaob.utils;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

public class GetIsHolidayUtils implements BaseViewUpdateInterface {

    private BaseGetDataPresent baseGetDataPresent;

    public void getData() {
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setBaseViewUpdateInterface(this);
        String requestParams = new RequestParamsUtils.Build("getMode")
                .encodeParams();
        String url = "http://api.overseas-news.example/qb/api/hz/getHolidayMode";
        baseGetDataPresent.getData(requestParams, url);
    }

    @Override
    public void updateView(boolean isSuccess, JSONObject jsonObject, String msg, int position) {
        try {
            if (jsonObject.containsKey("data")) {
                String mode_data = jsonObject.getString("data");
                SharedPreferencesUtils.getInstance().saveData("holiday_mode", mode_data)
                        .apply();
            } else {
                SharedPreferencesUtils.getInstance().saveData("holiday_mode", "")
                        .apply();
            }
        } catch (Exception e) {
        }
    }

}
