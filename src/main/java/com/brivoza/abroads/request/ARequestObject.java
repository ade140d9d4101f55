package com.brivoza.abroads.request;

import java.util.HashMap;

/**
 * One ARequest call: the method path, form parameters, flag, reply class, parser and callback.
 */
public class ARequestObject {
    private String method;
    private HashMap<String, String> params = new HashMap<>();
    private int flag;
    private Class<?> clazz;
    private ParseData parseData;
    private ARequest.ARequestCallback callback;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public ParseData getParseData() {
        return parseData;
    }

    public void setParseData(ParseData parseData) {
        this.parseData = parseData;
    }

    public ARequest.ARequestCallback getCallback() {
        return callback;
    }

    public void setCallback(ARequest.ARequestCallback callback) {
        this.callback = callback;
    }
}
