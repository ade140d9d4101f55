package com.brivoza.abroads.ui.http;

/**
 * Receives the reply of an AsyncHttpClient request on the main thread: the body on success, the
 * error and whatever body came with it on failure.
 */
public class AsyncHttpResponseHandler {

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error, String content) {
    }
}
