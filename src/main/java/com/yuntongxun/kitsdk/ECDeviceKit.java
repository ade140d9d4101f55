package com.yuntongxun.kitsdk;

import com.brivoza.abroads.App;
import com.lidroid.xutils.DbUtils;

/**
 * Entry point of the chat kit: the kit's local database and its conversation launcher.
 */
public class ECDeviceKit {
    public static DbUtils dbUtils = DbUtils.create(App.getInstance());
    private static final IMKitManager imKitManager = new IMKitManager();

    public static IMKitManager getIMKitManager() {
        return imKitManager;
    }
}
