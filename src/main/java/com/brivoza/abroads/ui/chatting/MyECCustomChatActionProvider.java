/*
 * Routes chat-kit callbacks. Long presses on custom messages return false and change nothing.
 * Avatar taps and the right navigation bar button open ChatMoreActivity and return true.
 */
package com.brivoza.abroads.ui.chatting;

import android.content.Context;

import com.brivoza.abroads.ui.ChatMoreActivity;
import com.brivoza.abroads.utils.ChatUtil;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.kitsdk.custom.provider.chat.ECCustomChatActionProvider;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;

public class MyECCustomChatActionProvider implements ECCustomChatActionProvider {

    @Override
    public boolean onCustomChatMessageItemLongClick(Context context, ECMessage ecMessage) {
        return false;
    }

    @Override
    public boolean onMessagePortRaitClick(Context context, ECMessage ecMessage) {
        boolean isGroup = false;
        // Group status is only read from a chatting screen's session id. From any other context,
        // the sender's details open as a one-to-one chat.
        if (context instanceof ECChattingActivity)
            isGroup = ChatUtil.isGroup(((ECChattingActivity) context).sessionId);
        ChatMoreActivity.startDetail(context, ecMessage.getForm(), isGroup);
        return true;
    }

    @Override
    public boolean onRightavigationBarClick(Context context, String sessionId) {
        ChatMoreActivity.start(context, sessionId);
        return true;
    }
}
