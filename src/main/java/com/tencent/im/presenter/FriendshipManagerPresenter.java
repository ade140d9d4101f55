package com.tencent.im.presenter;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.Collections;
import java.util.List;

/**
 * 好友关系链管理逻辑
 */
public class FriendshipManagerPresenter {

    /**
     * 添加好友
     *
     * @param id      对方账号
     * @param message 验证信息
     */
    public static void addFriend(String id, String message, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMAddFriendRequest request = new TIMAddFriendRequest(id);
        request.setAddWording(message);
        TIMFriendshipManagerExt.getInstance().addFriend(Collections.singletonList(request), callBack);
    }

    /**
     * 移出黑名单
     */
    public static void delBlackList(List<String> identify, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        TIMFriendshipManagerExt.getInstance().delBlackList(identify, callBack);
    }
}
