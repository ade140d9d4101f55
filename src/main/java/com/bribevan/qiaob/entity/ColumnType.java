package com.bribevan.qiaob.entity;

/**
 * A publishing column: name shown, value sent, its cover (slt) and show type.
 */
public class ColumnType {
	private String name;
	private String value;
	private String slt;
	private String showType;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getSlt() { return slt; }
	public void setSlt(String slt) { this.slt = slt; }
	public String getShowType() { return showType; }
	public void setShowType(String showType) { this.showType = showType; }
}
