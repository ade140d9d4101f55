package com.bribevan.qiaob.entity;

/**
 * A teacher or student of a class; fixedSelected marks members that cannot be unchecked.
 */
public class ClassMember {
	private String uid;
	private String account;
	private String nickName;
	private String headImg;
	private String ban;
	private String jobName;
	private String teachCourse;
	private boolean fixedSelected;

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getHeadImg() { return headImg; }
	public void setHeadImg(String headImg) { this.headImg = headImg; }
	public String getBan() { return ban; }
	public void setBan(String ban) { this.ban = ban; }
	public String getJobName() { return jobName; }
	public void setJobName(String jobName) { this.jobName = jobName; }
	public String getTeachCourse() { return teachCourse; }
	public void setTeachCourse(String teachCourse) { this.teachCourse = teachCourse; }
	public boolean isFixedSelected() { return fixedSelected; }
	public void setFixedSelected(boolean fixedSelected) { this.fixedSelected = fixedSelected; }
}
