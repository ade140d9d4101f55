/*
 * Static helpers over the IM SDK login state. A non-empty current login user counts as logged in,
 * login forwards credentials after a null check, and logout forwards directly. Results reach the
 * caller only through its TIMCallBack.
 */
package com.tencent.im.model.business;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class TencentLoginBusiness {
    public enum ConnectState{
        CONNECT_SUCCESS,
        CONNECTING,
        CONNECT_FAILED
    }

    private static final String TAG = "LoginBusiness";

    private TencentLoginBusiness() {
    }

    /**
     * 是否在线
     * @return true登陆，否则没有登陆
     */
    public static boolean isTencentLogin() {
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }


    /**
     * 腾讯云登陆
     * @param userId 用户名
     * @param userSig   用户签名
     */
    public static void loginIm(String userId, String userSig, TIMCallBack timCallBack){
        // A null userId or userSig is reported through the callback with code 0 instead of calling
        // the SDK; empty strings pass this check.
        if (userId == null || userSig == null){
            timCallBack.onError(0, "用户名或密码不能为空");
            return;
        }
        TIMManager.getInstance().login(userId, userSig, timCallBack);
    }


    /**
     * 登出
     * @param timCallBack   回调
     */
    public static void logout(TIMCallBack timCallBack){
        TIMManager.getInstance().logout(timCallBack);
    }
}
