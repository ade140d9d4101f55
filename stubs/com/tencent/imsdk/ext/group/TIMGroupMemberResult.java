// Stand-in for the Tencent IM SDK (3.x API): the result of a member operation for one user (1 done, 0 not).
package com.tencent.imsdk.ext.group;

public class TIMGroupMemberResult {
    String user = "";
    long result;

    TIMGroupMemberResult(String user, long result) { this.user = user; this.result = result; }

    public String getUser() { return user; }

    public long getResult() { return result; }
}
