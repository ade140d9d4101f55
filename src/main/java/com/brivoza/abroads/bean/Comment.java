package com.brivoza.abroads.bean;

import java.io.Serializable;

/**
 * A comment (or reply, when toUid is set) on a friend circle post.
 */
public class Comment implements Serializable {
	public String commentId;
	public String comment;
	public String uid;
	public String qbNumber;
	public String toUid;
	public String toNickName;
	public boolean isProgressShow;
	private String nickName;

	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
}
