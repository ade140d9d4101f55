// Plain stand-in for the Tencent IM SDK (3.x API): a message element.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
