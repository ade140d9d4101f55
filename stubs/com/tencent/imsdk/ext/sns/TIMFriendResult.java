// Stand-in for the Tencent IM SDK (3.x API): the result of a friend operation for one user.
package com.tencent.imsdk.ext.sns;

public class TIMFriendResult {
    String identifier = "";
    TIMFriendStatus status = TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;

    TIMFriendResult(String identifier, TIMFriendStatus status) { this.identifier = identifier; this.status = status; }

    public String getIdentifer() { return identifier; }

    public TIMFriendStatus getStatus() { return status; }
}
