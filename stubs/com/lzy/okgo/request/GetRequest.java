// Stand-in for OkGo 3's GetRequest: a GET with the params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder build() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) u.addQueryParameter(e.getKey(), (String) e.getValue());
        return new okhttp3.Request.Builder().url(u.build()).get();
    }
}
