/*
 * Reports to one listener whether the Activity's network is 4G cellular or otherwise, each time a
 * connectivity broadcast arrives while a network is available. Callers set the listener, call
 * registBroadcastReceiver, and later unRegisterBroadcastReceiver; the receiver field links those
 * two calls.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class VideoTipUtils {

    private Activity activity;
    private InternetReceiver netStateBroadcastReceiver;

    public VideoTipUtils(Activity activity) {
        this.activity = activity;
    }

    public interface WifiTo4GChangeListener {
        void is4GInternet();

        void isWifiInternet();
    }

    private WifiTo4GChangeListener mWifiTo4GChangeListener;

    public void setWifiTo4GChangeListener(WifiTo4GChangeListener mWifiTo4GChangeListener) {
        this.mWifiTo4GChangeListener = mWifiTo4GChangeListener;
    }

    /**
     * The listener is called without a null check, so it must be set before registering.
     */
    private class InternetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (InternetUtils.isNetworkAvailable(mContext)) {
                // Only 4G without wifi counts as 4G; any other available network, wifi included,
                // goes to isWifiInternet.
                if (InternetUtils.is4G(mContext) && !InternetUtils.isWifi(mContext)) {
                    mWifiTo4GChangeListener.is4GInternet();
                } else {
                    //wifi
                    mWifiTo4GChangeListener.isWifiInternet();
                }
            }
        }
    }

    public void registBroadcastReceiver() {
        netStateBroadcastReceiver = new InternetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(netStateBroadcastReceiver, filter);
    }

    public void unRegisterBroadcastReceiver() {
        // The check makes a call before registering, or a repeat call, do nothing.
        if (netStateBroadcastReceiver != null) {
            activity.unregisterReceiver(netStateBroadcastReceiver);
            netStateBroadcastReceiver = null;
        }
    }
}
