/*
 * Wraps the asynchronous group calls of the messaging SDK's ECGroupManager: create, join, invite,
 * quit, remove a member, dissolve, query members or own groups, rename, and change the notify
 * flag. Each method takes the manager from ECDevice and issues one call. In the SDK listener it
 * treats errorCode 200 as success, mirrors the change into the local group tables or sends it to
 * the app server through GroupRequest, and then reports to a GroupCallbackListener. getAllContact
 * chains these calls: it queries the user's groups, then queries each group's members. Once every
 * member query has answered, it sends the gathered numbers to the server and saves the contacts
 * that come back.
 */
package com.brivoza.abroads.request.all;

import android.os.Bundle;
import android.util.Log;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.ContactList;
import com.brivoza.abroads.bean.GroupInfo;
import com.brivoza.abroads.request.ARequest;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.kitsdk.beans.QbContact;
import com.yuntongxun.kitsdk.db.GroupMemberSqlManager;
import com.yuntongxun.kitsdk.db.GroupSqlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * description: 群组管理相关接口<br> 1，创建群组 2，申请加入群组 3，删除群 4,退出群 5，邀请加入群 6，删除群成员 7，增加群成员<br>
 */
public class QbGroupHelper {

    /**
     * Result sink for every operation. onSuccess gets null, except for createGroup and the two
     * queries, which pass a Bundle keyed by the caller's key. onFail gets either the SDK message
     * or the numeric error code as text. onCancel is raised only by queryOwnGroups, when no group
     * manager is available.
     */
    public interface GroupCallbackListener {
        public void onSuccess(Bundle bundle);

        public void onFail(String msg);

        public void onCancel();
    }

