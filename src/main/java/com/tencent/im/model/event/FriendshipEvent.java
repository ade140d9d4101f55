package com.tencent.im.model.event;

import com.tencent.imsdk.TIMFriendshipProxyListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;
import java.util.Observable;

/**
 * 好友关系链事件通知，观察者收到新的好友申请
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    private static final FriendshipEvent instance = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config.setFriendshipProxyListener(this);
    }

    @Override
    public void onAddFriendReqs(List<TIMUserProfile> reqs) {
        setChanged();
        notifyObservers(reqs);
    }
}
