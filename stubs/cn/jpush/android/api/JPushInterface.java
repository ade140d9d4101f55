// Plain stand-in for the JPush SDK: the device is never registered with the push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Intent extra with the JSON extras of a custom message (see JPushMessageReceiver). */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static String getRegistrationID(Context context) { return ""; }
}
