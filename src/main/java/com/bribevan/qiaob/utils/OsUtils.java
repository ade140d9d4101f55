package com.bribevan.qiaob.utils;

import android.text.TextUtils;

/**
 * The phone maker's system, so that app links can go to that maker's store.
 */
public class OsUtils {

    public enum ROM_TYPE {
        EMUI, OTHER
    }

    public static ROM_TYPE getRomType() {
        return TextUtils.isEmpty(getSystemProperty("ro.build.version.emui")) ? ROM_TYPE.OTHER : ROM_TYPE.EMUI;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
