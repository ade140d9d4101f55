package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * The column a common list screen shows.
 */
public class ListIntentBean implements Serializable {
	private String columnName;
	private String columnType;

	public String getColumnName() { return columnName; }
	public void setColumnName(String columnName) { this.columnName = columnName; }
	public String getColumnType() { return columnType; }
	public void setColumnType(String columnType) { this.columnType = columnType; }
}
