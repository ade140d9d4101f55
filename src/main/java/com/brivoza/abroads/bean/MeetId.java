/*
 * Serializable holder for a site id and a luck-draw flag, both kept as strings, so it can travel
 * in a Bundle or Intent extra.
 */
package com.brivoza.abroads.bean;

import java.io.Serializable;

public class MeetId implements Serializable {

	private static final long serialVersionUID = 1L;

	private String siteId;

	private String isLuckDraw;

	public String getIsLuckDraw() {
		return isLuckDraw;
	}

	public void setIsLuckDraw(String isLuckDraw) {
		this.isLuckDraw = isLuckDraw;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
}
