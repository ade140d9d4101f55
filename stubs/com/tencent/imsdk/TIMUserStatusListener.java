// Plain stand-in for the Tencent IM SDK (3.x API): user status events, never raised.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
