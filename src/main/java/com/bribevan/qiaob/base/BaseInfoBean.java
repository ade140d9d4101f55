package com.bribevan.qiaob.base;

/**
 * Envelope of the overseas api: ok is "true" on success, message tells why not.
 */
public class BaseInfoBean {
	protected String ok;
	protected String message;

	public String getOk() { return ok; }
	public void setOk(String ok) { this.ok = ok; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
}
