/*
 * Holds one HolidayColorAndImg entry for each of seven tabs: home page, subscribe, publish,
 * qiaoYou, me, message and contact. Each has a plain getter and setter and no default, so a tab
 * that was never set reads as null, and code that styles a tab from this object must allow for a
 * missing entry.
 */
package com.bribevan.qiaob.entity;

public class HilodayPageTab {
	private HolidayColorAndImg homePage;
	private HolidayColorAndImg subscribe;
	private HolidayColorAndImg publish;
	private HolidayColorAndImg qiaoYou;
	private HolidayColorAndImg me;
	private HolidayColorAndImg message;
	private HolidayColorAndImg contact;
	public HolidayColorAndImg getHomePage() {
		return homePage;
	}
	public void setHomePage(HolidayColorAndImg homePage) {
		this.homePage = homePage;
	}
	public HolidayColorAndImg getSubscribe() {
		return subscribe;
	}
	public void setSubscribe(HolidayColorAndImg subscribe) {
		this.subscribe = subscribe;
	}
	public HolidayColorAndImg getPublish() {
		return publish;
	}
	public void setPublish(HolidayColorAndImg publish) {
		this.publish = publish;
	}
	public HolidayColorAndImg getQiaoYou() {
		return qiaoYou;
	}
	public void setQiaoYou(HolidayColorAndImg qiaoYou) {
		this.qiaoYou = qiaoYou;
	}
	public HolidayColorAndImg getMe() {
		return me;
	}
	public void setMe(HolidayColorAndImg me) {
		this.me = me;
	}
	public HolidayColorAndImg getMessage() {
		return message;
	}
	public void setMessage(HolidayColorAndImg message) {
		this.message = message;
	}
	public HolidayColorAndImg getContact() {
		return contact;
	}
	public void setContact(HolidayColorAndImg contact) {
		this.contact = contact;
	}
	
}
