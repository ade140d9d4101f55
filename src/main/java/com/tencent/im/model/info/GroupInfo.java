package com.tencent.im.model.info;

import com.brivoza.abroads.App;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.GroupRequest;
import com.tencent.im.model.profile.GroupProfile;
import com.tencent.im.model.profile.ProfileSummary;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群资料缓存，按群类型保存；群资料取自服务器的群记录（群号即IM群id）
 */
public class GroupInfo {

    private static final String TYPE_PRIVATE = "Private";

    private static final GroupInfo instance = new GroupInfo();

    private final Map<String, List<GroupProfile>> groups = new HashMap<>();

    private GroupInfo() {
        groups.put(TYPE_PRIVATE, new ArrayList<GroupProfile>());
    }

    public static GroupInfo getInstance() {
        return instance;
    }

    /**
     * 从服务器重新获取一个群的资料并更新缓存
     */
    public void updateNoInGroup(final String id, final TIMCallBack callBack) {
        GroupRequest.requestGroupInfo(0, new ARequest.ARequestCallback() {
            @Override
            public void onSuccess(int flag, Object result) {
                for (com.brivoza.abroads.bean.GroupInfo info : ((com.brivoza.abroads.bean.GroupInfo.GroupInfoList) result).res) {
                    delGroup(info.groupNumber);
                    groups.get(TYPE_PRIVATE).add(new GroupProfile(info.groupNumber, info.groupImg,
                            new TIMGroupDetailInfo(info.groupName, info.createUid, TYPE_PRIVATE, 0)));
                }
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int flag, String msg) {
                if (callBack != null) callBack.onError(flag, msg);
            }

            @Override
            public void onFail(int flag, String msg) {
                if (callBack != null) callBack.onError(flag, msg);
            }
        }, com.brivoza.abroads.bean.GroupInfo.GroupInfoList.class, id);
    }

    public GroupProfile getGroupProfile(String type, String id) {
        List<GroupProfile> list = groups.get(type);
        if (list != null) {
            for (GroupProfile profile : list) {
                if (profile.getIdentify().equals(id)) return profile;
            }
        }
        return null;
    }

    public List<ProfileSummary> getGroups() {
        List<ProfileSummary> result = new ArrayList<>();
        for (List<GroupProfile> list : groups.values()) result.addAll(list);
        return result;
    }

    public String getGroupType(String id) {
        for (String type : groups.keySet()) {
            if (getGroupProfile(type, id) != null) return type;
        }
        return null;
    }

    public boolean isInGroup(String id) {
        return getGroupType(id) != null;
    }

    public TIMGroupMemberRoleType getRole(String id) {
        String type = getGroupType(id);
        if (type == null) return TIMGroupMemberRoleType.NotMember;
        return getGroupProfile(type, id).getProfile().getGroupOwner().equals(App.currentUser.qbNumber)
                ? TIMGroupMemberRoleType.Owner : TIMGroupMemberRoleType.Normal;
    }

    public String getGroupName(String id) {
        String type = getGroupType(id);
        return type == null ? "" : getGroupProfile(type, id).getName();
    }

    public TIMGroupReceiveMessageOpt getMessageOpt(String id) {
        String type = getGroupType(id);
        return type == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : getGroupProfile(type, id).getMessageOpt();
    }

    public void delGroup(String id) {
        String type = getGroupType(id);
        if (type != null) groups.get(type).remove(getGroupProfile(type, id));
    }
}
