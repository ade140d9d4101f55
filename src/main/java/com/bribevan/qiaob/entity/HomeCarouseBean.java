package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * Mutable holder for a carousel and ad response: message, status and publish time strings, ad
 * flags, an action string and a list of AdBean entries, with plain accessors.
 */
public class HomeCarouseBean {
	private String msg;
	private String pubtime;
	/**
	 * Ad flags are strings rather than booleans, so callers compare their text; a flag that was
	 * never set stays null.
	 */
	private String isOpenAd;
	private String action;
	private String isCarouselAd;
	private List<AdBean> adList;
	/**
	 * Starts at 2 and keeps that value unless setAdTimePeriod is called, unlike the other fields,
	 * which start null.
	 */
	private int adTimePeriod = 2;
	private String status;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getIsOpenAd() {
		return isOpenAd;
	}

	public void setIsOpenAd(String isOpenAd) {
		this.isOpenAd = isOpenAd;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getIsCarouselAd() {
		return isCarouselAd;
	}

	public void setIsCarouselAd(String isCarouselAd) {
		this.isCarouselAd = isCarouselAd;
	}

	public List<AdBean> getAdList() {
		return adList;
	}

	public void setAdList(List<AdBean> adList) {
		this.adList = adList;
	}

	public int getAdTimePeriod() {
		return adTimePeriod;
	}

	public void setAdTimePeriod(int adTimePeriod) {
		this.adTimePeriod = adTimePeriod;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
