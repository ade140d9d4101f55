// Plain stand-in for the Tencent IM SDK (3.x API): group details; the service delivers none.
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfo {
    String groupName = "", groupOwner = "", groupType = "";
    long memberNum;

    public String getGroupName() { return groupName; }

    public String getGroupOwner() { return groupOwner; }

    public String getGroupType() { return groupType; }

    public long getMemberNum() { return memberNum; }
}
