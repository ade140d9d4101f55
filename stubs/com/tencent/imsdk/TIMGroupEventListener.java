// Plain stand-in for the Tencent IM SDK (3.x API): group change events, never raised.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
