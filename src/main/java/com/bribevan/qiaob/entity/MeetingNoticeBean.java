/*
 * Mutable holder for a meeting notice: site id, user id, times, expected number, fee and
 * registration notice text with En-suffixed counterparts, and a registration way code, all behind
 * plain accessors.
 */
package com.bribevan.qiaob.entity;

public class MeetingNoticeBean  {

	private Integer siteId;
	/**
	 * userId, addTime, expectedNum and feeDescEn are typed Object, so they hold whatever instance
	 * was set; callers must check the runtime type before casting, or a wrong cast throws
	 * ClassCastException.
	 */
	private Object userId;
	private Object addTime;
	private String endTime;
	private String startTime;
	private Object expectedNum;
	private String feeDesc;
	private Object feeDescEn;
	/**
	 * regNotice and regNoticeEn are both String, whereas feeDesc is String and feeDescEn is
	 * Object, so the two text pairs are not read the same way.
	 */
	private String regNotice;
	private String regNoticeEn;
	private Integer regWay;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Object getUserId() {
		return userId;
	}

	public void setUserId(Object userId) {
		this.userId = userId;
	}

	public Object getAddTime() {
		return addTime;
	}

	public void setAddTime(Object addTime) {
		this.addTime = addTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Object getExpectedNum() {
		return expectedNum;
	}

	public void setExpectedNum(Object expectedNum) {
		this.expectedNum = expectedNum;
	}

	public String getFeeDesc() {
		return feeDesc;
	}

	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}

	public Object getFeeDescEn() {
		return feeDescEn;
	}

	public void setFeeDescEn(Object feeDescEn) {
		this.feeDescEn = feeDescEn;
	}

	public String getRegNotice() {
		return regNotice;
	}

	public void setRegNotice(String regNotice) {
		this.regNotice = regNotice;
	}

	public String getRegNoticeEn() {
		return regNoticeEn;
	}

	public void setRegNoticeEn(String regNoticeEn) {
		this.regNoticeEn = regNoticeEn;
	}

	public Integer getRegWay() {
		return regWay;
	}

	public void setRegWay(Integer regWay) {
		this.regWay = regWay;
	}

}
