/*
 * Base for paged list responses that carry a total count; MyParseDate parses the whole body into
 * subclasses.
 */
package com.brivoza.abroads.bean;

public class BaseListBean {

	public int totalNum;
}
