/*
 * Sends the group calls: listing members, looking up groups, creating them, adding, removing and
 * approving members, renaming members and groups, and moving the admin role. Each method builds a
 * request through createRequest, fills a fresh parameter map, attaches it with setParams and hands
 * it to ARequest.request. Several methods fix the response class to BaseBean or LoginBean instead
 * of taking one from the caller, and requestChangeGroupUser and requestChangeGroupName attach no
 * callback. Group ids passed in as groupId are sent under the groupNumber key, or under
 * groupNumberSet in requestGroupInfo.
 */
package com.brivoza.abroads.request.all;

import android.text.TextUtils;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.BaseBean;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;

import java.util.HashMap;

public class GroupRequest extends BaseRequest {


    /**
     * 搜索同学聊群组信息
     */
    private static void requestGroupContactListByGroupNumber(int what, ARequest.ARequestCallback callback, Class<?> clazz, String groupNumber) {
        ARequestObject object = createRequest(callback, what, clazz, "user/searchGroupUser");
        HashMap<String, String> params = createParams();
        // Both token and selfUid come from App.currentUser, which must be set or this throws.
        params.put("token", App.currentUser.token);
        params.put("selfUid", App.currentUser.uid);
        params.put("groupNumber", groupNumber);
        object.setParams(params);
        ARequest.request(object);
    }

    /**
     * 获取群列表
     * 增加accountSet不为空，判断sel---获取同学会群组列表
     */
    public static void requestGroupContactList(int what, ARequest.ARequestCallback callback, Class<?> clazz, String qbNumberSet,String account) {
        // TextUtils.isEmpty treats null and "" alike, so either one selects the qbNumberSet
        // lookup, and any other value selects the account lookup; for example account "" sends
        // user/getUserList, while account "abc" sends user/getUserListByAccount.
        if (TextUtils.isEmpty(account)) {
            ARequestObject object = createRequest(callback, what, clazz, "user/getUserList");
            HashMap<String, String> params = createParams();
            // Unlike most methods that read the current user, this one does not throw when
            // App.currentUser is null; it sends empty strings for token and selfUid.
            params.put("token", App.currentUser == null ? "" : App.currentUser.token);
            params.put("selfUid", App.currentUser == null ? "" : App.currentUser.uid);
            params.put("qbNumberSet", qbNumberSet);
            object.setParams(params);
            ARequest.request(object);
        }else {
            ARequestObject object = createRequest(callback, what, clazz, "user/getUserListByAccount");
            HashMap<String, String> params = createParams();
            params.put("selfUid", App.currentUser == null ? "" : App.currentUser.uid);
            // In this branch qbNumberSet is ignored and no token is sent; the account string goes
            // out under accountSet.
            params.put("accountSet", account);
            object.setParams(params);
            ARequest.request(object);
        }
    }

    //扫描二维码
    public static void requestGroupInfo(int what, ARequest.ARequestCallback callback, Class<?> clazz, String groupId) {
        ARequestObject object = createRequest(callback, what, clazz, "user/searchGroup");
        HashMap<String, String> params = createParams();
        // The scanned group id goes out under groupNumberSet, not groupNumber as in the other
        // methods of this class.
        params.put("groupNumberSet", groupId);
        object.setParams(params);
        ARequest.request(object);
    }

    /**
     * 添加群组
     *
     * @param groupId
     * @param groupName
     */
    public static void requestCreateGroup(int what, ARequest.ARequestCallback callback, String groupId, String groupName) {
        ARequestObject object = createRequest(callback, what, BaseBean.class, "user/createGroup");
        HashMap<String, String> params = createParams();
        params.put("groupNumber", groupId);
        // createUid carries the current user's qbNumber, not uid, so a logged-in user is needed.
        params.put("createUid", App.getInstance().currentUser.qbNumber);
        params.put("groupName", groupName);
        object.setParams(params);
        ARequest.request(object);
    }

    /**
     * 添加群组联系人
     *
     * @param what
     * @param callback
     * @param groupId
     */
    public static void requestSaveGroupUser(int what, ARequest.ARequestCallback callback, String groupId, String users) {
        ARequestObject object = createRequest(callback, what, BaseBean.class, "user/saveGroupUser");
        HashMap<String, String> params = createParams();
        params.put("groupNumber", groupId);
        // users is sent unchanged under qbNumberSet; this method does no joining or checking of
        // it.
        params.put("qbNumberSet", users);
        object.setParams(params);
        ARequest.request(object);
    }

