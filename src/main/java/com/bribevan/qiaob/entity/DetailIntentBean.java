package com.bribevan.qiaob.entity;

/**
 * What the news detail screen is opened with.
 */
public class DetailIntentBean {
	private String id;
	private String xy_type;
	private String shareImgUrl;
	private String category;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getXy_type() { return xy_type; }
	public void setXy_type(String xy_type) { this.xy_type = xy_type; }
	public String getShareImgUrl() { return shareImgUrl; }
	public void setShareImgUrl(String shareImgUrl) { this.shareImgUrl = shareImgUrl; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
}
