// Plain stand-in for the Tencent IM SDK (3.x API): group member roles.
package com.tencent.imsdk;

public enum TIMGroupMemberRoleType { Owner, Admin, Normal, NotMember }