    /**
     * 更改群联系人昵称
     *
     * @param what
     * @param callback
     * @param groupId  群id
     * @param qbNumber 用户id
     * @param nickName 要设置的昵称
     */
    public static void requestModifyGroupNickname(int what, ARequest.ARequestCallback callback, String groupId, String qbNumber, String nickName) {
        ARequestObject object = createRequest(callback, what, BaseBean.class, "user/modifyGroupNickname");
        HashMap<String, String> params = createParams();
        params.put("groupNumber", groupId);
        params.put("qbNumber", qbNumber);
        params.put("nickName", nickName);
        object.setParams(params);
        ARequest.request(object);
    }
    /**
     * 获取群联系人个人信息中群昵称
     * @param what
     * @param callback
     * @param groupId
     * @param qbNumber
     */
    public static void requestGetGroupNickname(int what, ARequest.ARequestCallback callback, String groupId, String qbNumber){
        // The reply is parsed into LoginBean rather than a caller-chosen class.
        ARequestObject object=createRequest(callback,what,LoginBean.class,"user/queryGroupUser");
        HashMap<String,String> params=createParams();
        params.put("groupNumber",groupId);
        params.put("qbNumber",qbNumber);
        object.setParams(params);
        ARequest.request(object);
    }

    /**
     * 转移群管理员
     *
     * @param what
     * @param callback
     * @param groupId
     * @param oldAdminNum 原管理员id
     * @param newAdminNum 新管理员id
     */
    private static void requestModifyAdmin(int what, ARequest.ARequestCallback callback, String groupId, String oldAdminNum, String newAdminNum) {
        ARequestObject object = createRequest(callback, what, BaseBean.class, "user/modifyAdmin");
        HashMap<String, String> params = createParams();
        params.put("groupNumber", groupId);
        // Both the old and the new admin numbers are sent as given, and neither is compared here
        // with the current user.
        params.put("oldAdminNum", oldAdminNum);
        params.put("newAdminNum", newAdminNum);
        object.setParams(params);
        ARequest.request(object);
    }


    /**
     * 添加群组联系人、移除群联系人
     *
     * @param groupId
     * @param qbNumber
     * @param operTag  1为添加，0为删除
     */
    public static void requestChangeGroupUser(String groupId, String qbNumber, int operTag) {
        // The caller supplies no callback and the flag is 0, so this method hands nothing back to
        // its caller.
        ARequestObject object = createRequest(null, 0, BaseBean.class, "user/changeGroupUser");
        HashMap<String, String> params = createParams();
        params.put("groupNumber", groupId);
        params.put("qbNumberSet", qbNumber);
        // operTag is turned into text by string concatenation, so 1 becomes "1" and 0 becomes "0";
        // any other int is sent as its digits.
        params.put("operTag", operTag + "");

        object.setParams(params);
        ARequest.request(object);
    }

    /**
     * 修改群名称
     *
     * @param groupId
     * @param groupName
     */
    private static void requestChangeGroupName(String groupId, String groupName) {
        // Like requestChangeGroupUser, this attaches no callback; the flag is fixed at 123.
        ARequestObject object = createRequest(null, 123, BaseBean.class, "user/modifyGroupName");
        HashMap<String, String> params = createParams();
        params.put("groupNumber", groupId);
        params.put("groupName", groupName);
        object.setParams(params);
        ARequest.request(object);
    }

    /**
     * 群主批准加入群
     *
     * @param what
     * @param callback
     * @param groupId   群id
     * @param qbNumberSet   申请加群人员id
     */
    public static void requestJoinGroup(int what, ARequest.ARequestCallback callback, String groupId, String qbNumberSet) {
        // Like most methods in this class, this one reads no field of App.currentUser; only the
        // group number and the applicant numbers are sent.
        ARequestObject object = createRequest(callback, what, BaseBean.class, "user/joinGroup");
        HashMap<String, String> params = createParams();
        params.put("groupNumber", groupId);
        params.put("qbNumberSet", qbNumberSet);
        object.setParams(params);
        ARequest.request(object);
    }

}
