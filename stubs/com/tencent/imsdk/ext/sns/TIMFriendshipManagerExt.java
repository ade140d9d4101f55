// Plain stand-in for the Tencent IM SDK (3.x API): the friend list lives on the IM service, so adding friends and changing the blacklist answer onError.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();
    public static TIMFriendshipManagerExt getInstance() { return INSTANCE; }
    public void addFriend(List<TIMAddFriendRequest> reqs, TIMValueCallBack<List<TIMFriendResult>> cb) { TIMManager.notAvailable(cb); }
    public void delBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) { TIMManager.notAvailable(cb); }
}
