// Plain stand-in for the Tencent IM SDK (3.x API): a friend request to one user.
package com.tencent.imsdk.ext.sns;

public class TIMAddFriendRequest {
    private final String identifier;
    private String addWording = "";
    public TIMAddFriendRequest(String identifier) { this.identifier = identifier; }
    public String getIdentifier() { return identifier; }
    public void setAddWording(String addWording) { this.addWording = addWording; }
    public String getAddWording() { return addWording; }
}
