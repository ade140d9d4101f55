package com.bribevan.qiaob.utils;

import android.os.SystemClock;

/**
 * Lets a click through only when a second has passed since the last one let through, so a quick
 * second tap does not open a screen twice.
 */
public class NormalClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static boolean isNormalClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) return false;
        lastClickTime = now;
        return true;
    }
}
