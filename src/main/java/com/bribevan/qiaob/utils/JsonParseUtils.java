/*
 * Thin wrappers over fastjson that read a string field out of a JSONObject and parse it into a
 * typed object or list.
 */
package com.bribevan.qiaob.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonParseUtils {
    /**
     * jsonString and status hold only the latest value and are overwritten on every call.
     */
    private static String jsonString;
    private static String status;
    static List list;
    public static String parseObject(JSONObject object, String tag) {
        status = object.getString(tag);
        return status;
    }
    /**
     * Reads the string under strPara and parses it as a list of calzz.
     */
    public static <T> List<T> parseArray(JSONObject object, String strPara, Class<T> calzz) {
        jsonString = object.getString(strPara);
        return JSON.parseArray(jsonString,calzz);
    }
    public static <T> List<T> parseArray(String object, Class<T> calzz) {
        return JSON.parseArray(object,calzz);
    }
    /**
     * Returns Object rather than T, so callers must cast the parsed instance.
     */
    public static <T> Object parseObject(JSONObject jsonObject, String tag, Class<T> clazz) {
        jsonString = jsonObject.getString(tag);
        return JSON.parseObject(jsonString, clazz);
    }

    public static <T>Object parseToJSONString(T object){
        return JSON.toJSONString(object); //json数据
    }
}
