package com.brivoza.abroads.ui.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends form posts in the background and hands the reply to the handler on the main thread.
 */
public class AsyncHttpClient {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(String url, RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseHandler.onFailure(e, null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String content = response.body() == null ? "" : response.body().string();
                final boolean ok = response.isSuccessful();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            responseHandler.onSuccess(content);
                        } else {
                            responseHandler.onFailure(new IOException("HTTP error"), content);
                        }
                    }
                });
            }
        });
    }
}
