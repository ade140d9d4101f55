/*
 * Holds the application context and log level for the SDK. init must run first; before that,
 * getApplicationContext returns null and isDebuggable returns false.
 */
package com.cydarex.playsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.cydarex.playsdk.logutil.LogSendUtil;

import java.net.Socket;

/**
 * sdk工具类
 */
public class PlaySdkUtils {

    private static Context _ctx;

    private static volatile int logLevel = 6;
    /**
     * 初始化并设置相关参数
     *
     * @param appCtx   上下文对象
     * @param logLevel 日志打印等级
     */
    public static void init(Context appCtx, int logLevel) {
        // Keeps the application context rather than the passed one, so an activity given as appCtx
        // is not held.
        _ctx = appCtx.getApplicationContext();
        LogSendUtil.init(_ctx);
        PlaySdkUtils.logLevel = logLevel;
        QLog.setLogLevel(PlaySdkUtils.logLevel);

    }

    public static Context getApplicationContext() {
        return _ctx;
    }

    public static boolean isDebuggable() {
        return (_ctx != null && (0 != (_ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)));
    }


    public static void closeSocket(Socket socket) {
        // A null socket throws NullPointerException here, which is caught and logged the same way
        // as a close failure.
        try {
            socket.close();
        } catch (Exception e) {
            QLog.e(e);
        }
    }
    public static String getVersion() {
        return "2.0.5.180117";
    }
}
