package com.bribevan.qiaob.utils;

import android.util.Log;

/**
 * Error log under a common tag, or under the given tag.
 */
public class LogUtil {
    private static final String TAG = "qiaob";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
