/*
 * An OkHttp interceptor whose intercept passes the request down the chain and returns the response
 * unchanged. Its private helpers build logcat lines tagged "RetrofitHttp": a request or response
 * line, headers with sensitive values redacted, and bodies. Bodies are printed only when their
 * media type looks textual and their size fits under a 256 KiB cap. Every message goes through
 * log, which splits long text into fixed-size pieces.
 */
package com.bribevan.qiaob.RetrofitRxJava;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

final class RetrofitHttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "RetrofitHttp";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * 256 × 1024 = 262144 bytes. Larger request bodies are skipped, and response bodies are read
     * only up to this many bytes.
     */
    private static final long MAX_BODY_BYTES = 256 * 1024;
    /**
     * Long messages are split into pieces of this length so that each Log.d call stays under
     * logcat's per-entry length limit.
     */
    private static final int LOG_CHUNK_SIZE = 3000;
    private static final AtomicLong REQUEST_SEQUENCE = new AtomicLong();

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    private void logRequest(long requestId, Request request) {
        log("--> #" + requestId + " " + request.method() + " " + request.url());
        logHeaders(requestId, "request", request.headers());

        RequestBody requestBody = request.body();
        if (requestBody == null) {
            log("--> #" + requestId + " request body: <empty>");
            return;
        }

        try {
            // OkHttp reports -1 when the length is unknown, so such text bodies pass the size
            // check below and are read in full.
            long contentLength = requestBody.contentLength();
            MediaType contentType = requestBody.contentType();
            if (!isPlaintext(contentType)) {
                log("--> #" + requestId + " request body: <binary omitted>"
                        + ", contentType=" + contentType + ", contentLength=" + contentLength);
                return;
            }
            if (contentLength > MAX_BODY_BYTES) {
                log("--> #" + requestId + " request body: <omitted, too large>"
                        + ", contentType=" + contentType + ", contentLength=" + contentLength);
                return;
            }

            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            String body = buffer.readString(getCharset(contentType));
            log("--> #" + requestId + " request body"
                    + " (" + body.length() + " chars)"
                    + ":\n" + body);
        } catch (Exception e) {
            // A failure while reading the body only logs a warning, so logging never throws out of
            // this method.
            Log.w(TAG, "--> #" + requestId + " failed to read request body", e);
        }
    }

    private void logResponse(long requestId, Response response, long tookMs) {
        ResponseBody responseBody = response.body();
        // A missing body is reported with a length of 0 and no content type.
        long contentLength = responseBody == null ? 0L : responseBody.contentLength();
        MediaType contentType = responseBody == null ? null : responseBody.contentType();

        log("<-- #" + requestId + " " + response.code() + " " + response.message()
                + " (" + tookMs + "ms) " + response.request().url());
        logHeaders(requestId, "response", response.headers());

        if (responseBody == null) {
            log("<-- #" + requestId + " response body: <empty>");
            return;
        }
        if (!isPlaintext(contentType)) {
            log("<-- #" + requestId + " response body: <binary omitted>"
                    + ", contentType=" + contentType + ", contentLength=" + contentLength);
            return;
        }

        try {
            // peekBody copies at most MAX_BODY_BYTES into a separate body, which leaves the
            // original stream for the caller. The truncation flag relies on the declared length,
            // so a body of 300000 bytes is marked as truncated, while a body of unknown length
            // (-1) is never marked.
            String body = response.peekBody(MAX_BODY_BYTES).string();
            boolean truncated = contentLength > MAX_BODY_BYTES;
            log("<-- #" + requestId + " response body"
                    + (truncated ? " (truncated to " + MAX_BODY_BYTES + " bytes)" : "")
                    + ":\n" + body);
        } catch (Exception e) {
            Log.w(TAG, "<-- #" + requestId + " failed to read response body", e);
        }
    }

    private void logHeaders(long requestId, String direction, Headers headers) {
        if (headers.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(direction).append(" headers:");
        for (int index = 0; index < headers.size(); index++) {
            String name = headers.name(index);
            // Only the value is hidden; the header name is still printed so its presence shows in
            // the log.
            String value = isSensitiveHeader(name) ? "<redacted>" : headers.value(index);
            builder.append('\n').append(name).append(": ").append(value);
        }
        // The arrow prefix follows the same convention as the body lines: "-->" for requests and
        // "<--" for responses.
        log(("request".equals(direction) ? "--> #" : "<-- #") + requestId + " " + builder);
    }

    private boolean isSensitiveHeader(String name) {
        // Locale.US keeps the lowercasing independent of the device language, so names match the
        // fixed lowercase literals.
        String lowerName = name.toLowerCase(Locale.US);
        // Most names must match exactly, ignoring case, but any name containing "token" is
        // redacted; for example, "X-Access-Token" is caught.
        return lowerName.equals("authorization")
                || lowerName.equals("cookie")
                || lowerName.equals("set-cookie")
                || lowerName.contains("token")
                || lowerName.equals("imei")
                || lowerName.equals("uid")
                || lowerName.equals("qbnumber");
    }

    private boolean isPlaintext(MediaType mediaType) {
        // An untyped body is treated as text and printed.
        if (mediaType == null) {
            return true;
        }
        if ("text".equalsIgnoreCase(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype == null) {
            return false;
        }
        subtype = subtype.toLowerCase(Locale.US);
        // For example, "application/json; charset=utf-8" has the subtype "json" and counts as
        // text, while "image/png" does not.
        return subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")
                || subtype.contains("javascript")
                || subtype.contains("x-www-form-urlencoded");
    }

    private Charset getCharset(MediaType mediaType) {
        // The charset parameter of the media type is used when present; otherwise UTF-8 is used.
        Charset charset = mediaType == null ? null : mediaType.charset(UTF_8);
        return charset == null ? UTF_8 : charset;
    }

    private void log(String message) {
        // A null or empty message still produces one empty log entry.
        if (message == null || message.length() == 0) {
            Log.d(TAG, "");
            return;
        }
        // Example: a 7000-character message is logged as [0,3000), [3000,6000) and [6000,7000),
        // which is three Log.d calls.
        for (int start = 0; start < message.length(); start += LOG_CHUNK_SIZE) {
            int end = Math.min(message.length(), start + LOG_CHUNK_SIZE);
            Log.d(TAG, message.substring(start, end));
        }
    }
}
