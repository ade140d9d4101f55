/*
 * Provides the two helpers every request class here builds on: a fresh parameter map per call, and
 * a request object filled with callback, flag, response class, endpoint path and one shared date
 * parser.
 */
package com.brivoza.abroads.request.all;

import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.ARequestObject;
import com.brivoza.abroads.request.MyParseDate;

import java.util.HashMap;

class BaseRequest {
    private static MyParseDate parseDate = new MyParseDate();

    static HashMap<String, String> createParams() {
        return new HashMap<>();
    }

    static ARequestObject createRequest(ARequest.ARequestCallback callback, int what, Class<?> clazz, String url) {
        ARequestObject request = new ARequestObject();
        request.setCallback(callback);
        request.setClazz(clazz);
        request.setFlag(what);
        request.setMethod(url);
        request.setParseData(parseDate);
        return request;
    }

}
