// Stand-in for the Tencent IM SDK (3.x API): user settings; only the friendship listener is used (TIMManager.login hands it the waiting friend requests).
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMFriendshipProxyListener friendshipProxyListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) { return this; }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) { return this; }

    public TIMUserConfig setGroupSettings(TIMGroupSettings settings) { return this; }
    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) { return this; }
    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) { return this; }
    public TIMUserConfig setFriendshipProxyListener(TIMFriendshipProxyListener listener) { friendshipProxyListener = listener; return this; }
}
