// Plain stand-in for the Tencent IM SDK (3.x API): friend requests waiting for the user, raised at login.
package com.tencent.imsdk;

import java.util.List;

public interface TIMFriendshipProxyListener {
    void onAddFriendReqs(List<TIMUserProfile> reqs);
}
