package com.bribevan.qiaob.entity;

/**
 * Whether the user's home page portal was changed, and to which one.
 */
public class IsChangeMainPageBean {
	private String isChange;
	private String homePage;

	public String getIsChange() { return isChange; }
	public void setIsChange(String isChange) { this.isChange = isChange; }
	public String getHomePage() { return homePage; }
	public void setHomePage(String homePage) { this.homePage = homePage; }
}
