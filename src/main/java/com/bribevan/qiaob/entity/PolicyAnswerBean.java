package com.bribevan.qiaob.entity;

/**
 * A policy question with the official reply.
 */
public class PolicyAnswerBean {
	private String id;
	private String uid;
	private String nickName;
	private String headImg;
	private String content;
	private String officialReplayContent;
	private String officialReplayNickName;
	private String officialReplayHeadImg;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getHeadImg() { return headImg; }
	public void setHeadImg(String headImg) { this.headImg = headImg; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getOfficialReplayContent() { return officialReplayContent; }
	public void setOfficialReplayContent(String officialReplayContent) { this.officialReplayContent = officialReplayContent; }
	public String getOfficialReplayNickName() { return officialReplayNickName; }
	public void setOfficialReplayNickName(String officialReplayNickName) { this.officialReplayNickName = officialReplayNickName; }
	public String getOfficialReplayHeadImg() { return officialReplayHeadImg; }
	public void setOfficialReplayHeadImg(String officialReplayHeadImg) { this.officialReplayHeadImg = officialReplayHeadImg; }
}
