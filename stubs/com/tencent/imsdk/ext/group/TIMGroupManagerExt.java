// Plain stand-in for the Tencent IM SDK (3.x API): groups live on the IM service, so every call answers onError.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() { return INSTANCE; }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) { TIMManager.notAvailable(cb); }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) { TIMManager.notAvailable(cb); }

    public void getGroupPublicInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) { TIMManager.notAvailable(cb); }

    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) { TIMManager.notAvailable(cb); }

    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) { TIMManager.notAvailable(cb); }

    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack cb) { TIMManager.notAvailable(cb); }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) { TIMManager.notAvailable(cb); }

    public static class DeleteMemberParam {
        public DeleteMemberParam(String groupId, List<String> members) {}
    }

    public static class ModifyGroupInfoParam {
        public ModifyGroupInfoParam(String groupId) {}

        public ModifyGroupInfoParam setGroupName(String name) { return this; }
    }

    public static class ModifyMemberInfoParam {
        public ModifyMemberInfoParam(String groupId, String identifier) {}

        public ModifyMemberInfoParam setNameCard(String nameCard) { return this; }

        public ModifyMemberInfoParam setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) { return this; }
    }
}
