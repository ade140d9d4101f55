package com.yuntongxun.kitsdk.utils;

/**
 * Text helpers of the kit.
 */
public class TextUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
