/*
 * Mutable holder of seven strings for a live-room entry, covering an editor name and image,
 * publish time, images, content and the spAddress and spPic values, with one plain getter and
 * setter per field.
 */
package com.bribevan.qiaob.entity;

public class LiveRoomEntity {
	private String reportEditor;
	private String reportEditorImg;
	private String pubtime;
	/**
	 * A single string even though the name is plural; nothing here splits it into separate items.
	 */
	private String imgs;
	private String content;
	private String spAddress;
	private String spPic;

	public String getReportEditor() {
		return reportEditor;
	}

	public void setReportEditor(String reportEditor) {
		this.reportEditor = reportEditor;
	}

	public String getReportEditorImg() {
		return reportEditorImg;
	}

	public void setReportEditorImg(String reportEditorImg) {
		this.reportEditorImg = reportEditorImg;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getImgs() {
		return imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSpAddress() {
		return spAddress;
	}

	public void setSpAddress(String spAddress) {
		this.spAddress = spAddress;
	}

	public String getSpPic() {
		return spPic;
	}

	public void setSpPic(String spPic) {
		this.spPic = spPic;
	}

}
