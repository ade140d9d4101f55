// Plain stand-in for the Tencent IM SDK (3.x API): friend requests and changes, never raised.
package com.tencent.imsdk;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void onAddFriendReqs(List<TIMUserProfile> reqs);
}
