package com.bribevan.qiaob.entity;

/**
 * Red dots of the friend circle, meetings and publishing; each flag is "true" when shown.
 */
public class ShowDot {
	public String xqShow;
	public String siteShow;
	public String friendShow;
	public String communityShow;
	public String mymeetingShow;
	public String isShowMsRedot;
	public String friendHeadImg;
	public String communityheadImg;
}
