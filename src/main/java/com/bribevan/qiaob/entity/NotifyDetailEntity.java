package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * A school notice with its sender and read count.
 */
public class NotifyDetailEntity implements Serializable {
	public String _id;
	private String title;
	private String content;
	private String source;
	private String nickName;
	private String createTime;
	private String read_num;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getRead_num() { return read_num; }
	public void setRead_num(String read_num) { this.read_num = read_num; }
}
