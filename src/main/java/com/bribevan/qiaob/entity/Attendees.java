/*
 * Holds the data for one attendee entry in String fields for authentication status, attendance
 * status, two head images, nickname, number and real name.
 */
package com.bribevan.qiaob.entity;

public class Attendees {

	private String authStatus;

	public String getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}

	public String getHeadImg2() {
		return headImg2;
	}

	public void setHeadImg2(String headImg2) {
		this.headImg2 = headImg2;
	}

	/**
	 * headImg2 is independent of headImg; neither getter falls back to the other, and both return
	 * null until set.
	 */
	private String headImg2;
    private String attendStatus;
	private String headImg;
	private String nickName;
	private String qbNumber;
	private String realName;

	public String getAttendStatus() {
		return attendStatus;
	}

	public void setAttendStatus(String attendStatus) {
		this.attendStatus = attendStatus;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getQbNumber() {
		return qbNumber;
	}

	public void setQbNumber(String qbNumber) {
		this.qbNumber = qbNumber;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
