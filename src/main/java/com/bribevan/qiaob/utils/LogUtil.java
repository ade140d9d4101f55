package com.bribevan.qiaob.utils;

import android.util.Log;

/**
 * Error log lines, under the app's tag unless one is given.
 */
public class LogUtil {
    private static final String TAG = "qiaob";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
