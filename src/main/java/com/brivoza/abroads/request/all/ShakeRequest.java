/*
 * Sends the lottery-related server requests. Each method builds an ARequestObject through
 * createRequest from a callback, a request flag, a result class and a path or URL. It fills a
 * parameter map from createParams and passes the request to ARequest.request. requestMeettingID
 * and requestLuckDraw both use flag 1223, so a callback receives the same flag from either.
 * requestIsShowShake packs its parameters into a single Base64 "data" field instead of sending
 * them as plain keys.
 */
package com.brivoza.abroads.request.all;

import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.bean.MeetId;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;

import java.util.HashMap;

/**
 *用來做抽奖请求
 */
public class ShakeRequest extends BaseRequest {
    /**
     * Static fields that keep the JSON and Base64 payload built by the last requestIsShowShake
     * call; every call shares and overwrites them.
     */
    private static  String paramsJSON;
    private static  String paramsData;

    /***查询会议*/
    public static void requestMeettingID(String uid, String qbNumber,ARequest.ARequestCallback callback) {
        ARequestObject request = createRequest(callback, 1223, MeetId.class, "choujiang/queryMeeting");
        HashMap<String, String> params = createParams();
        params.put("uid",uid);
        params.put("qbNumber",qbNumber);
        request.setParams(params);
        ARequest.request(request);
    }
    public static void requestStatus(String mId, String qbNumber,ARequest.ARequestCallback callback) {
        // Passes a full URL where the other methods pass paths, and sends the ids under siteId and
        // qbUserId.
        ARequestObject request = createRequest(callback, 1224, MeetId.class, "http://203.0.113.10/api/cusModel/lottery");
        HashMap<String, String> params = createParams();
        params.put("siteId",mId);
        params.put("qbUserId",qbNumber);
        request.setParams(params);
        ARequest.request(request);
    }

    public static void requestLuckDraw(String uid, String qbNumber,ARequest.ARequestCallback callback) {
        ARequestObject request = createRequest(callback, 1223, MeetId.class, "choujiang/luckDraw");
        HashMap<String, String> params = createParams();
        params.put("uid",uid);
        params.put("qbNumber",qbNumber);
        request.setParams(params);
        ARequest.request(request);
    }

    public static void requestIsShowShake(int id, Class<?> clz,ARequest.ARequestCallback callback) {
        // The caller supplies both the flag and the result class, unlike the fixed flags and
        // MeetId class used above.
        ARequestObject request = createRequest(callback, id, clz, "/api/hz/getIsShowShake");
        HashMap<String, String> params = createParams();
        // A second map from createParams is serialized as a whole, so whatever createParams puts
        // into it goes into the payload along with the action.
        HashMap<String, String> par = createParams();
        par.put("action","getIsShowShake");
        // The true flag asks fastjson for formatted output, so the JSON includes line breaks and
        // indentation before encoding.
        paramsJSON = JSON.toJSONString(par,true);
        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, and these
        // breaks become part of the data parameter.
        paramsData = Base64.encodeToString(paramsJSON.getBytes(), Base64.DEFAULT);
        params.put("data",paramsData);
        Log.e("Arvin","requestIsShowShake"+paramsJSON);
        request.setParams(params);
        ARequest.request(request);
    }
}
