/*
 * Builds request payloads as a JSON object of string pairs, optionally Base64-encoded. Every Build
 * writes into one static map that its constructor clears, so a builder must be finished before
 * another is created.
 */
package com.bribevan.qiaob.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsUtils {
    private static Map<String, String> map = new HashMap<>();

    public static String getEncodeParamsString(Map<String, String> map) {
        // The JSON is pretty-printed (the second argument is true) and turned to bytes with the
        // platform default charset; Base64.DEFAULT wraps long output with line breaks.
        return Base64.encodeToString(JSON.toJSONString(map, true).getBytes(), Base64.DEFAULT);
    }

    public static class Build {

        /**
         * Clearing the shared map drops every pair added through an earlier builder.
         */
        public Build(String action) {
            map.clear();
            map.put("action", action);
        }


        public Build putParams(String key, String value) {
            map.put(key, value);
            return this;
        }


        public String encodeParams() {
            return Base64.encodeToString(JSON.toJSONString(map, true).getBytes(), Base64.DEFAULT);

        }

        /**
         * Same JSON as encodeParams but returned as plain text.
         */
        public String noEncodeParams() {
            return JSON.toJSONString(map, true);
        }

        public String getEncodeStr() {
            return Base64.encodeToString(JSON.toJSONString(map, true).getBytes(), Base64.DEFAULT);
        }


    }


}
