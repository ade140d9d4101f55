package com.bribevan.qiaob.entity;

/**
 * A meeting of the meeting lists; the status fields hold the server's state words
 * (e.g. meetingStatus "canApplyAndMeetingWait", applyStatus "noSubmit").
 */
public class MeetBean extends MainPageEntity {
	private String siteId;
	private String conferenceName;
	private String hostOrganizer;
	private String hotLine;
	private String startTime;
	private String city;
	private String image;
	private String headImg;
	private String coverImgOne;
	private String coverImgTwo;
	private String meetingStatus;
	private String applyStatus;
	private String canApply;
	private String isYaoYue;
	private boolean showDivider;

	public String getSiteId() { return siteId; }
	public void setSiteId(String siteId) { this.siteId = siteId; }
	public String getConferenceName() { return conferenceName; }
	public void setConferenceName(String conferenceName) { this.conferenceName = conferenceName; }
	public String getHostOrganizer() { return hostOrganizer; }
	public void setHostOrganizer(String hostOrganizer) { this.hostOrganizer = hostOrganizer; }
	public String getHotLine() { return hotLine; }
	public void setHotLine(String hotLine) { this.hotLine = hotLine; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getImage() { return image; }
	public void setImage(String image) { this.image = image; }
	public String getHeadImg() { return headImg; }
	public void setHeadImg(String headImg) { this.headImg = headImg; }
	public String getCoverImgOne() { return coverImgOne; }
	public void setCoverImgOne(String coverImgOne) { this.coverImgOne = coverImgOne; }
	public String getCoverImgTwo() { return coverImgTwo; }
	public void setCoverImgTwo(String coverImgTwo) { this.coverImgTwo = coverImgTwo; }
	public String getMeetingStatus() { return meetingStatus; }
	public void setMeetingStatus(String meetingStatus) { this.meetingStatus = meetingStatus; }
	public String getApplyStatus() { return applyStatus; }
	public void setApplyStatus(String applyStatus) { this.applyStatus = applyStatus; }
	public String getCanApply() { return canApply; }
	public void setCanApply(String canApply) { this.canApply = canApply; }
	public String getIsYaoYue() { return isYaoYue; }
	public void setIsYaoYue(String isYaoYue) { this.isYaoYue = isYaoYue; }
	public boolean isShowDivider() { return showDivider; }
	public void setShowDivider(boolean showDivider) { this.showDivider = showDivider; }
}
