package com.yuntongxun.kitsdk;

import android.content.Context;
import android.content.Intent;

import com.brivoza.abroads.App;
import com.yuntongxun.kitsdk.core.ECKitConstant;
import com.yuntongxun.kitsdk.custom.provider.chat.ECCustomChatActionProvider;

/**
 * Opens the kit's chat screen for a session; nothing happens when no chat screen is installed.
 * The app's handler of taps on that screen is registered here (not on ECDeviceKit, whose loading opens the database).
 */
public class IMKitManager {
    public static ECCustomChatActionProvider chatActionProvider;

    public void startConversationActivity(String target, String title, String nickName, String headImg) {
        Context context = App.getInstance();
        Intent intent = new Intent().setClassName(context, "com.yuntongxun.kitsdk.ui.ECChattingActivity")
                .putExtra(ECKitConstant.KIT_CONVERSATION_TARGET, target)
                .putExtra(ECKitConstant.KIT_CONVERSATION_TITLE, title)
                .putExtra(ECKitConstant.KIT_CONVERSATION_NICKNAME, nickName)
                .putExtra(ECKitConstant.KIT_CONVERSATION_HEADIMG, headImg)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }
}
