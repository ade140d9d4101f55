package com.bribevan.qiaob.base;

/**
 * Envelope of the news api: status "success" on success; data holds the payload as JSON text.
 */
public class BaseResponse {
	public String status;
	public String msg;
	public String message;
	public String data;
	public String page;
	public String isLastPage;

	public boolean getDataSuccess() {
		return "success".equals(status);
	}
}
