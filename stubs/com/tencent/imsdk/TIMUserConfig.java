// Plain stand-in for the Tencent IM SDK (3.x API): user settings, accepted and unused.
package com.tencent.imsdk;

public class TIMUserConfig {
    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) { return this; }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) { return this; }

    public TIMUserConfig setGroupSettings(TIMGroupSettings settings) { return this; }
    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) { return this; }
    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) { return this; }
    public TIMUserConfig setFriendshipProxyListener(TIMFriendshipProxyListener listener) { return this; }
}
