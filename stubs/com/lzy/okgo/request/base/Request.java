// Stand-in for OkGo 3's Request: url, headers, params and tag of a call; execute runs it on OkGo's
// OkHttpClient, retrying I/O failures, and drives the Callback (onStart, convertResponse off the
// main thread, then onSuccess or onError and onFinish on it).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value == null ? "" : value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return (R) this;
    }

    /** The request without headers and tag: method, URL and body from url and params. */
    protected abstract okhttp3.Request.Builder build();

    public void execute(Callback<T> callback) {
        ui(() -> callback.onStart(this));
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build().headers(headers.build()).tag(tag).build());
        } catch (RuntimeException e) {
            ui(() -> finish(callback, Response.error(e, null), false));
            return;
        }
        enqueue(call, callback, OkGo.getInstance().getRetryCount());
    }

    private void enqueue(Call call, Callback<T> callback, int retries) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && retries > 0) enqueue(c.clone(), callback, retries - 1);
                else ui(() -> finish(callback, Response.error(e, c), false));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + r.message());
                    T body = callback.convertResponse(r);
                    ui(() -> finish(callback, Response.success(body, c), true));
                } catch (Throwable e) {
                    ui(() -> finish(callback, Response.error(e, c), false));
                }
            }
        });
    }

    private static <T> void finish(Callback<T> callback, Response<T> response, boolean success) {
        if (success) callback.onSuccess(response);
        else callback.onError(response);
        callback.onFinish();
    }

    private static void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
