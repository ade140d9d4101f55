/*
 * Helpers for the IM kit: opening a conversation as the current app user, and telling group
 * sessions from one-to-one sessions.
 */
package com.brivoza.abroads.utils;

import com.brivoza.abroads.App;
import com.yuntongxun.kitsdk.ECDeviceKit;
import com.yuntongxun.kitsdk.IMKitManager;

public class ChatUtil {

    public static void startChat(String sessionId, String title) {
        IMKitManager imKitManager = ECDeviceKit.getIMKitManager();
        imKitManager.startConversationActivity(sessionId, title, App.getInstance().currentUser.nickName, App.getInstance().currentUser.headImg);
    }

    /**
     * A session id starting with "g" or "G" is a group. A null id is not a group.
     */
    public static boolean isGroup(String sessionId) {
        return sessionId == null ? false : (sessionId.startsWith("g") || sessionId.startsWith("G"));
    }
}
