package com.brivoza.abroads.bean;

/**
 * The public profile of a user.
 */
public class UserInfo {
	private String nickName;
	private String headImg;

	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getHeadImg() { return headImg; }
	public void setHeadImg(String headImg) { this.headImg = headImg; }
}
