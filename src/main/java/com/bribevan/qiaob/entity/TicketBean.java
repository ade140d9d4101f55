package com.bribevan.qiaob.entity;

/**
 * The electronic ticket of a meeting; qrCode is a Base64 picture.
 */
public class TicketBean {
	private String siteId;
	private String conferenceName;
	private String startTime;
	private String week;
	private String address;
	private String mobile;
	private String logoImg;
	private String qrCode;

	public String getSiteId() { return siteId; }
	public void setSiteId(String siteId) { this.siteId = siteId; }
	public String getConferenceName() { return conferenceName; }
	public void setConferenceName(String conferenceName) { this.conferenceName = conferenceName; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getWeek() { return week; }
	public void setWeek(String week) { this.week = week; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getLogoImg() { return logoImg; }
	public void setLogoImg(String logoImg) { this.logoImg = logoImg; }
	public String getQrCode() { return qrCode; }
	public void setQrCode(String qrCode) { this.qrCode = qrCode; }
}
