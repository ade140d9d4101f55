package com.brivoza.abroads.bean;

import java.io.Serializable;

/**
 * A comment of the post detail list.
 */
public class CommentDetail implements Serializable {
	private String commentId;
	private String comment;
	private String uid;
	private String qbNumber;
	private String nickName;
	private String toNickName;
	private String createTime;

	public String getCommentId() { return commentId; }
	public void setCommentId(String commentId) { this.commentId = commentId; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getQbNumber() { return qbNumber; }
	public void setQbNumber(String qbNumber) { this.qbNumber = qbNumber; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getToNickName() { return toNickName; }
	public void setToNickName(String toNickName) { this.toNickName = toNickName; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
}
