/*
 * Wraps an IM SDK user profile as a friend entry for list display, taking avatar, display name and
 * group from the wrapped profile and passing clicks to FriendDetailFragment.startByAccount with
 * the identifier. It also carries three selection flags for picking lists, which initSelfParams
 * returns to their starting values.
 */
package com.tencent.im.model.profile;

import android.content.Context;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 好友资料类
 */
public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    private boolean isSelected = false;
    private boolean isShown = true;
    private boolean enableSelected = true;

    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getName() {
        // Falls back in order: remark, then nickname, then identifier; e.g. remark "" and nickname
        // "Ann" gives "Ann", and both empty gives the identifier.
        return !profile.getRemark().equals("")? profile.getRemark():
                !profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {
        FriendDetailFragment.startByAccount(context,profile.getIdentifier());
    }

    public String getIdentify(){
        return profile.getIdentifier();
    }

    public String getRemark(){
        return  profile.getRemark();
    }

    public String getFaceUrl(){
        return profile.getFaceUrl();
    }

    public String getGroupName(){
        // Uses only the first friend group the profile lists; with none, returns the localized
        // default group name through the app context.
        return profile.getFriendGroups().size() == 0 ? App.applicationContext.getString(R.string.default_group_name)
                : profile.getFriendGroups().get(0);
    }

    /// 选择相关功能需求
    public boolean isSelected(){
        return isSelected;
    }

    public void setIsSelected(boolean isSelect){
        this.isSelected = isSelect;
    }

    public boolean isShown(){ return isShown; }

    public void setShown(boolean isShown) {
        this.isShown = isShown;
    }

    public boolean isEnableSelected() {
        return enableSelected;
    }

    public void setEnableSelected(boolean enableSelected) {
        this.enableSelected = enableSelected;
    }

    /**
     * Restores the values the fields start with: not selected, shown, and selectable.
     */
    public void initSelfParams(){
        setIsSelected(false);
        setShown(true);
        setEnableSelected(true);
    }

}
