// Plain stand-in for the Tencent IM SDK (3.x API): there is no IM service: init succeeds locally, login and server calls answer onError(ERR_NOT_AVAILABLE), nobody is ever logged in.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TIMManager {
    public static final int ERR_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "IM service not available";
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() { return INSTANCE; }

    /** Answers a server call, on the main thread, that the service is not available. */
    public static void notAvailable(TIMCallBack cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    public static void notAvailable(TIMValueCallBack<?> cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    public boolean init(Context context, TIMSdkConfig config) { return true; }

    public void setUserConfig(TIMUserConfig config) {}

    public void addMessageListener(TIMMessageListener listener) {}

    public void login(String identifier, String userSig, TIMCallBack cb) { notAvailable(cb); }

    public void logout(TIMCallBack cb) { new Handler(Looper.getMainLooper()).post(cb::onSuccess); }

    public String getLoginUser() { return ""; }

    public TIMConversation getConversation(TIMConversationType type, String peer) { return new TIMConversation(type); }
}
