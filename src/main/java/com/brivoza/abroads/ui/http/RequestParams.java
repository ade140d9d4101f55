package com.brivoza.abroads.ui.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a post sent by AsyncHttpClient.
 */
public class RequestParams {
    final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }
}