    /**
     * 创建群,当前用户为群主即创建者
     *
     *
     * @param groupName  群名称（未使用，群名固定为当前用户昵称 + “创建的小组”）
     * @param key        key|键
     * @param contacts
     * @param callback   回调函数
     */
    public static void createGroup(String groupName, final String key, final ArrayList<QbContact> contacts, final GroupCallbackListener callback) {
        // 初始化一个群组对象
        final ECGroup group = new ECGroup();
        group.setName(App.currentUser.nickName + "创建的小组");

        group.setScope(ECGroup.Scope.TEMP);
        group.setPermission(ECGroup.Permission.NONE);
        // ECGroupManager 该类为群组类，提供了创建、解散、查询、邀请、退订、拒绝移除等功能。
        final ECGroupManager groupManager = ECDevice.getECGroupManager();
        // ECGroupManager.OnCreateGroupListener 为创建群组的回调接口
        groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {
            @Override
            public void onCreateGroupComplete(ECError error, final ECGroup groupInfo) {

                // Success needs both code 200 and a non-null group id; otherwise the else branch
                // below passes error.errorMsg to onFail.
                if (error.errorCode == 200 && groupInfo.getGroupId() != null) { // 创建群组成功

                    // The owner is set on the returned group before it is saved, so the local row
                    // records the current user as owner.
                    groupInfo.setOwner(App.currentUser.qbNumber); // 设置群主
                    // The group is saved locally now and saved again after the invitations
                    // succeed, so a failed invitation still leaves the created group in the local
                    // table.
                    GroupSqlManager.insertGroup(groupInfo, true, false);
                    // Member ids are taken from each contact's qbNumber in list order; an empty
                    // contacts list sends an empty array.
                    String[] members = new String[contacts.size()];
                    for (int i = 0; i < contacts.size(); i++) {
                        members[i] = contacts.get(i).qbNumber;
                    }
                    // 调用SDK中接口inviteJoinGroup邀请群成员加入群组
                    groupManager.inviteJoinGroup(groupInfo.getGroupId(), "", members, ECGroupManager.InvitationMode.FORCE_PULL, new ECGroupManager.OnInviteJoinGroupListener() {
                        // The invitation uses FORCE_PULL mode with an empty declaration; on
                        // success the created group is put into the bundle as a Parcelable under
                        // the caller's key.
                        @Override
                        public void onInviteJoinGroupComplete(ECError error, String groupId, String[] failMembers) {
                            if (error.errorCode == 200) {
                                GroupSqlManager.insertGroup(groupInfo, true, false);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable(key, groupInfo);
                                callback.onSuccess(bundle);
                            } else {
                                // Only code 590013 gets a replacement message; every other failure
                                // passes the SDK's own message to onFail.
                                if (error.errorCode == 590013) {
                                    error.errorMsg = "一次性最多邀请5人";
                                }
                                callback.onFail(error.errorMsg);
                                Log.e("Arvin", error.errorCode + ":" + error.errorMsg);
                            }
                        }
                    });
                } else {
                    callback.onFail(error.errorMsg);
                    Log.e("Arvin", "" + error.errorCode);
                }
            }
        });
    }


    /**
     * 用户 申请加入群组
     *
     * @param groupId  A 参数， 需要加入群组的ID
     * @param callback 回调函数
     */
    public static void joinGroup(String groupId, final GroupCallbackListener callback) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        String declare = "我要加群";
        groupManager.joinGroup(groupId, declare, new ECGroupManager.OnJoinGroupListener() {

            @Override
            public void onJoinGroupComplete(ECError error, String groupId) {
                // Both accepted codes lead to the same steps: the server is told to add the
                // current user with mode 1, the same mode inviteJoinGroup uses, and onSuccess gets
                // no bundle.
                if (200 == error.errorCode || 590017 == error.errorCode) {/**590017 已经在群组*/
                    App.getInstance();
                    GroupRequest.requestChangeGroupUser(groupId, App.currentUser.qbNumber, 1);
                    callback.onSuccess(null);
                } else {
                    // The failure message is only the numeric code as text, as in most methods
                    // here.
                    callback.onFail(error.errorCode + "");
                }
            }
        });
    }

    /**
     * 群主或者管理员 邀请用户加入群组
     *
     * @param groupId  A 参数，群组ID
     * @param contacts
     * @param callback 回调函数
     */
    public static void inviteJoinGroup(String groupId, ArrayList<QbContact> contacts, final GroupCallbackListener callback) {
        String declare = "Tony邀请Smith加入群组";
        // Builds one member id per contact, in list order; the declaration string above is sent as
        // is.
        String[] member = new String[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            member[i] = contacts.get(i).qbNumber;
        }
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        // The invitation mode is given as the literal 1 here, while createGroup passes the
        // FORCE_PULL constant.
        groupManager.inviteJoinGroup(groupId, declare, member, 1, new ECGroupManager.OnInviteJoinGroupListener() {

            @Override
            public void onInviteJoinGroupComplete(ECError error, String groupId, String[] members) {
                // Joins the ids of the members the SDK added into a list with a trailing comma,
                // for example "a,b,". The list is empty when nobody was added.
                StringBuffer qbIds = new StringBuffer();
                for (String ss : members) {
                    qbIds.append(ss + ",");
                }
                // This runs before the error code is checked, so it runs on failure too, with
                // whatever members were added.
                GroupRequest.requestChangeGroupUser(groupId, qbIds.toString(), 1);/**增加群成员*/
                if (error.errorCode == 200) {
                    //群主或者管理员 邀请用户加入群组 成功
                    callback.onSuccess(null);
                } else {
                    // 失败
                    callback.onFail(error.errorCode + "");
                }
            }
        });
    }

    /**
     * 退出群
     *
     * @param groupId  A 参数，群组ID
     * @param callback 回调函数
     */
    public static void quitGroup(String groupId, final GroupCallbackListener callback) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.quitGroup(groupId, new ECGroupManager.OnQuitGroupListener() {

            @Override
            public void onQuitGroupComplete(ECError error, String groupId) {
                // The local group row is removed only after the SDK confirms the quit; on failure
                // the table is left alone.
                if (error.errorCode == 200) {
                    //退出群 成功
                    GroupSqlManager.delGroup(groupId);
                    callback.onSuccess(null);
                } else {
                    // 失败
                    callback.onFail(error.errorCode + "");
                }
            }
        });
    }

    /**
     * 群主删除群成员
     *
     * @param groupId  A 参数， 群组ID
     * @param contact  删除的群成员的VoIP号
     * @param callback 回调函数
     */
    public static void deleteGroupMember(String groupId, String contact, final GroupCallbackListener callback) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.deleteGroupMember(groupId, contact, new ECGroupManager.OnDeleteGroupMembersListener() {

            @Override
            public void onDeleteGroupMembersComplete(ECError error, String groupId, String failMembers) {
                // The caller is notified first, and only then is the server told to update
                // membership. The string the SDK passes as its third argument is forwarded with
                // mode 2, the mode used for removal here.
                if (error.errorCode == 200) {
                    //群主删除群成员  成功
                    callback.onSuccess(null);
                    GroupRequest.requestChangeGroupUser(groupId, failMembers, 2);/**更新群成员*/
                } else {
                    // 失败
                    callback.onFail(error.errorCode + "");
                }
            }
        });
    }

    /**
     * 群主或者管理员 解散群组
     *
     * @param groupId  A 参数，群组ID
     * @param callback 回调函数
     */
    public static void deleteGroup(String groupId, final GroupCallbackListener callback) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.deleteGroup(groupId, new ECGroupManager.OnDeleteGroupListener() {

            @Override
            public void onDeleteGroupComplete(ECError error, String groupId) {
                // onSuccess runs before the local row is deleted, so code in the callback that
                // reads GroupSqlManager still finds the group.
                if (error.errorCode == 200) {
                    //群主或者管理员 解散群组  成功
                    callback.onSuccess(null);
                    GroupSqlManager.delGroup(groupId);
                } else {
                    // 失败
                    callback.onFail(error.errorCode + "");
                }
            }
        });
    }

    /**
     * 作为群成员 查询群成员列表
     *
     * @param groupId  A 参数，群组ID
     * @param callback 回调接口
     */
    public static void queryGroupMembers(String groupId, String key, final GroupCallbackListener callback) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.queryGroupMembers(groupId, new ECGroupManager.OnQueryGroupMembersListener() {

            @Override
            public void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> memberList) {
                // A null member list counts as failure even when the code is 200.
                if (error.errorCode == 200 && memberList != null) {
                    //查询群成员 列表 成功
                    GroupMemberSqlManager.insertGroupMembers(memberList);

                    // Each member account is followed by a comma. For example, members 1001 and
                    // 1002 give "1001,1002,", so getAllContact can join the results of several
                    // groups by plain appending.
                    StringBuffer qbNumbers = new StringBuffer();
                    for (ECGroupMember member : memberList) {
                        qbNumbers.append(member.getVoipAccount() + ",");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(key, qbNumbers.toString());
                    callback.onSuccess(bundle);
                } else {
                    // 失败
                    callback.onFail(error.errorCode + "");
                }
            }
        });
    }


    /**
     * 查询我加入的群组
     *
     * @param callback 回调函数
     * @param key      key|键
     */
    public static void queryOwnGroups(final GroupCallbackListener callback, final String key) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        // Without a group manager no query is made; the callback, if any, gets onCancel. Every
        // callback use in this method allows a null callback.
        if (groupManager == null) {
            if (callback != null)
                callback.onCancel();
            return;
        }
        groupManager.queryOwnGroups(new ECGroupManager.OnQueryOwnGroupsListener() {

            @Override
            public void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groupList) {
                if (200 == error.errorCode) {
                    //我加入的群组 查询成功
                    GroupSqlManager.insertGroupInfos(groupList, 1);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(key, (ArrayList<ECGroup>) groupList);
                    if (callback != null)
                        callback.onSuccess(bundle);
                } else {
                    if (callback != null)
                        callback.onFail(error.errorCode + "");
                }
            }
        });
    }

    /**
     * 群主修改群信息
     */
    public static void modifyGroupName(String groupId, String groupName, final GroupCallbackListener callback) {
        // Renames the locally cached group object and sends it. Only on success is the group
        // returned by the SDK written back to the local table.
        ECGroup group = GroupSqlManager.getECGroup(groupId);
        group.setName(groupName);
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.modifyGroup(group, new ECGroupManager.OnModifyGroupListener() {

            @Override
            public void onModifyGroupComplete(ECError error, ECGroup group) {
                if(200 == error.errorCode){
                    //群主修改群信息成功
                    GroupSqlManager.updateGroup(group);
                    callback.onSuccess(null);
                }else{
                    // 失败
                    callback.onFail(error.errorCode+"");
                }

            }
        });
    }

    /**
     * 修改群消息提醒设置
     */
    public static void  modifyGroupNotify(String groupId,boolean isNotify){
           // Changes the notice flag on the cached group and sends it. The listener does nothing,
           // so no result is reported and the local table is not updated here.
           ECGroup group=GroupSqlManager.getECGroup(groupId);
        group.setIsNotice(isNotify);
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        groupManager.modifyGroup(group, new ECGroupManager.OnModifyGroupListener() {

            @Override
            public void onModifyGroupComplete(ECError error, ECGroup group) {

            }
        });
    }

