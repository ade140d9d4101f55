/*
 * Sends HTTP requests through xUtils and turns response bodies into fastjson JSONObjects for the
 * app's callbacks. Every sending method except the download one first stamps the same four headers
 * from App state: API version code, IMEI, OS and current user id. It then builds a fresh HttpUtils
 * with an 18-second timeout and sends asynchronously. The POST parsers Base64-decode the body,
 * either always or when no "message" text appears, while GET bodies are parsed as received.
 * Overloads differ by callback: CallBack gets a parsed object or an error string, a raw
 * RequestCallBack gets xUtils' own events, and varargs Runnables bracket the request with start
 * and stop actions.
 */
package com.bribevan.qiaob.utils;

import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class Httputils {
    /**
     * Shorthand that keeps the connect-timeout toast switched on; the work is done by the
     * four-argument overload.
     */
    public static void HttpPost(RequestParams params, String url, @Nullable CallBack callBack) {
        HttpPost(params, url, true, callBack);
    }

    /**
     * GET shorthand with the timeout toast switched on.
     */
    public static void HttpGet(RequestParams params, String url, @Nullable CallBack callBack) {
        HttpGet(params, url, true, callBack);
    }

    public static void HttpPost(RequestParams params, String url, final boolean showErrorLog, @Nullable final CallBack callBack) {
        // The uid header falls back to an empty string when no user is set or the user has no uid,
        // so the header is always sent.
        params.addHeader("X-Api-Version", App.APP_VERSION_CODE + "");
        params.addHeader("IMEI", App.imei);
        params.addHeader("OS", App.OS);
        params.addHeader("uid", App.currentUser == null || App.currentUser.uid == null ? "" : App.currentUser.uid);
        // 1000 * 18 = 18000 ms timeout; a new HttpUtils is built for each call, so settings never
        // carry over between requests.
        HttpUtils httpUtils = new HttpUtils(1000 * 18);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Of the failure handlers, only this POST one logs the failure text.
                Log.e("TAG", arg1);
                // callBack may be null for fire-and-forget calls; the error string joins the
                // exception and the library's message.
                if (callBack != null)
                    callBack.onFailure("异常 arg0   " + arg0 + "  字符串arg1  " + arg1);
                // Shows a toast only when the failure text names a connect timeout; see
                // showConnectFail.
                if (showErrorLog)
                    showConnectFail(arg1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String string = arg0.result;
                JSONObject json = null;
                try {
                    // Responses without a "message" field arrive Base64-encoded
                    if (!string.contains("message")) {
                        string = new String(Base64.decode(string.getBytes(), Base64.DEFAULT));
                    }
                    // On a decode or parse error the method logs and returns, so callBack receives
                    // no call for this response.
                    json = JSON.parseObject(string);
                } catch (Exception e) {
                    Log.e("", "HttpPost转化JSONObject失败");
                    return;
                }
                if (callBack != null)
                    callBack.onSuccess(json);
            }
        });
    }

    public static void HttpGet(RequestParams params, String url, final boolean showErrorLog, @Nullable final CallBack callBack) {
        params.addHeader("X-Api-Version", App.APP_VERSION_CODE + "");
        params.addHeader("IMEI", App.imei);
        params.addHeader("OS", App.OS);
        params.addHeader("uid", App.currentUser == null || App.currentUser.uid == null ? "" : App.currentUser.uid);
        HttpUtils httpUtils = new HttpUtils(1000 * 18);
        // Cache expiry of zero keeps xUtils from serving a stored GET response, so each call
        // reaches the server.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (callBack != null)
                    callBack.onFailure("异常 arg0   " + arg0 + "  字符串arg1  " + arg1);
                if (showErrorLog)
                    showConnectFail(arg1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String string = responseInfo.result;
                JSONObject json = null;
                // Copies the body through the platform default charset before parsing; unlike
                // POST, no Base64 decoding is tried.
                String requset = new String(string.getBytes());
                try {
                    json = JSON.parseObject(requset);
                } catch (Exception e) {
                    Log.e("", "HttpGet转化JSONObject失败");
                    return;
                }
                if (callBack != null)
                    callBack.onSuccess(json);
            }
        });
    }

    /**
     * Passes the caller's RequestCallBack straight to xUtils, so no decoding or JSON parsing
     * happens and the caller handles the raw events.
     */
    public static void HttpPost(RequestParams params, String url, @Nullable final RequestCallBack callBack) {
        params.addHeader("X-Api-Version", App.APP_VERSION_CODE + "");
        params.addHeader("IMEI", App.imei);
        params.addHeader("OS", App.OS);
        params.addHeader("uid", App.currentUser == null || App.currentUser.uid == null ? "" : App.currentUser.uid);
        HttpUtils httpUtils = new HttpUtils(1000 * 18);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * GET counterpart of the raw overload, also with cache expiry set to zero.
     */
    public static void HttpGet(RequestParams params, String url, @Nullable final RequestCallBack callBack) {
        params.addHeader("X-Api-Version", App.APP_VERSION_CODE + "");
        params.addHeader("IMEI", App.imei);
        params.addHeader("OS", App.OS);
        params.addHeader("uid", App.currentUser == null || App.currentUser.uid == null ? "" : App.currentUser.uid);
        HttpUtils httpUtils = new HttpUtils(1000 * 18);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, callBack);
    }

    /**
     * The first Runnable runs when the request starts and the optional second after the callback.
     * Index 0 is read unconditionally, so at least one Runnable must be passed. A null first
     * element is allowed and skipped.
     */
    public static void HttpPost(RequestParams params, String url, @Nullable final CallBack callBack, Runnable... startAndStopRunnable) {
        params.addHeader("X-Api-Version", App.APP_VERSION_CODE + "");
        params.addHeader("IMEI", App.imei);
        params.addHeader("OS", App.OS);
        params.addHeader("uid", App.currentUser == null || App.currentUser.uid == null ? "" : App.currentUser.uid);
        HttpUtils httpUtils = new HttpUtils(1000 * 18);
        final Runnable startRunnable = startAndStopRunnable[0];
        final Runnable stopRunnable = startAndStopRunnable.length > 1 ? startAndStopRunnable[1] : null;
        // More than two Runnables only produce a log message; the extras are ignored and the
        // request still goes out.
        if (startAndStopRunnable.length > 2)
            try {
                throw new Exception();
            } catch (Exception e) {
                Log.e("", "HttpPost最多传入两个Runnable");
            }
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                // The start action runs after the library's own onStart handling.
                if (startRunnable != null) startRunnable.run();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (callBack != null)
                    callBack.onFailure("异常 arg0   " + arg0 + "  字符串arg1  " + arg1);
                // The stop action runs after callBack.onFailure has returned.
                if (stopRunnable != null) stopRunnable.run();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                JSONObject requstjson = null;
                try {
                    // Unlike the showErrorLog overload, this body is always Base64-decoded, with
                    // no check for a "message" field.
                    String requst = new String(Base64.decode(arg0.result.getBytes(), Base64.DEFAULT));
                    requstjson = JSON.parseObject(requst);
                } catch (Exception e) {
                    Log.e("", "HttpPost转化JSONObject失败");
                    // The stop action still runs, so a start action (for example a progress
                    // display) is undone when the body is not valid Base64 or JSON.
                    if (stopRunnable != null) stopRunnable.run();
                    return;
                }
                if (callBack != null)
                    callBack.onSuccess(requstjson);
                // Runs after onSuccess, so any start action is undone once the result has been
                // handled.
                if (stopRunnable != null) stopRunnable.run();
            }
        });

    }

    /**
     * GET version of the Runnable overload with the same at-least-one-Runnable rule. Bodies are
     * parsed without Base64 decoding, and unlike the other GET methods no cache expiry is set.
     */
    public static void HttpGet(RequestParams params, String url, @Nullable final CallBack callBack, Runnable... startAndStopRunnable) {
        params.addHeader("X-Api-Version", App.APP_VERSION_CODE + "");
        params.addHeader("IMEI", App.imei);
        params.addHeader("OS", App.OS);
        params.addHeader("uid", App.currentUser == null || App.currentUser.uid == null ? "" : App.currentUser.uid);
        HttpUtils httpUtils = new HttpUtils(1000 * 18);
        final Runnable startRunnable = startAndStopRunnable[0];
        final Runnable stopRunnable = startAndStopRunnable.length > 1 ? startAndStopRunnable[1] : null;
        if (startAndStopRunnable.length > 2)
            try {
                throw new Exception();
            } catch (Exception e) {
                Log.e("", "HttpGet最多传入两个Runnable");
            }
        httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (startRunnable != null) startRunnable.run();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (callBack != null)
                    callBack.onFailure("异常 arg0   " + arg0 + "  字符串arg1  " + arg1);
                if (stopRunnable != null) stopRunnable.run();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String requst = new String(arg0.result.getBytes());
                JSONObject requstjson = null;
                try {
                    requstjson = JSON.parseObject(requst);
                } catch (Exception e) {
                    Log.e("", "HttpGet转化JSONObject失败");
                    return;
                }
                if (callBack != null)
                    callBack.onSuccess(requstjson);
                if (stopRunnable != null) stopRunnable.run();
            }
        });

    }


    /**
     * POST without the common headers whose body is always Base64-decoded and then parsed. If
     * callBacks is null, both results and failures are dropped.
     */
    public static void HttpPost_Download(RequestParams params, String url, @Nullable final DownloadCallBack callBacks) {
        HttpUtils httpUtils = new HttpUtils(1000 * 18);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Network failures pass the library's HttpException through unchanged, while
                // decode and parse errors below are wrapped in a new one.
                if (callBacks != null) callBacks.onDownloadFailed(arg0);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                if (callBacks != null) {
                    // Bad Base64 or bad JSON is reported through onDownloadFailed.
                    JSONObject result;
                    try {
                        String requst = new String(Base64.decode(arg0.result.getBytes(), Base64.DEFAULT));
                        result = JSON.parseObject(requst);
                    } catch (Exception e) {
                        callBacks.onDownloadFailed(new HttpException(e));
                        return;
                    }
                    callBacks.onDownloaded(result);
                }
            }
        });

    }


    /**
     * Receives results from the CallBack overloads; onFailure gets text built from the exception
     * and message, and it is not called for parse errors.
     */
    public interface CallBack {
        void onSuccess(JSONObject result);

        void onFailure(String errorString);
    }

    /**
     * Used only by HttpPost_Download; both network and decoding failures arrive in
     * onDownloadFailed.
     */
    public interface DownloadCallBack {
        void onDownloaded(JSONObject result);

        void onDownloadFailed(HttpException e);
    }

    private static void showConnectFail(String strErr) {
        // Matches on message text, so only failures whose text contains ConnectTimeoutException
        // show the toast; other failures stay silent.
        if (strErr.contains("ConnectTimeoutException")) {
            ToastUtil.showToast(App.applicationContext, "服务器超时无响应");
        }
    }
}
