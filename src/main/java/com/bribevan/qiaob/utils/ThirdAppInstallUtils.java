/*
 * Checks whether one of three known apps is installed by scanning the installed package list for
 * the enum's package name.
 */
package com.bribevan.qiaob.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brivoza.abroads.App;

import java.util.List;
import java.util.Locale;

public class ThirdAppInstallUtils {

    public static boolean isAppInstalled(ThirdAppType thirdAppType) {
        PackageManager pm = App.getInstance().getApplicationContext().getPackageManager();
        if (pm == null) {
            return false;
        } else {
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (PackageInfo pi : packageInfos) {
                // Installed names are lower-cased with a fixed locale, so the match does not
                // depend on the device language; the enum values are already lower case.
                if (thirdAppType.packageName.equals(pi.packageName.toLowerCase(Locale.ENGLISH))) {
                    return true;
                }
            }
        }
        return false;
    }

    public  enum ThirdAppType {
        SINA("com.sina.weibo"),
        QQ("com.tencent.mobileqq"),
        WX("com.tencent.mm");

        /**
         * Fixed per constant by the constructor and compared against installed package names.
         */
        public String packageName = "";

        ThirdAppType(String packageName) {
            this.packageName = packageName;
        }
    }
}
