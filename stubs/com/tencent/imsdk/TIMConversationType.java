// Plain stand-in for the Tencent IM SDK (3.x API): conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType { C2C, Group }
