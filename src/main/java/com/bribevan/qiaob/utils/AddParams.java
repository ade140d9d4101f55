/*
 * Builds xUtils request parameters for HTTP calls: each method puts its arguments into a string
 * map, turns the map into pretty-printed JSON with fastjson, encodes the JSON bytes as Base64 and
 * sends the result as the single body field "data". The methods differ only in which keys they
 * fill. addParams4 and addParams5 take the keys themselves as arguments, each paired with the
 * value that follows it. No state is kept between calls, so each call returns a new, independent
 * RequestParams.
 */
package com.bribevan.qiaob.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class AddParams {
    /**
     * Page numbers are written as strings, so addParams("x", "c", 1, 20) yields JSON whose page is
     * "1" and pagesize is "20", not numbers.
     */
    public static RequestParams addParams(String action, String channelCode, int page, int pagesize) {
        RequestParams params = new RequestParams();
        //先转化成json字符串，在编码成base64方式
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("channelCode", channelCode);
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pagesize));
        // HashMap has no fixed key order, so the keys in the JSON may not follow the order of the
        // put calls; the second argument turns on pretty formatting, adding line breaks and
        // indentation.
        String json = JSON.toJSONString(map, true);
        // getBytes uses the platform default charset; Base64.DEFAULT wraps long output into lines
        // and ends it with a newline, so the field value contains line breaks.
        String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        params.addBodyParameter("data", enToStr);
        return params;
    }

    public static RequestParams addParams2(String action, String id, String count2) {
        RequestParams params = new RequestParams();
        //先转化成json字符串，在编码成base64方式
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("id", id);
        // The count2 argument is sent under the key "type".
        map.put("type", count2);
        String json = JSON.toJSONString(map, true);
        String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        params.addBodyParameter("data", enToStr);
        return params;
    }

    public static RequestParams addParams3(String action, String userid, String nickName, String appVersion, String model, String token, String sysVersion, String sysType, String net, String ditch) {
        RequestParams params = new RequestParams();
        //先转化成json字符串，在编码成base64方式
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("userid", userid);
        map.put("appVersion", appVersion);
        map.put("model", model);
        map.put("token", token);
        map.put("sysVersion", sysVersion);
        map.put("sysType", sysType);
        map.put("net", net);
        map.put("ditch", ditch);
        String json = JSON.toJSONString(map, true);
        String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        params.addBodyParameter("data", enToStr);
        return params;
    }

    public static RequestParams addParams6(String action, String userid, String nickName, String appVersion, String model, String token, String sysVersion, String sysType, String net, String id,String title, String editorName,String editor,String channel) {
        RequestParams params = new RequestParams();
        //先转化成json字符串，在编码成base64方式
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("userid", userid);
        map.put("nickName", nickName);
        map.put("appVersion", appVersion);
        map.put("model", model);
        map.put("token", token);
        map.put("sysVersion", sysVersion);
        map.put("sysType", sysType);
        map.put("net", net);
        // The id argument is sent under the key "newsId".
        map.put("newsId", id);
        map.put("title", title);
        map.put("editorName",editorName);
        map.put("editor", editor);
        map.put("channel", channel);
        String json = JSON.toJSONString(map, true);
        String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        params.addBodyParameter("data", enToStr);
        return params;
    }

    public static RequestParams addParams4(String action, String action1, String nickName, String nickName1, String page, String page1, String pagesize, String pagesize1) {
        RequestParams params = new RequestParams();
        //先转化成json字符串，在编码成base64方式
        Map<String, String> map = new HashMap<>();
        // Each odd-placed argument is a key and the next one its value; if two keys are equal, the
        // later put replaces the earlier value, so the JSON has fewer entries.
        map.put(action, action1);
        map.put(nickName, nickName1);
        map.put(page, page1);
        map.put(pagesize, pagesize1);
        String json = JSON.toJSONString(map, true);
        String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        params.addBodyParameter("data", enToStr);
        return params;
    }

    public static RequestParams addParams5(String action, String action1, String nickName, String nickName1, String page, String page1, String pagesize, String pagesize1, String channel, String channel1) {
        RequestParams params = new RequestParams();
        //先转化成json字符串，在编码成base64方式
        Map<String, String> map = new HashMap<>();
        // Same pairing as addParams4 with a fifth pair, e.g.
        // ("action","list","nickName","n","page","1","pagesize","20","channel","c") gives five
        // entries.
        map.put(action, action1);
        map.put(nickName, nickName1);
        map.put(page, page1);
        map.put(pagesize, pagesize1);
        map.put(channel, channel1);
        String json = JSON.toJSONString(map, true);
        String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        params.addBodyParameter("data", enToStr);
        return params;
    }


}
