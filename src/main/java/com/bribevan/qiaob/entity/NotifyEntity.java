package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * A school notice: id, title and content.
 */
public class NotifyEntity implements Serializable {
	public String _id;
	private String title;
	private String content;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
