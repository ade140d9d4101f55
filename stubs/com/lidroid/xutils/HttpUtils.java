// Stand-in for xUtils 2's HttpUtils: sends a RequestParams request through OkHttp and reports to the
// RequestCallBack on the main thread, the body text as ResponseInfo.result.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient BASE = new OkHttpClient();
    private final OkHttpClient client;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        client = BASE.newBuilder().connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS).writeTimeout(connTimeout, TimeUnit.MILLISECONDS).build();
    }

    /** This stand-in keeps no response cache: every request goes to the server, as with expiry 0. */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        final RequestCallBack<T> cb = callBack != null ? callBack : new RequestCallBack<T>() {
            public void onSuccess(ResponseInfo<T> responseInfo) {}
            public void onFailure(HttpException error, String msg) {}
        };
        ui(cb::onStart);
        Call call;
        try {
            call = client.newCall(params.toRequest(method, url));
        } catch (RuntimeException e) {
            ui(() -> cb.onFailure(new HttpException(e), e.toString()));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = e.toString();
                // callers look for this name, which a connect timeout carried in xUtils
                if (e instanceof SocketTimeoutException && msg.toLowerCase().contains("connect"))
                    msg = "ConnectTimeoutException: " + msg;
                String m = msg;
                ui(() -> cb.onFailure(new HttpException(e), m));
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body().string();
                    if (r.isSuccessful()) ui(() -> cb.onSuccess(new ResponseInfo<>((T) body)));
                    else {
                        String msg = r.code() + " " + r.message();
                        ui(() -> cb.onFailure(new HttpException(msg), msg));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void ui(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
