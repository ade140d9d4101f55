package com.bribevan.qiaob.entity;

/**
 * A country to choose: shown title and its code.
 */
public class CountryBean {
	private String title;
	private String country;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
}
