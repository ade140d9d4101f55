/*
 * Extends ScoreBean with a public res string; MyParseDate parses the whole response body into
 * subclasses.
 */
package com.brivoza.abroads.bean;

import com.bribevan.qiaob.entity.ScoreBean;

public class BaseBean extends ScoreBean {
	public String res;
}
