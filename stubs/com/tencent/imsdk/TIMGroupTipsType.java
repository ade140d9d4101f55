// Plain stand-in for the Tencent IM SDK (3.x API): kinds of group tips.
package com.tencent.imsdk;

public enum TIMGroupTipsType { Join, Quit, Kick, ModifyGroupInfo, ModifyMemberInfo }
