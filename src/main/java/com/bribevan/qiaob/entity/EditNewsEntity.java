package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * A manuscript being edited; content is the JSON array of PublishContent.
 */
public class EditNewsEntity implements Serializable {
	private String title;
	private String content;
	private String img;
	private String source;
	private String type;
	private String isIndexShow;
	private String order;
	private String modifyReason;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getIsIndexShow() { return isIndexShow; }
	public void setIsIndexShow(String isIndexShow) { this.isIndexShow = isIndexShow; }
	public String getOrder() { return order; }
	public void setOrder(String order) { this.order = order; }
	public String getModifyReason() { return modifyReason; }
	public void setModifyReason(String modifyReason) { this.modifyReason = modifyReason; }

	/**
	 * One paragraph (type "text") or picture of a manuscript.
	 */
	public static class PublishContent {
		private String type;
		private String value;
		private String imgNote;
		private String imgHeight;

		public String getType() { return type; }
		public void setType(String type) { this.type = type; }
		public String getValue() { return value; }
		public void setValue(String value) { this.value = value; }
		public String getImgNote() { return imgNote; }
		public void setImgNote(String imgNote) { this.imgNote = imgNote; }
		public String getImgHeight() { return imgHeight; }
		public void setImgHeight(String imgHeight) { this.imgHeight = imgHeight; }
	}
}
