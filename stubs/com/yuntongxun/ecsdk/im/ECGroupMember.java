// Stand-in for the Yuntongxun ECSDK: a member of a group, named by qbNumber, as the IM service stand-in answers it.
package com.yuntongxun.ecsdk.im;

public class ECGroupMember {
    private String voipAccount;

    public ECGroupMember(String voipAccount) { this.voipAccount = voipAccount; }

    public String getVoipAccount() { return voipAccount; }
}
