package com.yuntongxun.kitsdk;

import com.brivoza.abroads.App;
import com.lidroid.xutils.DbUtils;
import com.yuntongxun.kitsdk.custom.provider.chat.ECCustomChatActionProvider;

/**
 * Entry point of the chat kit: the kit's local database, its conversation launcher and the app's
 * handler of taps on the chat screen.
 */
public class ECDeviceKit {
    public static DbUtils dbUtils = DbUtils.create(App.getInstance());
    private static final IMKitManager imKitManager = new IMKitManager();
    public static ECCustomChatActionProvider chatActionProvider;

    public static IMKitManager getIMKitManager() {
        return imKitManager;
    }
}
