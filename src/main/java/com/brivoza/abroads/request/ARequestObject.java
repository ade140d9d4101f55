package com.brivoza.abroads.request;

import java.util.HashMap;

/**
 * One overseas api request: the method path, its form fields, the flag handed back to the
 * callback, and how and into which class the reply is parsed.
 */
public class ARequestObject {
	private String method;
	private HashMap<String, String> params;
	private int flag;
	private ARequest.ARequestCallback callback;
	private ParseData parseData;
	private Class<?> clazz;

	public String getMethod() { return method; }
	public void setMethod(String method) { this.method = method; }
	public HashMap<String, String> getParams() { return params; }
	public void setParams(HashMap<String, String> params) { this.params = params; }
	public int getFlag() { return flag; }
	public void setFlag(int flag) { this.flag = flag; }
	public ARequest.ARequestCallback getCallback() { return callback; }
	public void setCallback(ARequest.ARequestCallback callback) { this.callback = callback; }
	public ParseData getParseData() { return parseData; }
	public void setParseData(ParseData parseData) { this.parseData = parseData; }
	public Class<?> getClazz() { return clazz; }
	public void setClazz(Class<?> clazz) { this.clazz = clazz; }
}
