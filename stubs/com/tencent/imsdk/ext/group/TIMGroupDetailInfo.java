// Stand-in for the Tencent IM SDK (3.x API): group details, as the IM service stand-in or the app's own server record gives them.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
    String groupName = "", groupOwner = "", groupType = "";
    long memberNum;
    public TIMGroupDetailInfo() {}
    /** Details kept by the app from its own server's group record. */
    public TIMGroupDetailInfo(String groupName, String groupOwner, String groupType, long memberNum) {
        this.groupName = groupName; this.groupOwner = groupOwner; this.groupType = groupType; this.memberNum = memberNum;
    }

    public String getGroupName() { return groupName; }

    public String getGroupOwner() { return groupOwner; }

    public String getGroupType() { return groupType; }

    public long getMemberNum() { return memberNum; }
}
