/*
 * Pairs a key with a URL, both plain strings stored and returned without any checks.
 */
package com.bribevan.qiaob.entity;

public class HJchannel {

	private String hjKey;
	private String hjUrl;

	public String getHjKey() {
		return hjKey;
	}

	public void setHjKey(String hjKey) {
		this.hjKey = hjKey;
	}

	public String getHjUrl() {
		return hjUrl;
	}

	public void setHjUrl(String hjUrl) {
		this.hjUrl = hjUrl;
	}

}
