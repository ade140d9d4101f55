// Plain stand-in for the Tencent IM SDK (3.x API): data refresh events after login, never raised.
package com.tencent.imsdk;

public interface TIMRefreshListener {
    void onRefresh();
}
