/*
 * Plain record for one reply in a circle thread; every field is public and starts as an empty
 * string, so an unset value reads as "" rather than null.
 */
package com.bribevan.qiaob.entity;

public class CircleReplyListBean {

	public String id = "";
	public String moodUserId = "";
	public String commUserId = "";
	public String replyUserId = "";
	public String moodId = "";
	public String commId = "";
	public String type = "";
	public String content = "";
	public String headImg = "";
	public String nickName = "";
	public String moodContent = "";
	public String moodImg = "";
	public String createTime = "";
}
