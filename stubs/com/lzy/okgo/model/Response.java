// Stand-in for OkGo 3's Response: the converted body or the failure of a request, with its OkHttp call.
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final Call rawCall;

    private Response(T body, Throwable exception, Call rawCall) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
    }

    public static <T> Response<T> success(T body, Call rawCall) {
        return new Response<>(body, null, rawCall);
    }

    public static <T> Response<T> error(Throwable exception, Call rawCall) {
        return new Response<>(null, exception, rawCall);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public Call getRawCall() {
        return rawCall;
    }
}
