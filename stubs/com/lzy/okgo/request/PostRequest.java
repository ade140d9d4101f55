// Stand-in for OkGo 3's PostRequest: a POST whose body is the JSON given to upJson, else the params
// as a form (multipart when a file is among them).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else if (params.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() instanceof File) {
                    File f = (File) e.getValue();
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    m.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.get(type != null ? type : "application/octet-stream"), f));
                } else {
                    m.addFormDataPart(e.getKey(), (String) e.getValue());
                }
            }
            body = m.build();
        } else {
            FormBody.Builder f = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) f.add(e.getKey(), (String) e.getValue());
            body = f.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
