// Plain stand-in for the Tencent IM SDK (3.x API): the result of a friend operation for one user; the service delivers none.
package com.tencent.imsdk.ext.sns;

public class TIMFriendResult {
    String identifier = "";
    TIMFriendStatus status = TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN;

    public String getIdentifer() { return identifier; }

    public TIMFriendStatus getStatus() { return status; }
}
