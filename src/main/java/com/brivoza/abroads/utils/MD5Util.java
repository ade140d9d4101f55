package com.brivoza.abroads.utils;

import com.bribevan.qiaob.utils.Utils;

/**
 * MD5 of passwords before they are sent: 32 lower-case hex digits.
 */
public class MD5Util {

    public static String MD5(String s) {
        return Utils.md5(s);
    }
}
