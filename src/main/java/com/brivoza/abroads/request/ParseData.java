/*
 * Parsing strategy for a request: fills an ARequestResult's status and payload from the response
 * text.
 */
package com.brivoza.abroads.request;

/**
 * 解析Rest Json类
 */
public abstract class ParseData {

	public abstract void ParseData(ARequest.ARequestResult result, String re, Class<?> clazz);

}
