package com.yuntongxun.kitsdk.custom.provider.chat;

import android.content.Context;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * What the app does when the chat screen's user taps a message, a sender's picture or the title
 * bar's right button; true means the app handled it.
 */
public interface ECCustomChatActionProvider {

    boolean onCustomChatMessageItemLongClick(Context context, ECMessage message);

    boolean onMessagePortRaitClick(Context context, ECMessage message);

    boolean onRightavigationBarClick(Context context, String sessionId);
}
