// Plain stand-in for the Tencent IM SDK (3.x API): group message options.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt { ReceiveAndNotify, NotReceive, ReceiveNotNotify }
