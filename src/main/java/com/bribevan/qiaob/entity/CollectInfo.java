package com.bribevan.qiaob.entity;

/**
 * 收藏; the constructor order is the column order of the collection table.
 */
public class CollectInfo {
	private String id;
	private String title;
	private String type;
	private String category;
	private String zbStatus;
	private String url;
	private String zbType;
	private String collectTime;
	private String status;
	private String h5url;
	private boolean selected;
	private int position;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String getZbStatus() { return zbStatus; }
	public void setZbStatus(String zbStatus) { this.zbStatus = zbStatus; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getZbType() { return zbType; }
	public void setZbType(String zbType) { this.zbType = zbType; }
	public String getCollectTime() { return collectTime; }
	public void setCollectTime(String collectTime) { this.collectTime = collectTime; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getH5url() { return h5url; }
	public void setH5url(String h5url) { this.h5url = h5url; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }
	public int getPosition() { return position; }
	public void setPosition(int position) { this.position = position; }

	public CollectInfo() {
	}

	public CollectInfo(String id, String title, String type, String category, String zbStatus, String url, String zbType, String collectTime) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.category = category;
		this.zbStatus = zbStatus;
		this.url = url;
		this.zbType = zbType;
		this.collectTime = collectTime;
	}
}
