// Plain stand-in for the Tencent IM SDK (3.x API): a group member; the service delivers none.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    String user = "", nameCard = "";
    TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    long joinTime, silenceSeconds;

    public String getUser() { return user; }

    public String getNameCard() { return nameCard; }

    public TIMGroupMemberRoleType getRole() { return role; }

    public long getJoinTime() { return joinTime; }

    public long getSilenceSeconds() { return silenceSeconds; }
}
