package com.bribevan.qiaob.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrappers around fastjson. The static fields keep only the most recent value and are shared
 * by all callers.
 */
public class JsonParseUtils {
    private static String jsonString;
    private static String status;
    static List list;
    public static String parseObject(JSONObject object, String tag) {
        status = object.getString(tag);
        return status;
    }
    /**
     * Reads the string under strPara and parses it as a list of calzz. The arrayList created here
     * is never returned.
     */
    public static <T> List<T> parseArray(JSONObject object, String strPara, Class<T> calzz) {
        List<T> arrayList = new ArrayList<T>();
        jsonString = object.getString(strPara);
        List<T> array = JSON.parseArray(jsonString,calzz);
        return array;
    }
    public static <T> List<T> parseArray(String object, Class<T> calzz) {
        List<T> arrayList = new ArrayList<T>();
        List<T> array = JSON.parseArray(object,calzz);
        return array;
    }
    /**
     * Parses the nested string under tag into clazz. Callers must cast the returned Object
     * themselves.
     */
    public static <T> Object parseObject(JSONObject jsonObject, String tag, Class<T> clazz) {
        jsonString = jsonObject.getString(tag);
        Object object = JSON.parseObject(jsonString, clazz);
        return object;
    }

    public static <T>Object parseToJSONString(T object){
        String bookList = JSON.toJSONString(object); //json数据
        return bookList;
    }
}
