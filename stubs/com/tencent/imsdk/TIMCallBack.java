// Plain stand-in for the Tencent IM SDK (3.x API): callback of a call without result.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
