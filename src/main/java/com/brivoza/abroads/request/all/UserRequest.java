/*
 * Builds and sends user-account requests. Each method gets a request object from createRequest
 * with an endpoint path and a response class, fills a map from createParams, adds the current
 * user's identity fields, attaches the map and hands it to ARequest.request. Every method reads
 * App.currentUser, so a user must be logged in before any of them is called. Profile updates and
 * background updates share the user/updateUser endpoint and differ only in the fields they send.
 */
package com.brivoza.abroads.request.all;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;

import java.util.HashMap;

public class UserRequest extends BaseRequest{
    /**
     * 更新用户信息
     * @param callback
     * @param cls
     * @param uParams 需要更新的用户字段
     */
    public static void requestUpdateUser(ARequest.ARequestCallback callback,Class<?> cls, HashMap<String,String> uParams) {



        if(uParams.containsKey("allowStrangersLook")){
            uParams.put("allowStrangersLook", uParams.get("allowStrangersLook"));
        }
        if(uParams.containsKey("country")){
            uParams.put("country", uParams.get("country"));
        }
        if(uParams.containsKey("mail")){
            uParams.put("mail", uParams.get("mail"));
        }
        if(uParams.containsKey("telephone")){
            uParams.put("telephone", uParams.get("telephone"));
        }
        if(uParams.containsKey("countryName")){
            uParams.put("countryName", uParams.get("countryName"));
        }
        if(uParams.containsKey("nickName")){
            uParams.put("nickName", uParams.get("nickName"));
        }
        if(uParams.containsKey("myWords")){
            uParams.put("myWords", uParams.get("myWords"));
        }
        if(uParams.containsKey("sex")){
            uParams.put("sex", uParams.get("sex"));
        }
        if(uParams.containsKey("qbNumber")){
            uParams.put("qbNumber", uParams.get("qbNumber"));
        }
        if(uParams.containsKey("address")){
            uParams.put("address", uParams.get("address"));
        }
        if(uParams.containsKey("headImg")){
            uParams.put("headImg", uParams.get("headImg"));
        }
        if(uParams.containsKey("userName")){
            uParams.put("userName", uParams.get("userName"));
        }
        // The what flag is fixed at 0 here, while requestUpdateBackGround and requestUserInfo take
        // it from their caller.
        ARequestObject aRequestObject = createRequest(callback,0,cls,"user/updateUser");
        HashMap<String,String> requestParams = createParams();
        requestParams.put("uid", App.currentUser.uid);
        requestParams.put("token", App.currentUser.token);
        requestParams.put("imei", App.getImei());
        // uParams is merged last, so a key such as uid or token inside it replaces the value set
        // just above. An empty map sends only uid, token and imei.
        requestParams.putAll(uParams);
        aRequestObject.setParams(requestParams);
        ARequest.request(aRequestObject);
    }

    /**
     * 更新用户背景图
     */
    public static void requestUpdateBackGround(int what,ARequest.ARequestCallback callback,Class<?> cls,String backImg) {
        ARequestObject aRequestObject = createRequest(callback,what,cls,"user/updateUser");
        HashMap<String,String> requestParams = createParams();
        requestParams.put("uid", App.currentUser.uid);
        requestParams.put("token", App.currentUser.token);
        requestParams.put("imei", App.getImei());
        // Only backImg is sent beside the identity fields, so no other profile field changes
        // through this call.
        requestParams.put("backImg", backImg);
        aRequestObject.setParams(requestParams);
        ARequest.request(aRequestObject);
    }

    /**
     * 请求用户信息
     * @param callback
     * @param cls
     */
    public static void requestUserInfo(int what,ARequest.ARequestCallback callback,Class<?> cls) {
        ARequestObject aRequestObject = createRequest(callback,what,cls,"user/getUserProfile");
        HashMap<String,String> requestParams = createParams();
        // The token alone identifies the user here; unlike the update calls, no uid or imei is
        // sent.
        requestParams.put("token", App.currentUser.token);
        aRequestObject.setParams(requestParams);
        ARequest.request(aRequestObject);
    }

    //更新好友备注名
    public static void requestUpdateRemarkName(String remarkName, String uid) {
        // No callback is passed, the flag is fixed at 110 and BaseBean is the response class, so
        // the caller gets no result of its own back from this request.
        ARequestObject aRequestObject = createRequest(null,110, BaseBean.class,"user/modifyRemarkName");
        HashMap<String,String> requestParams = createParams();
        requestParams.put("remarkName", remarkName);
        requestParams.put("friendUid", uid);
        requestParams.put("selfUid", App.currentUser.uid);
        requestParams.put("token", App.currentUser.token);
        aRequestObject.setParams(requestParams);
        ARequest.request(aRequestObject);
    }


}
