/*
 * Holds shared string constants: four namespaced keys for the conversation target, nickname, head
 * image and title, and an action string that its own comment ties to being kicked offline.
 */
package com.yuntongxun.kitsdk.core;

public class ECKitConstant {
    public static final String KIT_CONVERSATION_TARGET =
            "com.yuntongxun.kitsdk.conversation.target";
    public static final String KIT_CONVERSATION_NICKNAME =
            "com.yuntongxun.kitsdk.conversation.nickname";
    public static final String KIT_CONVERSATION_HEADIMG =
            "com.yuntongxun.kitsdk.conversation.headimg";
    public static final String KIT_CONVERSATION_TITLE =
            "com.yuntongxun.kitsdk.conversation.title";
    /**
     * 被踢下线的action
     */
    public static final String ACTION_KICK_OFF =
            "com.yuntongxun.Intent_ACTION_KICK_OFF";
}