/** 同步 */
    
    /**
     * 网络获取所有群组信息  前提条件是已经登陆成功
     */
    public static void getAllContact() {
        // The new thread only starts the chain; every later step runs in SDK or request callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuffer qbNumers = new StringBuffer();

                QbGroupHelper.queryOwnGroups(new QbGroupHelper.GroupCallbackListener() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // "all" matches the key passed to queryOwnGroups at the end of this call.
                        List<ECGroup> groups = (List<ECGroup>) bundle.get("all");
                        if (groups != null) {
                            // The count holds one slot for each group plus one for the loop
                            // itself. The loop releases its slot only after it has issued every
                            // query, so the request cannot fire while queries are still being
                            // started. With 3 groups it starts at 4: the three answers and the
                            // loop's own decrement reach 0 on whichever comes last. With no groups
                            // it starts at 1, so the request goes out at once with an empty list.
                            final AtomicInteger pending = new AtomicInteger(groups.size() + 1);
                            // The request is sent once every member query has answered, with
                            // the numbers gathered below.
                            final Runnable sendRequest = new Runnable() {
                                @Override
                                public void run() {
                                    // Sends the gathered numbers with flag 1. The returned
                                    // contacts are saved one by one on a separate thread; errors
                                    // and failures are dropped without notice.
                                    GroupRequest.requestGroupContactList(1, new ARequest.ARequestCallback() {
                                        @Override
                                        public void onSuccess(int flag, Object result) {
                                            final ArrayList<QbContact> contacts = ((ContactList) result).res;
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    for (QbContact contact : contacts) {
                                                        contact.save();
                                                    }
                                                }
                                            }).start();
                                        }

                                        @Override
                                        public void onError(int flag, String msg) {

                                        }

                                        @Override
                                        public void onFail(int flag, String msg) {

                                        }
                                    }, ContactList.class, qbNumers.toString(), null);
                                }
                            };
                            for (final ECGroup group : groups) {
                                // Passes the group id to getGroupImg, which uses it as the key of
                                // the group's contact record.
                                getGroupImg(group.getGroupId());
                                QbGroupHelper.queryGroupMembers(group.getGroupId(), "members", new QbGroupHelper.GroupCallbackListener() {
                                    @Override
                                    public void onSuccess(Bundle b) {
                                        // Appends member lists from callbacks; the contact request
                                        // above is sent after the last of them has answered.
                                        // The shared builder is used from those callback threads.
                                        qbNumers.append(b.getString("members"));
                                        if (pending.decrementAndGet() == 0) sendRequest.run();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        // Failed and cancelled member queries still count down, so
                                        // one bad group cannot keep the contact request from being
                                        // sent.
                                        if (pending.decrementAndGet() == 0) sendRequest.run();
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (pending.decrementAndGet() == 0) sendRequest.run();
                                    }
                                });
                            }
                            if (pending.decrementAndGet() == 0) sendRequest.run();

                        }

                    }

                    // If the group query itself fails or is cancelled, the sync ends without
                    // sending any request.
                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onCancel() {

                    }
                }, "all");
            }
        }).start();
    }

    /**
     * Fetches group info only when no contact record exists for the id. It saves the first
     * result's name and image under that id, so later calls skip the request.
     */
    private static void getGroupImg(final String qbNumer) {
        QbContact contact = QbContact.getInfo(qbNumer);
        if (contact == null) {
            GroupRequest.requestGroupInfo(10, new ARequest.ARequestCallback() {
                @Override
                public void onSuccess(int flag, Object  result) {
                    // A null or empty result list leaves nothing saved; any further entries after
                    // the first are ignored.
                    if(((GroupInfo.GroupInfoList)result).res==null||((GroupInfo.GroupInfoList)result).res.size()==0) return;
                    GroupInfo info = ((GroupInfo.GroupInfoList)result).res.get(0);
                    QbContact.save(qbNumer, info.groupName,info.groupImg);
                }

                @Override
                public void onError(int flag, String msg) {

                }

                @Override
                public void onFail(int flag, String msg) {

                }
            }, GroupInfo.GroupInfoList.class, qbNumer);
        }

    }
}
