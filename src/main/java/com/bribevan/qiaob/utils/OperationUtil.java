/*
 * Queues user behaviour records in a static list and uploads the whole queue as JSON after each
 * new record. open and install both go through addNewData, which stamps each record with time, IP,
 * stored location and address, appends it, and calls updateOperation. The queue is emptied only
 * after a successful reply, so records from a failed upload are sent again with the next one.
 */
package com.bribevan.qiaob.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.entity.OperationsBean;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

import java.util.ArrayList;

/**
 * 操作行为记录
 */

public class OperationUtil {

    /**
     * The behaviour code becomes the first OperationsBean argument; the ACTION_ codes below
     * describe the kind of target.
     */
    private static final String BEHAVIOUR_REGISTER = "1";
    private static final String BEHAVIOUR_LOGIN_IN = "2";
    private static final String BEHAVIOUR_OPEN = "3";
    private static final String BEHAVIOUR_CLOSE = "4";
    private static final String BEHAVIOUR_COLLECT = "5";
    private static final String BEHAVIOUR_ZAN = "6";
    private static final String BEHAVIOUR_SHARE = "7";
    private static final String BEHAVIOUR_SUBSCRBE = "8";
    private static final String BEHAVIOUR_COMMENT = "9";
    private static final String BEHAVIOUR_SEARCH = "10";
    private static final String BEHAVIOUR_INSTALL = "11";

    public static final String ACTION_COLUMN = "1";
    public static final String ACTION_SPECIAL_COLUMN = "2";
    public static final String ACTION_NOMAL_ARTICAL = "3";
    public static final String ACTION_PIC = "4";
    public static final String ACTION_VEDIO = "5";
    public static final String ACTION_LIVE = "6";
    public static final String ACTION_TOPIC = "7";
    public static final String ACTION_HUMEI = "8";
    public static final String ACTION_COMMENT = "9";
    public static final String ACTION_USER = "10"; //用户UID
    public static final String ACTION_APP = "11"; //app

    /**
     * Shared by every caller and not synchronized; it grows until an upload succeeds.
     */
    public static ArrayList<OperationsBean> operationsBeans = new ArrayList<>();


    /**
     * Latitude and longitude each default to "0", so with no stored location the position is sent
     * as "0,0". The address is not defaulted. The timestamp is milliseconds written as a decimal
     * string.
     */
    private static void addNewData(String type, String action, String id, String title, String pubTime) {

        long currentTimeMillis = System.currentTimeMillis();
        String latitude = SharedPreferencesUtils.getInstance().getData("location_lat");
        String longitude = SharedPreferencesUtils.getInstance().getData("location_lon");
        String address = SharedPreferencesUtils.getInstance().getData("location_detail");

        if (TextUtils.isEmpty(latitude)) {
            latitude = "0";
        }
        if (TextUtils.isEmpty(longitude)) {
            longitude = "0";
        }
        OperationsBean operation = null;

        String uid = "";
        if (App.currentUser != null) {
            uid = App.currentUser.uid;
        }

        if ("".equals(uid)) {

            operation = new OperationsBean(type, String.valueOf(currentTimeMillis), DeviceInfoUtil
                    .getIp(),
                    address, action, id, latitude + "," + longitude, title, pubTime);
        } else {
            operation = new OperationsBean(type, String.valueOf(currentTimeMillis), DeviceInfoUtil
                    .getIp(),
                    address, action, id, latitude + "," + longitude, title, pubTime);
        }

        // The full queue is serialized on every call. After two failed uploads, for example, the
        // third call sends three records.
        operationsBeans.add(operation);
        updateOperation(Utils.changeArrayDateToJson(operationsBeans));

    }

    /**
     * Records behaviour "3" with the caller's action code and target.
     */
    public static void open(String action, String id, String title, String pubTime) {
        addNewData(BEHAVIOUR_OPEN, action, id, title, pubTime);
    }

    /**
     * Records behaviour "11" against ACTION_APP, with an empty id, title and publish time.
     */
    public static void install() {
        addNewData(BEHAVIOUR_INSTALL, ACTION_APP, "", "", "");
    }


    private static void updateOperation(String operation) {
        //上报成功后清空已记录的操作
        BaseViewUpdateInterface baseViewUpdateInterface = new BaseViewUpdateInterface() {
            @Override
            public void updateView(boolean isSuccess, JSONObject jsonObject, String errorMsg, int
                    requestCode) {

                if (isSuccess) {
                    // The whole queue is cleared only when isSuccess is true and msgcode is
                    // anything other than "-1"; otherwise it is kept for the next upload.
                    if (!jsonObject.getString("msgcode").equals("-1")) {
                        operationsBeans.clear();
                    }

                }

            }
        };
        HttpCallback httpCallback = new HttpCallback(false);
        httpCallback.setBaseViewUpdateInterface(baseViewUpdateInterface);
        HttpUtils.customerOperations(operation, httpCallback);
    }


}
