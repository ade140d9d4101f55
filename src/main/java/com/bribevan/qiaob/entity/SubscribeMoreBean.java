package com.bribevan.qiaob.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A portal to subscribe to. The flags are "true"/"false" texts. A bean holding only a continent is
 * the section header of that continent; letterType marks the first portal of a letter group.
 */
public class SubscribeMoreBean implements SectionEntity {
	public String id;
	public String title;
	public String logo;
	public String category;
	public String subscribe;
	public String isOpen;
	public String homePage;
	public String subNum;
	public String letterType;
	private String continent;

	public String getContinent() { return continent; }
	public void setContinent(String continent) { this.continent = continent; }

	public String getId() { return id; }
	public String getTitle() { return title; }
	public String getLogo() { return logo; }
	public String getCategory() { return category; }
	public String getSubscribe() { return subscribe; }
	public void setSubscribe(String subscribe) { this.subscribe = subscribe; }
	public String getLetterType() { return letterType; }
	public void setLetterType(String letterType) { this.letterType = letterType; }

	@Override
	public boolean isHeader() {
		return continent != null;
	}
}
