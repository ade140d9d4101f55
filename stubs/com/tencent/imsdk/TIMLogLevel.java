// Plain stand-in for the Tencent IM SDK (3.x API): log levels.
package com.tencent.imsdk;

public enum TIMLogLevel { OFF }
