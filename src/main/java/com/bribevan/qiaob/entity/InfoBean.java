package com.bribevan.qiaob.entity;

/**
 * One filled-in registration field; type "2" is a picture url.
 */
public class InfoBean {
	private String key;
	private String value;
	private String type;
	private String mustFill;

	public String getKey() { return key; }
	public void setKey(String key) { this.key = key; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getMustFill() { return mustFill; }
	public void setMustFill(String mustFill) { this.mustFill = mustFill; }
}
