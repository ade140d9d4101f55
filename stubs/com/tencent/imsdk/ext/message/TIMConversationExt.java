// Plain stand-in for the Tencent IM SDK (3.x API): no message is stored locally, so deleting them succeeds.
package com.tencent.imsdk.ext.message;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;

public class TIMConversationExt {
    public TIMConversationExt(TIMConversation conversation) {}

    public void deleteLocalMessage(TIMCallBack cb) { new Handler(Looper.getMainLooper()).post(cb::onSuccess); }
}
