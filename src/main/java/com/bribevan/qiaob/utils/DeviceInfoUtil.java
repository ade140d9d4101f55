/*
 * Reads device identity and local network details. getDeviceId picks its source by API level:
 * ANDROID_ID above Pie, or IMEI / device id on older versions when the phone-state permission
 * allows. It caches the first non-empty result in a static field and returns "" when nothing is
 * available. getIp asks Utils for the network type and passes it to getAndroidIp, which handles
 * Wi-Fi and interface enumeration separately.
 */
package com.bribevan.qiaob.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.brivoza.abroads.App;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfoUtil {

    /**
     * An empty string means nothing is cached yet, so the lookup runs again on each call until one
     * succeeds.
     */
    private static String tempDeviceId = "";

    /**
     * 获取客户端手机标识（IMEI 或 ANDROID_ID）
     *
     * @param context
     * @return 设备标识，获取不到时为空字符串
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            if (!TextUtils.isEmpty(tempDeviceId)) {  //做一次全局变量缓存，降低耗资源的操作
                return tempDeviceId;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // API 29 and above skip the phone identifiers entirely and use ANDROID_ID.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {   //10.0隐私政策

                Log.e("隐私政策", "正在获取ANDROID_ID");
                //获取deviceId
                deviceId = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                    deviceId = telephonyManager.getImei();
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            tempDeviceId = deviceId;
        }
        // A null from the system calls becomes "", and null is never cached.
        return deviceId != null ? deviceId : "";
    }

    public static String getAndroidIp(Context context, int newWorkType) {
        String ip = null;
        // Type 1 reads the address from the Wi-Fi connection. If the lookup throws, the result is
        // null.
        if (newWorkType == 1) {

            //得到localip
            try {
                WifiInfo wifiInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                if (wifiInfo != null) {
                    ip = int2ip(wifiInfo.getIpAddress());
                }
            } catch (Exception ex) {
                ip = null;
            }
        }

        if (newWorkType == 0) {
            String info = "";
            Enumeration<NetworkInterface> interfaces = null;
            try {
                interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface ni = interfaces.nextElement();
                    Enumeration<InetAddress> addresss = ni.getInetAddresses();
                    while (addresss.hasMoreElements()) {
                        InetAddress address = addresss.nextElement();
                        if (!address.isLoopbackAddress()
                                && !address.isLinkLocalAddress()
                                && address.isSiteLocalAddress()) {
                            info += address.getHostAddress() + "\n";
                        }
                    }
                }
            } catch (SocketException e) {
            }
            ip = info;
        }
        return ip;
    }

    public static String int2ip(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    public static String getIp() {
        return getAndroidIp(App.getInstance(), Utils.getNetWorkType(App.getInstance()));
    }
}
