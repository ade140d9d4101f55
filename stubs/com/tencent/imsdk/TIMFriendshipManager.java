// Stand-in for the Tencent IM SDK (3.x API): user profiles from the IM service stand-in (stub.im.ImService); a profile
// keeps the identifier it was asked by.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImService;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() { return INSTANCE; }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        TIMManager.answer(cb, () -> TIMManager.profile(ImService.self(), ImService.self().account));
    }

    /** Unknown users are left out. */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        TIMManager.answer(cb, () -> {
            ImService.self();
            List<TIMUserProfile> out = new ArrayList<>();
            for (String id : users) {
                ImService.User u = ImService.find(id);
                if (u != null) out.add(TIMManager.profile(u, id));
            }
            return out;
        });
    }
}
