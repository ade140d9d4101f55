/*
 * Validates login and registration form input: phone digits, password length, a verification code
 * against the one issued, and the shape of an email. The checks that take a Context show a toast
 * for the first failure and return false, so callers can chain them with && and stop at the first
 * error.
 */
package com.brivoza.abroads.utils;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {
    /**
     * Accepts ASCII digits of any length, including the empty string; checkMobile screens out null
     * and empty before calling it.
     */
    public static boolean isPhone(String phone) {
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean checkMobile(Context ctx, String mobile) {

        if (mobile == null || mobile.length() == 0) {
            ToastUtil.showToast(ctx, "手机号不能为空");
            return false;
        } else {
            if (!isPhone(mobile)) {
                ToastUtil.showToast(ctx, "请检查手机号格式");
                return false;
            }
            return true;
        }
    }

    public static boolean checkPwd(Context ctx, String pwd) {

        if (pwd == null || pwd.length() == 0) {
            ToastUtil.showToast(ctx, "密码不能为空");
            return false;
        } else if (pwd.length() < 6) {
            ToastUtil.showToast(ctx, "密码不能少于6位");
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkCode(Context ctx, String code, String imputCode) {

        // code is the one obtained earlier; if none was obtained the user is told to fetch one
        // first, otherwise imputCode must match it exactly, case included.
        if (code != null && code.length() != 0) {
            if (!code.equals(imputCode)) {
                ToastUtil.showToast(ctx, "验证码错误");
                return false;
            }
            return true;
        } else {
            ToastUtil.showToast(ctx, "请先获取验证码");
            return false;
        }
    }

    public static boolean checkEmail(String email) {

        // Requires a local part of letters, digits, '_' or '-' with optional single separators,
        // ending in a non-separator, then '@', one or more dotted domain labels, and a final part
        // of at least two letters or dots.
        Pattern p = Pattern.compile("^([a-z0-9A-Z_-]+[-|\\.]?)+[a-z0-9A-Z_]@([a-z0-9A-Z_]+(-[a-z0-9A-Z_]+)?\\.)+[a-zA-Z\\.]{2,}$");
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
