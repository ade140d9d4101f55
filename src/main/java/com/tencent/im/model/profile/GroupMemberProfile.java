/*
 * Copies one group member's name card, user id, join time, silence seconds and role out of the SDK
 * member info into a serializable value for member lists. The avatar URL is not taken from that
 * info and is filled in later through setAvatarUrl. Equality and ordering both use join time, so
 * an ascending sort puts the earliest joiners first.
 */
package com.tencent.im.model.profile;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bribevan.qiaob.R;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.io.Serializable;

/*
    群成员资料生成和类
 */
public class GroupMemberProfile implements ProfileSummary, Serializable,Comparable {

    private String id;
    private String name;
    private String faceUrl;
    private long joinTime = 0;
    private long quietTime = 0;
    private TIMGroupMemberRoleType roleType;

    public GroupMemberProfile(TIMGroupMemberInfo info){
        name = info.getNameCard();
        id = info.getUser();
        joinTime = info.getJoinTime();
        quietTime = info.getSilenceSeconds();
        roleType = info.getRole();
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.head_other;
    }

    @Override
    public String getAvatarUrl() {
        return faceUrl;
    }

    public void setAvatarUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    @Override
    public String getName() {
        // An empty name card falls back to the user id, so a member without a card still shows a
        // label.
        return !"".equals(name) ? name : id;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getIdentify(){
        return id;
    }

    @Override
    public void onClick(Context context){

    }

    public TIMGroupMemberRoleType getRole(){return roleType;}

    /**
     * Unlike getName, this maps a null card to an empty string and never substitutes the id.
     */
    public String getNameCard(){return name == null ? "" : name;}

    public long getQuietTime(){return quietTime;}

    public void setName(String name){
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuietTime(long quietTime) {
        this.quietTime = quietTime;
    }

    public void setRoleType(TIMGroupMemberRoleType roleType) {
        this.roleType = roleType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupMemberProfile that = (GroupMemberProfile) o;
        // Two profiles match only with the same identify value and the same join time.
        if (!getIdentify().equals(that.getIdentify())) return false;
        return joinTime == that.joinTime;
    }


    @Override
    public int compareTo(@NonNull Object another) {
        int result = 0;
        if(this == another){

        }else if(another instanceof GroupMemberProfile){
            GroupMemberProfile anotherProfile = (GroupMemberProfile)another;
            // Reduces the long difference to -1, 0 or 1 instead of casting it, so large join-time
            // gaps cannot wrap an int; e.g. 100 against 40 gives 1. The same instance gives 0, and
            // a non-member argument throws ClassCastException.
            long result1 = this.joinTime - anotherProfile.joinTime;
            if(result1 > 0){
                result= 1;
            }else if(result1 < 0){
                result = -1;
            }
        }else {throw new ClassCastException();}
        return result;
    }

}
