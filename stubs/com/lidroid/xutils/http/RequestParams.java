// Stand-in for xUtils 2's RequestParams: headers, query string and body parameters of an HttpUtils
// request; the body is a form, or multipart when it holds a content body.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.content.AbstractContentBody;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RequestParams {
    private final List<NameValuePair> headers = new ArrayList<>();
    private final List<NameValuePair> query = new ArrayList<>();
    private final List<Map.Entry<String, Object>> body = new ArrayList<>();

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        query.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        body.add(new SimpleEntry<>(name, value == null ? "" : value));
    }

    public void addBodyParameter(String name, AbstractContentBody value) {
        body.add(new SimpleEntry<>(name, value));
    }

    public List<NameValuePair> getQueryStringParams() {
        return query;
    }

    /** The OkHttp request: query parameters on the URL, body parameters in a POST's body. */
    public Request toRequest(HttpRequest.HttpMethod method, String url) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (NameValuePair p : query) u.addQueryParameter(p.getName(), p.getValue());
        Request.Builder b = new Request.Builder().url(u.build());
        for (NameValuePair p : headers) b.addHeader(p.getName(), p.getValue() == null ? "" : p.getValue());
        if (method == HttpRequest.HttpMethod.GET) return b.build();
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean isMulti = false;
        for (Map.Entry<String, Object> e : body) {
            if (e.getValue() instanceof AbstractContentBody) {
                AbstractContentBody c = (AbstractContentBody) e.getValue();
                multi.addFormDataPart(e.getKey(), c.getFilename(), c.toRequestBody());
                isMulti = true;
            } else {
                form.add(e.getKey(), (String) e.getValue());
                multi.addFormDataPart(e.getKey(), (String) e.getValue());
            }
        }
        return b.post(isMulti ? multi.build() : form.build()).build();
    }
}
