// Stand-in for the Tencent IM SDK (3.x API) over the IM service stand-in (stub.im.ImService): init succeeds locally, login
// takes the userSig the app's server issued and hands the user's waiting friend requests to the friendship listener;
// every answer comes on the main thread. Sending messages answers onError(ERR_NOT_AVAILABLE).
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImService;

public class TIMManager {
    public static final int ERR_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "IM service not available";
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMUserConfig userConfig = new TIMUserConfig();

    public static TIMManager getInstance() { return INSTANCE; }

    /** Answers a server call, on the main thread, that the service is not available. */
    public static void notAvailable(TIMCallBack cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    public static void notAvailable(TIMValueCallBack<?> cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE));
    }

    /** A call to the IM service. */
    public interface Call<T> { T run() throws ImService.Failure; }

    /** Runs the call and answers its result or the service's error, on the main thread. */
    public static <T> void answer(TIMValueCallBack<T> cb, Call<T> call) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            T t = call.run();
            main.post(() -> cb.onSuccess(t));
        } catch (ImService.Failure f) {
            main.post(() -> cb.onError(f.code, f.getMessage()));
        }
    }

    public static void answer(TIMCallBack cb, Call<?> call) {
        answer(new TIMValueCallBack<Object>() {
            @Override public void onError(int code, String desc) { cb.onError(code, desc); }
            @Override public void onSuccess(Object o) { cb.onSuccess(); }
        }, call::run);
    }

    public static TIMUserProfile profile(ImService.User u, String identifier) {
        return new TIMUserProfile(identifier, u.nickName, u.headImg);
    }

    public boolean init(Context context, TIMSdkConfig config) { return true; }

    public void setUserConfig(TIMUserConfig config) { userConfig = config; }

    public void addMessageListener(TIMMessageListener listener) {}

    public void removeMessageListener(TIMMessageListener listener) {}

    public void login(String identifier, String userSig, TIMCallBack cb) {
        answer(cb, () -> {
            List<TIMUserProfile> reqs = new ArrayList<>();
            for (ImService.User u : ImService.login(identifier, userSig)) reqs.add(profile(u, u.account));
            TIMFriendshipProxyListener l = userConfig.friendshipProxyListener;
            if (l != null && !reqs.isEmpty()) new Handler(Looper.getMainLooper()).post(() -> l.onAddFriendReqs(reqs));
            return null;
        });
    }

    public void logout(TIMCallBack cb) {
        ImService.logout();
        new Handler(Looper.getMainLooper()).post(cb::onSuccess);
    }

    public String getLoginUser() {
        ImService.User u = ImService.current();
        return u == null ? "" : u.account;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) { return new TIMConversation(type); }
}
