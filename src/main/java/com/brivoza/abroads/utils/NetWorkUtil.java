/*
 * Classifies the active network connection and, when there is none, shows a prompt offering the
 * system settings. One dialog is cached in a static field and reused while calls come from the
 * same context.
 */
package com.brivoza.abroads.utils;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    public static final int NETWORK_TYPE_WIFI = 0x00;
    public static final int NETWORK_TYPE_3G   = 0x01;
    public static final int NETWORK_TYPE_NONE = 0x02;

    private static Dialog dialog;

    /**
     * @return 0:wifi <br>1:3g <br>2:none
     */
    public static int getNetworkType(Context ctx) {
        ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // No active network gives NONE; WiFi gives 0 and every other connected type, such as
        // mobile or ethernet, is reported as the 3G value.
        if (info == null) {
            return NETWORK_TYPE_NONE;
        } else {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_TYPE_WIFI;
            }
            return NETWORK_TYPE_3G;
        }
    }

    public static boolean isNetWorkOK(Context ctx) {
        return getNetworkType(ctx) != NETWORK_TYPE_NONE;
    }

    public static boolean checkNetwork(Context ctx) {
        if (!isNetWorkOK(ctx)) {
            // Rebuilds the cached dialog when there is none or it belongs to another context; a
            // new one is already shown by showCenterDialog, and the check below reopens a reused
            // one that was dismissed.
            if (dialog == null || dialog.getContext() != ctx) {
                dialog = DialogUtil.showNetWorkDialog(ctx);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }

            return false;
        }

        return true;
    }
}
