package com.bribevan.qiaob.entity;

/**
 * A live / news comment.
 */
public class Comment {
	private String username;
	private String content;
	private String posttime;
	private String imgUrl;

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getPosttime() { return posttime; }
	public void setPosttime(String posttime) { this.posttime = posttime; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
