package cn.galbetor.qiaob.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.multipart.content.AbstractContentBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP calls of the meeting module on OkHttp. Replies are JSON; one with code 1000 or status
 * "success" goes to doAuthSuccess (doUploadSuccess for uploads), any other to doAuthFailure, and a
 * network error or a reply that is not JSON to doRequestFailure. Callbacks run on the main thread.
 */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static void httpGet(Context context, String url, HttpCallback callback) {
        send(new Request.Builder().url(url).build(), callback, false);
    }

    /** Posts body as JSON with the given header fields. */
    public static void httpPost(Context context, String url, JSONObject body, JSONObject header, HttpCallback callback) {
        Request.Builder b = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body.toString()));
        for (Iterator<String> it = header.keys(); it.hasNext(); ) {
            String key = it.next();
            b.header(key, header.optString(key));
        }
        send(b.build(), callback, false);
    }

    /** Multipart post of the fields of body and the files under their part names. */
    public static void httpUpload(String url, JSONObject body, Map<String, AbstractContentBody> files, HttpCallback callback) {
        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String key = it.next();
            m.addFormDataPart(key, body.optString(key));
        }
        for (Map.Entry<String, AbstractContentBody> e : files.entrySet()) {
            m.addFormDataPart(e.getKey(), e.getValue().getFilename(), e.getValue().toRequestBody());
        }
        send(new Request.Builder().url(url).post(m.build()).build(), callback, true);
    }

    /** Saves the file at url to target, reporting the progress in percent. */
    public static void httpDownload(Context context, String url, final String target, final HttpCallback callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                UI.post(() -> callback.doRequestFailure(e, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final File file = new File(target);
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) throw new IOException(r.code() + " " + r.message());
                    long total = r.body().contentLength(), done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            final int progress = (int) (done * 100 / total);
                            UI.post(() -> callback.doDownloadLoading(progress));
                        }
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                UI.post(() -> callback.doDownloadSuccess(file));
            }
        });
    }

    private static void send(Request request, final HttpCallback callback, final boolean upload) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                UI.post(() -> {
                    if (upload) callback.doUploadFailure(e, e.toString());
                    else callback.doRequestFailure(e, e.toString());
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String text;
                try (Response r = response) {
                    text = r.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                UI.post(() -> {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(text);
                    } catch (JSONException e) {
                        if (upload) callback.doUploadFailure(e, text);
                        else callback.doRequestFailure(e, text);
                        return;
                    }
                    ResponseInfo<String> info = new ResponseInfo<>(text);
                    boolean ok = obj.optInt("code") == 1000 || "success".equals(obj.optString("status"));
                    if (upload) {
                        if (ok) callback.doUploadSuccess(info, obj);
                        else callback.doUploadFailure(new IOException(obj.optString("message")), obj.optString("message"));
                    } else if (ok) {
                        callback.doAuthSuccess(info, obj);
                    } else {
                        callback.doAuthFailure(info, obj);
                    }
                });
            }
        });
    }
}
