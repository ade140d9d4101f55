// Stand-in for OkGo 3's HttpLoggingInterceptor: logs each call through android.util.Log, its
// request and response lines and, at HEADERS, their headers (BASIC logs the lines only).
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS }

    private final String tag;
    private volatile Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        boolean headers = printLevel == Level.HEADERS;
        Log.d(tag, "--> " + request.method() + " " + request.url() + (headers ? "\n" + request.headers() : ""));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        Log.d(tag, "<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)" + (headers ? "\n" + response.headers() : ""));
        return response;
    }
}
