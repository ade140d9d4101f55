/*
 * Attendee record with public fields; every field except account starts as an empty string, and
 * account starts as null.
 */
package com.bribevan.qiaob.entity;

public class AttendeeBean {
	public String	account ;
	public String	qbNumber = "" ;
	public String	realName = "" ;
	public String	nickName = "" ;
	public String	headImg = "" ;
	public String	isFriend = "" ;//0：不是好友、1：是好友 、 2：是自己
	public String uid = "";
	public String address = "";
	public String  myWords = "";
	public String remarkName = "";
}
