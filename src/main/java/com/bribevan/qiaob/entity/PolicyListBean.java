package com.bribevan.qiaob.entity;

/**
 * A policy question of a subject, with the official reply; star "3"/"4" marks picked ones.
 */
public class PolicyListBean extends MainPageEntity {
	private String uid;
	private String nickName;
	private String headImg;
	private String content;
	private String subjectId;
	private String star;
	private String replayTime;
	private String officialReplayContent;
	private String officialReplayNickName;
	private String officialReplayHeadImg;

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getHeadImg() { return headImg; }
	public void setHeadImg(String headImg) { this.headImg = headImg; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getSubjectId() { return subjectId; }
	public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
	public String getStar() { return star; }
	public void setStar(String star) { this.star = star; }
	public String getReplayTime() { return replayTime; }
	public void setReplayTime(String replayTime) { this.replayTime = replayTime; }
	public String getOfficialReplayContent() { return officialReplayContent; }
	public void setOfficialReplayContent(String officialReplayContent) { this.officialReplayContent = officialReplayContent; }
	public String getOfficialReplayNickName() { return officialReplayNickName; }
	public void setOfficialReplayNickName(String officialReplayNickName) { this.officialReplayNickName = officialReplayNickName; }
	public String getOfficialReplayHeadImg() { return officialReplayHeadImg; }
	public void setOfficialReplayHeadImg(String officialReplayHeadImg) { this.officialReplayHeadImg = officialReplayHeadImg; }
}
