/*
 * Holds two visibility flags as strings and reports each as a boolean, where only the exact text
 * "1" counts as true.
 */
package com.brivoza.abroads.bean;

public class AuthBean {
	private String isNoSee;
	private String isNoWantLook;

	public String getIsNoSee() {
		return isNoSee;
	}

	public void setIsNoSee(String isNoSee) {
		this.isNoSee = isNoSee;
	}

	public String getIsNoWantLook() {
		return isNoWantLook;
	}

	public void setIsNoWantLook(String isNoWantLook) {
		this.isNoWantLook = isNoWantLook;
	}

	/**
	 * Reads isNoWantLook, not isNoSee; null or any text other than "1" gives false.
	 */
	public boolean isLookHer() {
		return "1".equals(isNoWantLook);
	}

	public boolean isLookMe() {
		return "1".equals(isNoSee);
	}
}
