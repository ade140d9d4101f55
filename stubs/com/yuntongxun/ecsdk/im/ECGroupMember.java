// Plain stand-in for the Yuntongxun ECSDK: a member of a group; the service delivers none.
package com.yuntongxun.ecsdk.im;

public class ECGroupMember {
    private String voipAccount;

    public String getVoipAccount() { return voipAccount; }
}
