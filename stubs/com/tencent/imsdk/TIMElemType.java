// Plain stand-in for the Tencent IM SDK (3.x API): message element kinds.
package com.tencent.imsdk;

public enum TIMElemType { Text, GroupTips }
