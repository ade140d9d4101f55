// Plain stand-in for the Tencent IM SDK (3.x API): a conversation with a peer or group; sending answers onError.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;

    TIMConversation(TIMConversationType type) { this.type = type; }

    public TIMConversationType getType() { return type; }
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) { TIMManager.notAvailable(cb); }
}
