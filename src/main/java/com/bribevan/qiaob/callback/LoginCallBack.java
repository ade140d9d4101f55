/*
 * Handles the result of a login request. On success it makes the returned LoginBean the app's
 * current user, saves credentials and the serialized bean to shared preferences, posts a
 * login-success Intent on EventBus and closes a LoginActivity host. On failure or error it shows a
 * toast and posts CONNECT_FAILED. Building the callback posts CONNECTING, so that status is
 * published before any result arrives. If a fragment was given, it is told of each result before
 * anything else happens.
 */
package com.bribevan.qiaob.callback;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.entity.LoginStatusEnum;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginCallBack implements ARequest.ARequestCallback {
    private IMBaseFragment fragment;

    private String username;

    private String password;

    private String thirdID; //第三方登录标识

    /**
     * When true, a failure logs the user out with a fixed message instead of showing the server's
     * error text.
     */
    private boolean isAutoLogin = false;

    public LoginCallBack(IMBaseFragment fragment, String username, String password, String thirdID) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
        this.thirdID = thirdID;
        // Runs in both constructors, because the five-argument one delegates here.
        EventBus.getDefault().post(LoginStatusEnum.CONNECTING);
    }

    /**
     * 自动登录专用
     *
     * @param fragment
     * @param username
     * @param password
     * @param thirdID
     * @param isAutoLogin
     */
    public LoginCallBack(IMBaseFragment fragment, String username, String password, String thirdID, boolean isAutoLogin) {
        this(fragment, username, password, thirdID);
        this.isAutoLogin = isAutoLogin;
    }

    @Override
    public void onSuccess(int flag, Object result) {
        if (fragment != null) {
            // The fragment sees the raw result before the current user is replaced or checked for
            // null.
            fragment.onSuccess(flag, result);
        }


        // A null result passes this cast and is handled by the check below; any non-LoginBean
        // result would throw ClassCastException here.
        App.currentUser = (LoginBean) result;


        if (App.currentUser == null) {
            if (fragment != null)
                ToastUtil.showToast(fragment.getActivity(), "账号或密码错误");
            return;
        }
        // True only when isShowCheck is exactly "true"; null, empty, or "TRUE" all give false.
        Constants.isAudit  = StringUtils.isNotEmpty(App.currentUser.isShowCheck)  && "true".equals(App.currentUser.isShowCheck) ? true:false;
        // 22: 第三方登录
        if (flag == 22) {
            // For third-party login (flag 22), account and password are taken from the server
            // result rather than the typed values, and the login type is fixed at 3.
            App.currentUser.thirdID = thirdID;
            SharedPreferencesUtils.getInstance()
                    .saveUserName(((LoginBean) result).account)
                    .saveNickName(((LoginBean) result).nickName)
                    .saveUserPwd(((LoginBean) result).password)
                    .saveQbNumber(((LoginBean) result).qbNumber)
                    .saveUid(((LoginBean) result).uid)
                    .setLoginType(3)
                    .apply();
        } else {
            // Ordinary login stores the typed username and password and writes back the login type
            // that was already saved, leaving it unchanged.
            SharedPreferencesUtils.getInstance()
                    .saveUserName(username)
                    .saveNickName(((LoginBean) result).nickName)
                    .saveUserPwd(password)
                    .saveUid(((LoginBean) result).uid)
                    .saveQbNumber(((LoginBean) result).qbNumber)
                    .setLoginType(SharedPreferencesUtils.getInstance().getLoginType()).apply();
        }

        // The whole bean is also saved as a single JSON string, in its own apply after the field
        // saves.
        SharedPreferencesUtils.getInstance()
                .saveLoginBean(JSON.toJSONString((LoginBean) result))
                .apply();

        /**
         * 发送登录成功通知，并携带token参数
         */
        Intent intent = new Intent("action.loginSuccess");
        // The token is copied from the host activity's launch intent, falling back to ""; with no
        // fragment or activity the extra is left off entirely.
        if (fragment != null && fragment.getActivity() != null) {
            intent.putExtra("token", fragment.getActivity().getIntent() != null
                    && fragment.getActivity().getIntent().getStringExtra("token") != null ?
                    fragment.getActivity().getIntent().getStringExtra("token") : "");
        }
        intent.putExtra("login", "true");
        // Posted on EventBus rather than sent as an Android broadcast, so only EventBus
        // subscribers for Intent receive it.
        EventBus.getDefault().post(intent);

        // Only a LoginActivity host is closed; any other host stays open.
        if (fragment != null && fragment.getActivity() instanceof LoginActivity) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFail(int flag, String errorNo) {
        if (fragment != null) {
            fragment.onFail(flag, errorNo);
        }
        // An auto-login failure hides the server's errorNo text, shows a fixed message, and logs
        // out.
        if (isAutoLogin) {
            ToastUtil.showToast(App.applicationContext, "自动登录失败, 请重新登录");
            App.getInstance().loginOut();
        } else {
            ToastUtil.showToast(App.applicationContext, errorNo);
        }
        EventBus.getDefault().post(LoginStatusEnum.CONNECT_FAILED);
    }

    @Override
    public void onError(int flag, String error) {
        if (fragment != null) {
            fragment.onError(flag, error);
        }
        // Unlike onFail, this ignores isAutoLogin, so an error never logs the user out.
        ToastUtil.showToast(App.applicationContext, error);
        EventBus.getDefault().post(LoginStatusEnum.CONNECT_FAILED);
    }
}
