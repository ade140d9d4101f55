/*
 * Sends the account calls: password login, third-party login, registration, password change and
 * reset, and a session check. Passwords never go into the map as typed; each one is replaced first
 * by the result of MD5Util.MD5. Device details come from getImei, which asks DeviceInfoUtil for
 * the id using the App instance, and from android.os.Build. Only requestResetPwd and
 * requestCheckLogin read App.currentUser; the others can be called before anyone is logged in.
 */
package com.brivoza.abroads.request.all;

import android.os.Build;

import com.brivoza.abroads.App;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;
import com.brivoza.abroads.utils.MD5Util;
import com.bribevan.qiaob.utils.DeviceInfoUtil;

import java.util.HashMap;

public class LoginRequest extends BaseRequest {

    /**
     * 默认登录
     */
    public static void requestLogin(int what, ARequest.ARequestCallback callback, Class<?> clazz, String id, String pwd) {
        ARequestObject request=createRequest(callback,what,clazz,"user/login");
        HashMap<String,String> params=createParams();
        params.put("account",id);
        params.put("password", MD5Util.MD5(pwd));
        params.put("imei", getImei());
        request.setParams(params);
        ARequest.request(request);
    }


    /**
     * 注册请求
     */
    public static void requestRegist(int what, ARequest.ARequestCallback callback,Class<?> clazz, String name, String pwd) {
        ARequestObject request=createRequest(callback,what,clazz,"user/sign2");
        HashMap<String,String> params=createParams();
        params.put("phoneModel",Build.MODEL);
        params.put("sysVersion",Build.VERSION.RELEASE);
        params.put("imei", getImei());
        params.put("countryName", "");
        params.put("account",name);
        // An account containing "@" is registered with signType "1", and any other account with
        // "0"; for example "ann@x" gives "1" and "ann" gives "0". A null name throws at indexOf.
        if (name.indexOf("@")!=-1){
            params.put("signType","1");
        }else{
            params.put("signType","0");
        }
        params.put("password", MD5Util.MD5(pwd));
        request.setParams(params);
        ARequest.request(request);
    }

    private static String getImei() {

        // Uses the application-wide App instance as the context, so callers of getImei need not
        // pass one.
        return DeviceInfoUtil.getDeviceId(App.getInstance());
    }

    public static void requestChangePwd(int what, ARequest.ARequestCallback callback,  Class<?> clazz,String name, String pwd) {
        // Only the account and the new password are sent, with no token, so this call does not
        // need a logged-in user.
        ARequestObject request=createRequest(callback,what,clazz,"user/fogetPassword");
        HashMap<String,String> params=createParams();
        params.put("account",name);
        params.put("newPassword", MD5Util.MD5(pwd));
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * * 重置密码
     */
    public static void requestResetPwd(int what,ARequest.ARequestCallback  callback,Class<?> clazz,String oldpwd,String newpwd){
        ARequestObject request=createRequest(callback,what,clazz,"user/resetPassword");
        HashMap<String,String> params=createParams();
        // App.getInstance().currentUser must be set here; the old and the new password are both
        // hashed the same way before sending.
        params.put("token", App.getInstance().currentUser.token);
        params.put("password",MD5Util.MD5(oldpwd));
        params.put("newPassword",MD5Util.MD5(newpwd));
        request.setParams(params);
        ARequest.request(request);
    }

    /**
     * 第三方登录
     *
     * @param what
     * @param thirdLoginCode 第三方id
     * @param thirdLoginType 登录类型 /** * 0 ：新浪<p/>
     *                       * 1:qq <p/>
     *                       * 2：微信 <p/>
     *                       * 3：苹果 <p/>
     * @param thirdNickName
     * @param headImg
     */
    public static void requestThirdLogin(int what,ARequest.ARequestCallback callback, Class<?> clazz, String thirdLoginCode, int thirdLoginType, String thirdNickName, String headImg) {
        ARequestObject request=createRequest(callback,what,clazz,"user/thridLogin");
        HashMap<String,String> params=createParams();
        params.put("thirdLoginCode", thirdLoginCode);
        // thirdLoginType is sent as its decimal digits; for example 2 becomes "2".
        params.put("thirdLoginType", thirdLoginType + "");
        params.put("thirdNickName", thirdNickName);
        params.put("thirdHeadImg", headImg);
        params.put("imei",getImei());
        request.setParams(params);
        ARequest.request(request);

    }

    public static void  requestCheckLogin(){
        // Returns without sending anything when App.isLogin() is false.
        if (!App.isLogin()){
            return;
        }
        // The caller gets nothing back from this call: there is no callback, the flag is 0, and
        // the reply class is Object.
        ARequestObject request=createRequest(null,0,Object.class,"common/checkUser");
        HashMap<String,String> params=createParams();
        params.put("uid",App.currentUser.uid);
        params.put("token",App.currentUser.token);
        request.setParams(params);
        ARequest.request(request);
    }

}
