package com.tencent.im.presenter;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * 群管理逻辑
 */
public class GroupManagerPresenter {

    /**
     * 创建群组，成功时回调新群的id
     */
    public static void createGroup(String name, String type, List<String> members, TIMValueCallBack<String> callBack) {
        TIMGroupManager.getInstance().createGroup(type, members, name, callBack);
    }

    /**
     * 退出群组
     */
    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}
