// Stand-in for the Tencent IM SDK (3.x API): a user profile, as the IM service stand-in answers it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {
    String identifier = "", nickName = "", faceUrl = "", remark = "";
    final List<String> friendGroups = new ArrayList<>();

    public TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() { return identifier; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    public String getRemark() { return remark; }

    public List<String> getFriendGroups() { return friendGroups; }
}
