package com.bribevan.qiaob.entity;

/**
 * A value entered into a registration field: tag is the field, custom its custom flag.
 */
public class ModelUploadBean {
	private String tag;
	private String value;
	private String custom;
	private boolean isFalse;

	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag = tag; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getCustom() { return custom; }
	public void setCustom(String custom) { this.custom = custom; }
	public boolean isFalse() { return isFalse; }
	public void setFalse(boolean isFalse) { this.isFalse = isFalse; }
}
