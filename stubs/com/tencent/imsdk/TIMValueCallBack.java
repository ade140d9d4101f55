// Plain stand-in for the Tencent IM SDK (3.x API): callback of a call with a result.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
