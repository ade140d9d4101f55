// Stand-in for the multipart part body type of xUtils 2 (Apache httpmime): a file part of a POST.
package com.lidroid.xutils.http.client.multipart.content;

import okhttp3.RequestBody;

public abstract class AbstractContentBody {
    public abstract String getFilename();

    /** The part's content as OkHttp sends it. */
    public abstract RequestBody toRequestBody();
}
