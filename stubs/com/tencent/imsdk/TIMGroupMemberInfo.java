// Stand-in for the Tencent IM SDK (3.x API): a group member as the IM service stand-in answers it.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    String user = "", nameCard = "";
    TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    long joinTime, silenceSeconds;

    public TIMGroupMemberInfo() {}

    public TIMGroupMemberInfo(String user, String nameCard, TIMGroupMemberRoleType role, long joinTime) {
        this.user = user; this.nameCard = nameCard; this.role = role; this.joinTime = joinTime;
    }

    public String getUser() { return user; }

    public String getNameCard() { return nameCard; }

    public TIMGroupMemberRoleType getRole() { return role; }

    public long getJoinTime() { return joinTime; }

    public long getSilenceSeconds() { return silenceSeconds; }
}
