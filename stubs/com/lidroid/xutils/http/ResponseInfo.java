// Stand-in for xUtils 2's ResponseInfo: what HttpUtils hands to RequestCallBack.onSuccess (the body text).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
