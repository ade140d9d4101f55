// Stand-in for the Tencent IM SDK (3.x API): friend requests on the IM service stand-in (stub.im.ImService): a request
// waits for the other user (who gets it at login) unless that user had asked first, which makes both friends. No user
// is blacklisted, so taking users off the blacklist succeeds.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImService;

public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();
    public static TIMFriendshipManagerExt getInstance() { return INSTANCE; }
    public void addFriend(List<TIMAddFriendRequest> reqs, TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMManager.answer(cb, () -> {
            List<TIMFriendResult> out = new ArrayList<>();
            for (TIMAddFriendRequest r : reqs) {
                ImService.Friend f = ImService.addFriend(r.getIdentifier(), r.getAddWording());
                out.add(new TIMFriendResult(r.getIdentifier(), f == ImService.Friend.ADDED ? TIMFriendStatus.TIM_FRIEND_STATUS_SUCC
                        : f == ImService.Friend.PENDING ? TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING
                        : f == ImService.Friend.ALREADY ? TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND : TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
            }
            return out;
        });
    }
    public void delBlackList(List<String> users, TIMValueCallBack<List<TIMFriendResult>> cb) {
        TIMManager.answer(cb, () -> {
            ImService.self();
            List<TIMFriendResult> out = new ArrayList<>();
            for (String id : users) out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
            return out;
        });
    }
}
