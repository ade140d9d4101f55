package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * A row of the notice list; isRead "1" when read.
 */
public class NotifyListEntify implements Serializable {
	public String _id;
	private String title;
	private String isRead;
	private String createTime;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getIsRead() { return isRead; }
	public void setIsRead(String isRead) { this.isRead = isRead; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
}
