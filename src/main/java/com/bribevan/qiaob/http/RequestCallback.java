/*
 * Generic callback delivering a typed result on success or a message string on failure.
 */
package com.bribevan.qiaob.http;

public interface RequestCallback<T> {
    public void onSuccess(T t);
    public void onError(String msg);
}
