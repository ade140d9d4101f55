package com.bribevan.qiaob.entity;

/**
 * A homework; imgs is a comma separated list of picture urls, isRead "0" when unread.
 */
public class HomeWorkEntity {
	private String mid;
	private String uid;
	private String title;
	private String imgs;
	private String isRead;
	private String headImg;
	private String nickName;
	private String classesName;
	private String createTime;

	public String getMid() { return mid; }
	public void setMid(String mid) { this.mid = mid; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getImgs() { return imgs; }
	public void setImgs(String imgs) { this.imgs = imgs; }
	public String getIsRead() { return isRead; }
	public void setIsRead(String isRead) { this.isRead = isRead; }
	public String getHeadImg() { return headImg; }
	public void setHeadImg(String headImg) { this.headImg = headImg; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getClassesName() { return classesName; }
	public void setClassesName(String classesName) { this.classesName = classesName; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
}
