package com.bribevan.qiaob.entity;

/**
 * Envelope of the meeting api (code 1000 = success) and of some news calls (status "success").
 */
public class BaseEntity<T> {
	private int code;
	private String msg;
	private String message;
	private String status;
	private T data;

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public T getData() { return data; }
	public void setData(T data) { this.data = data; }
}
