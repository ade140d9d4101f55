package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * A group of downloadable textbooks.
 */
public class BookListBean {
	private String name;
	private List<Content> content;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public List<Content> getContent() { return content; }
	public void setContent(List<Content> content) { this.content = content; }

	public static class Content {
		private String id;
		private String title;
		private String summary;
		private String total;
		private String openUrl;
		private String picUrl;

		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getSummary() { return summary; }
		public void setSummary(String summary) { this.summary = summary; }
		public String getTotal() { return total; }
		public void setTotal(String total) { this.total = total; }
		public String getOpenUrl() { return openUrl; }
		public void setOpenUrl(String openUrl) { this.openUrl = openUrl; }
		public String getPicUrl() { return picUrl; }
		public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
	}
}
