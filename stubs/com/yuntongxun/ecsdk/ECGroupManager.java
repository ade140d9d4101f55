// Plain stand-in for the Yuntongxun ECSDK: groups live on the IM service, which is not available, so every operation answers its listener on the main thread with ECError NOT_AVAILABLE.
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

public class ECGroupManager {
    public static final int NOT_AVAILABLE = -1;

    ECGroupManager() {}

    private static void fail(java.util.function.Consumer<ECError> answer) {
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(new ECError(NOT_AVAILABLE, "IM service not available")));
    }

    public void createGroup(ECGroup group, OnCreateGroupListener l) { fail(e -> l.onCreateGroupComplete(e, group)); }

    public void deleteGroup(String groupId, OnDeleteGroupListener l) { fail(e -> l.onDeleteGroupComplete(e, groupId)); }

    public void deleteGroupMember(String groupId, String member, OnDeleteGroupMembersListener l) { fail(e -> l.onDeleteGroupMembersComplete(e, groupId, member)); }

    public void inviteJoinGroup(String groupId, String declare, String[] members, InvitationMode mode, OnInviteJoinGroupListener l) { fail(e -> l.onInviteJoinGroupComplete(e, groupId, members)); }

    public void inviteJoinGroup(String groupId, String declare, String[] members, int confirm, OnInviteJoinGroupListener l) { fail(e -> l.onInviteJoinGroupComplete(e, groupId, members)); }

    public void joinGroup(String groupId, String declare, OnJoinGroupListener l) { fail(e -> l.onJoinGroupComplete(e, groupId)); }

    public void modifyGroup(ECGroup group, OnModifyGroupListener l) { fail(e -> l.onModifyGroupComplete(e, group)); }

    public void queryGroupMembers(String groupId, OnQueryGroupMembersListener l) { fail(e -> l.onQueryGroupMembersComplete(e, null)); }

    public void queryOwnGroups(OnQueryOwnGroupsListener l) { fail(e -> l.onQueryOwnGroupsComplete(e, null)); }

    public void quitGroup(String groupId, OnQuitGroupListener l) { fail(e -> l.onQuitGroupComplete(e, groupId)); }

    public enum InvitationMode { FORCE_PULL }

    public interface OnCreateGroupListener { void onCreateGroupComplete(ECError error, ECGroup group); }

    public interface OnDeleteGroupListener { void onDeleteGroupComplete(ECError error, String groupId); }

    public interface OnDeleteGroupMembersListener { void onDeleteGroupMembersComplete(ECError error, String groupId, String members); }

    public interface OnInviteJoinGroupListener { void onInviteJoinGroupComplete(ECError error, String groupId, String[] failedMembers); }

    public interface OnJoinGroupListener { void onJoinGroupComplete(ECError error, String groupId); }

    public interface OnModifyGroupListener { void onModifyGroupComplete(ECError error, ECGroup group); }

    public interface OnQueryGroupMembersListener { void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members); }

    public interface OnQueryOwnGroupsListener { void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groups); }

    public interface OnQuitGroupListener { void onQuitGroupComplete(ECError error, String groupId); }
}
