/*
 * Builds one shared OkHttpClient with 10-second timeouts, in-memory cookies and basic logging, and
 * installs it in OkGo. It then creates GET and POST requests that carry the app's version, device
 * and login headers plus a tag used for cancelling. init must run before requests are made,
 * because cancel works on the client that init builds.
 */
package com.bribevan.qiaob.http;

import com.brivoza.abroads.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {
    /**
     * Milliseconds: 10 * 1000 = 10 seconds, applied separately to connect, read and write.
     */
    private static final int TIMEOUT = 10*1000;
    private static HttpClient sInstance = null;
    private OkHttpClient mOkHttpClient;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops a thread that waited on the lock from creating a second instance.
     */
    public static HttpClient getInstance() {
        if(sInstance == null) {
            synchronized (HttpClient.class) {
                if(sInstance == null)
                    sInstance = new HttpClient();
            }
        }
        return sInstance;
    }

    public void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);

        //cookie enabled
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));

        //error retry
        builder.retryOnConnectionFailure(true);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        // BASIC level logs only the request line and response status, not the headers carrying the
        // token and uid set below.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);

        builder.addInterceptor(loggingInterceptor);

        mOkHttpClient = builder.build();
        // NO_CACHE sends every request to the network; the retry count of 1 is OkGo's own retry on
        // top of OkHttp's retry on connection failure.
        OkGo.getInstance().init(App.getInstance())
                .setOkHttpClient(mOkHttpClient)
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(1);
    }

    /**
     * Headers are read when the request is built, so a login change applies only to requests built
     * afterwards; a missing user, token or uid is sent as an empty string. Keep this header set
     * equal to the one in post.
     */
    public GetRequest<String> get(String url, String tag) {
        return OkGo.<String>get(url)
                .headers("Connection", "keep-alive")
                .headers("X-Api-Version", App.APP_VERSION_CODE+"")
                .headers("IMEI", App.getImei())
                .headers("OS", App.OS)
                .headers("acccess_token", App.currentUser == null ? "" : (App.currentUser.token == null ? "" : App.currentUser.token))
                .headers("uid", App.currentUser == null ? "" : (App.currentUser.uid == null ? "" : App.currentUser.uid))
                .tag(tag);
    }

    public PostRequest<String> post(String url, String tag) {
        return OkGo.<String>post(url)
                .headers("Connection", "keep-alive")
                .headers("X-Api-Version", App.APP_VERSION_CODE+"")
                .headers("IMEI", App.getImei())
                .headers("OS", App.OS)
                .headers("acccess_token", (App.currentUser == null || App.currentUser.token == null) ? "" : App.currentUser.token)
                .headers("uid", (App.currentUser == null || App.currentUser.uid == null) ? "" : App.currentUser.uid)
                .tag(tag);
    }

    /**
     * Cancels queued and running calls on the client from init whose tag equals the given one.
     */
    public void cancel(String tag) {
        OkGo.cancelTag(mOkHttpClient, tag);
    }
}
