package com.brivoza.abroads.ui.http;

import android.content.Context;

/**
 * The one AsyncHttpClient of the app.
 */
public class AsyncHttpCilentUtil {
    private static AsyncHttpClient client;

    public static synchronized AsyncHttpClient getInstance(Context context) {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        return client;
    }
}
