// Plain stand-in for the Tencent IM SDK (3.x API): connection events, never raised.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
