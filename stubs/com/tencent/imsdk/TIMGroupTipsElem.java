// Plain stand-in for the Tencent IM SDK (3.x API): a group event element; the service delivers none.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    TIMGroupTipsType tipsType;
    String opUser = "";
    final List<String> userList = new ArrayList<>();
    final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo = new HashMap<>();

    @Override
    public TIMElemType getType() { return TIMElemType.GroupTips; }

    public TIMGroupTipsType getTipsType() { return tipsType; }

    public String getOpUser() { return opUser; }

    public List<String> getUserList() { return userList; }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() { return changedGroupMemberInfo; }
}
