package com.tencent.im.model.profile;

import android.content.Context;

import com.bribevan.qiaob.R;
import com.tencent.im.activity.ChatActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/**
 * 群资料
 */
public class GroupProfile implements ProfileSummary {

    private final String id;
    private final String faceUrl;
    private final TIMGroupDetailInfo profile;
    private final TIMGroupReceiveMessageOpt messageOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    public GroupProfile(String id, String faceUrl, TIMGroupDetailInfo profile) {
        this.id = id;
        this.faceUrl = faceUrl;
        this.profile = profile;
    }

    public TIMGroupDetailInfo getProfile() {
        return profile;
    }

    public TIMGroupReceiveMessageOpt getMessageOpt() {
        return messageOpt;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return faceUrl;
    }

    @Override
    public String getName() {
        return profile.getGroupName();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIdentify() {
        return id;
    }

    @Override
    public void onClick(Context context) {
        ChatActivity.navToChat(context, id, TIMConversationType.Group, null);
    }
}
