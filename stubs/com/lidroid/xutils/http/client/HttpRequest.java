// Stand-in for xUtils 2's HttpRequest, here only the holder of the HttpMethod that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public final class HttpRequest {
    private HttpRequest() {
    }

    public enum HttpMethod { GET, POST }
}
