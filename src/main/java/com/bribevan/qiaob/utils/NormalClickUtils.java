package com.bribevan.qiaob.utils;

/**
 * Guards against double taps: a click counts only if the previous counted one is over 800 ms old.
 */
public class NormalClickUtils {
    private static final long MIN_INTERVAL = 800;
    private static long lastClickTime;

    public static boolean isNormalClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) return false;
        lastClickTime = now;
        return true;
    }
}
