// Plain stand-in for the Tencent IM SDK (3.x API): the result of a member operation for one user; the service delivers none.
package com.tencent.imsdk.ext.group;

public class TIMGroupMemberResult {
    String user = "";
    long result;

    public String getUser() { return user; }

    public long getResult() { return result; }
}
