// Stand-in for the Yuntongxun ECSDK: groups on the IM service stand-in (stub.im.ImService), as the user logged in there,
// with users named by qbNumber; every operation answers its listener on the main thread, ECError 200 on success,
// else the service's error (590017 for joining a group one is in).
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import stub.im.ImService;

public class ECGroupManager {
    public static final int OK = 200, ALREADY_IN_GROUP = 590017;

    ECGroupManager() {}

    private interface Call<T> { T run() throws ImService.Failure; }

    /** Runs the call and answers, on the main thread, its status and result (null on failure). */
    private static <T> void answer(Call<T> call, BiConsumer<ECError, T> answer) {
        ECError e = new ECError(OK, "");
        T t = null;
        try { t = call.run(); } catch (ImService.Failure f) { e = new ECError(f.code, f.getMessage()); }
        ECError error = e;
        T result = t;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(error, result));
    }

    private static ECGroup ecGroup(ImService.Group g) {
        ECGroup e = new ECGroup();
        e.setGroupId(g.id);
        e.setName(g.name);
        e.setOwner(g.owner() == null ? "" : g.owner().qbNumber);
        return e;
    }

    private static String[] qbNumbers(List<ImService.User> users) {
        String[] out = new String[users.size()];
        for (int i = 0; i < out.length; i++) out[i] = users.get(i).qbNumber;
        return out;
    }

    public void createGroup(ECGroup group, OnCreateGroupListener l) {
        answer(() -> {
            ImService.Group g = ImService.create(group.getName(), "Private", Collections.emptyList());
            group.setGroupId(g.id);
            group.setOwner(g.owner().qbNumber);
            return group;
        }, (e, g) -> l.onCreateGroupComplete(e, group));
    }

    public void deleteGroup(String groupId, OnDeleteGroupListener l) {
        answer(() -> { ImService.delete(groupId); return null; }, (e, x) -> l.onDeleteGroupComplete(e, groupId));
    }

    /** Answers the member removed. */
    public void deleteGroupMember(String groupId, String member, OnDeleteGroupMembersListener l) {
        answer(() -> {
            if (ImService.remove(ImService.managed(groupId), Collections.singletonList(member)).isEmpty())
                throw new ImService.Failure(ImService.NOT_MEMBER, member + " is not a member of group " + groupId);
            return member;
        }, (e, m) -> l.onDeleteGroupMembersComplete(e, groupId, member));
    }

    /** Answers the members added. */
    public void inviteJoinGroup(String groupId, String declare, String[] members, InvitationMode mode, OnInviteJoinGroupListener l) {
        answer(() -> qbNumbers(ImService.add(ImService.joined(groupId), Arrays.asList(members))),
                (e, added) -> l.onInviteJoinGroupComplete(e, groupId, added == null ? new String[0] : added));
    }

    public void inviteJoinGroup(String groupId, String declare, String[] members, int confirm, OnInviteJoinGroupListener l) {
        inviteJoinGroup(groupId, declare, members, InvitationMode.FORCE_PULL, l);
    }

    public void joinGroup(String groupId, String declare, OnJoinGroupListener l) {
        answer(() -> {
            ImService.Group g = ImService.group(groupId);
            if (g.member(ImService.self()) != null) throw new ImService.Failure(ALREADY_IN_GROUP, "already in group " + groupId);
            return ImService.add(g, Collections.singletonList(ImService.self().qbNumber));
        }, (e, x) -> l.onJoinGroupComplete(e, groupId));
    }

    public void modifyGroup(ECGroup group, OnModifyGroupListener l) {
        answer(() -> {
            ImService.Group g = ImService.joined(group.getGroupId());
            if (group.getName() != null) g.name = group.getName();
            ImService.Member m = g.member(ImService.self());
            m.messageOpt = group.isNotice() ? "ReceiveAndNotify" : "ReceiveNotNotify";
            return group;
        }, (e, g) -> l.onModifyGroupComplete(e, group));
    }

    public void queryGroupMembers(String groupId, OnQueryGroupMembersListener l) {
        answer(() -> {
            List<ECGroupMember> out = new ArrayList<>();
            for (ImService.Member m : ImService.joined(groupId).members) out.add(new ECGroupMember(m.user.qbNumber));
            return out;
        }, l::onQueryGroupMembersComplete);
    }

    public void queryOwnGroups(OnQueryOwnGroupsListener l) {
        answer(() -> {
            List<ECGroup> out = new ArrayList<>();
            for (ImService.Group g : ImService.own()) out.add(ecGroup(g));
            return out;
        }, l::onQueryOwnGroupsComplete);
    }

    public void quitGroup(String groupId, OnQuitGroupListener l) {
        answer(() -> { ImService.quit(groupId); return null; }, (e, x) -> l.onQuitGroupComplete(e, groupId));
    }

    public enum InvitationMode { FORCE_PULL }

    public interface OnCreateGroupListener { void onCreateGroupComplete(ECError error, ECGroup group); }

    public interface OnDeleteGroupListener { void onDeleteGroupComplete(ECError error, String groupId); }

    public interface OnDeleteGroupMembersListener { void onDeleteGroupMembersComplete(ECError error, String groupId, String members); }

    public interface OnInviteJoinGroupListener { void onInviteJoinGroupComplete(ECError error, String groupId, String[] members); }

    public interface OnJoinGroupListener { void onJoinGroupComplete(ECError error, String groupId); }

    public interface OnModifyGroupListener { void onModifyGroupComplete(ECError error, ECGroup group); }

    public interface OnQueryGroupMembersListener { void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members); }

    public interface OnQueryOwnGroupsListener { void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groups); }

    public interface OnQuitGroupListener { void onQuitGroupComplete(ECError error, String groupId); }
}
