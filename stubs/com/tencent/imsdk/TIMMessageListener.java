// Plain stand-in for the Tencent IM SDK (3.x API): new-message events, never raised.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
