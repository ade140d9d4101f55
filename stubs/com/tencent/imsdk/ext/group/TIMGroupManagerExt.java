// Stand-in for the Tencent IM SDK (3.x API): group members, details and changes on the IM service stand-in
// (stub.im.ImService); users are named by account.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import stub.im.ImService;

public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() { return INSTANCE; }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        TIMManager.answer(cb, () -> {
            List<TIMGroupMemberInfo> out = new ArrayList<>();
            for (ImService.Member m : ImService.joined(groupId).members)
                out.add(new TIMGroupMemberInfo(m.user.account, m.nameCard, TIMGroupMemberRoleType.valueOf(m.role), m.joinTime));
            return out;
        });
    }

    /** Full details need membership; the public ones do not. */
    private static void details(List<String> groupIds, boolean member, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        TIMManager.answer(cb, () -> {
            List<TIMGroupDetailInfo> out = new ArrayList<>();
            for (String id : groupIds) {
                ImService.Group g = member ? ImService.joined(id) : ImService.group(id);
                out.add(new TIMGroupDetailInfo(g.name, g.owner() == null ? "" : g.owner().account, g.type, g.members.size()));
            }
            return out;
        });
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) { details(groupIds, true, cb); }

    public void getGroupPublicInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) { details(groupIds, false, cb); }

    private static List<TIMGroupMemberResult> results(List<String> asked, List<ImService.User> done) {
        List<TIMGroupMemberResult> out = new ArrayList<>();
        for (String id : asked) out.add(new TIMGroupMemberResult(id, done.contains(ImService.find(id)) ? 1 : 0));
        return out;
    }

    public void inviteGroupMember(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        TIMManager.answer(cb, () -> results(members, ImService.add(ImService.joined(groupId), members)));
    }

    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        TIMManager.answer(cb, () -> results(param.members, ImService.remove(ImService.managed(param.groupId), param.members)));
    }

    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack cb) {
        TIMManager.answer(cb, () -> {
            ImService.Group g = ImService.joined(param.groupId);
            if (param.name != null) g.name = param.name;
            return null;
        });
    }

    /** Own name card and message option, or, for the group's managers, another member's name card. */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        TIMManager.answer(cb, () -> {
            ImService.User u = ImService.user(param.identifier);
            ImService.Group g = u == ImService.self() ? ImService.joined(param.groupId) : ImService.managed(param.groupId);
            ImService.Member m = g.member(u);
            if (m == null) throw new ImService.Failure(ImService.NOT_MEMBER, param.identifier + " is not a member of group " + param.groupId);
            if (param.nameCard != null) m.nameCard = param.nameCard;
            if (param.opt != null) m.messageOpt = param.opt.name();
            return null;
        });
    }

    public static class DeleteMemberParam {
        final String groupId;
        final List<String> members;

        public DeleteMemberParam(String groupId, List<String> members) { this.groupId = groupId; this.members = members; }
    }

    public static class ModifyGroupInfoParam {
        final String groupId;
        String name;

        public ModifyGroupInfoParam(String groupId) { this.groupId = groupId; }

        public ModifyGroupInfoParam setGroupName(String name) { this.name = name; return this; }
    }

    public static class ModifyMemberInfoParam {
        final String groupId, identifier;
        String nameCard;
        TIMGroupReceiveMessageOpt opt;

        public ModifyMemberInfoParam(String groupId, String identifier) { this.groupId = groupId; this.identifier = identifier; }

        public ModifyMemberInfoParam setNameCard(String nameCard) { this.nameCard = nameCard; return this; }

        public ModifyMemberInfoParam setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) { this.opt = opt; return this; }
    }
}
