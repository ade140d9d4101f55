// Plain stand-in for the Tencent IM SDK (3.x API): profiles come from the IM service, so every call answers onError.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() { return INSTANCE; }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) { TIMManager.notAvailable(cb); }

    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) { TIMManager.notAvailable(cb); }
}
