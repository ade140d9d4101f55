package com.bribevan.qiaob.entity;

/**
 * greenDAO entity (table NEWS_SQL_BEAN): a news the user has opened, so its title shows as read.
 */
public class NewsSqlBean {
	private String id;
	private String type;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }

	public NewsSqlBean() {
	}

	public NewsSqlBean(String id, String type) {
		this.id = id;
		this.type = type;
	}
}
