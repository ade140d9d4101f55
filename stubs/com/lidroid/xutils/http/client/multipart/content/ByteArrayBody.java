// Stand-in for xUtils 2's ByteArrayBody: a multipart file part holding bytes in memory.
package com.lidroid.xutils.http.client.multipart.content;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ByteArrayBody extends AbstractContentBody {
    private final byte[] data;
    private final String filename;

    public ByteArrayBody(byte[] data, String filename) {
        this.data = data;
        this.filename = filename;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public RequestBody toRequestBody() {
        return RequestBody.create(MediaType.get("application/octet-stream"), data);
    }
}
