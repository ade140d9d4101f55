package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * A manuscript of "my publishing": status, its column (lmType), cover pictures and content.
 */
public class MyPublishEntity implements Serializable {
	private String id;
	private String ptd_id;
	private String title;
	private String newsTitle;
	private String content;
	private String source;
	private String category;
	private String type;
	private String lmType;
	private String showType;
	private String status;
	private String failedReason;
	private String pubtime;
	private String img;
	private String appImg1;
	private String appImg2;
	private String appImg3;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getPtd_id() { return ptd_id; }
	public void setPtd_id(String ptd_id) { this.ptd_id = ptd_id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getNewsTitle() { return newsTitle; }
	public void setNewsTitle(String newsTitle) { this.newsTitle = newsTitle; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getLmType() { return lmType; }
	public void setLmType(String lmType) { this.lmType = lmType; }
	public String getShowType() { return showType; }
	public void setShowType(String showType) { this.showType = showType; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getFailedReason() { return failedReason; }
	public void setFailedReason(String failedReason) { this.failedReason = failedReason; }
	public String getPubtime() { return pubtime; }
	public void setPubtime(String pubtime) { this.pubtime = pubtime; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getAppImg1() { return appImg1; }
	public void setAppImg1(String appImg1) { this.appImg1 = appImg1; }
	public String getAppImg2() { return appImg2; }
	public void setAppImg2(String appImg2) { this.appImg2 = appImg2; }
	public String getAppImg3() { return appImg3; }
	public void setAppImg3(String appImg3) { this.appImg3 = appImg3; }
}
