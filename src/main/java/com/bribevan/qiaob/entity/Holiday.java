/*
 * Mutable holder for holiday-mode theme data: image and colour strings, a general home icon list,
 * five country-suffixed icon lists and two HilodayPageTab icon sets, each reached through a plain
 * getter and setter. No method validates, copies or combines values, so every field stays null
 * until its setter runs and each getter returns exactly what was last stored.
 */
package com.bribevan.qiaob.entity;

import java.util.List;

public class Holiday {
	/**
	 * 首页图标背景图
	 */
	private String homeIconsBgImg;
	/**
	 * 首页图标
	 */
	private List<String> homeIcons;
	
	/**
	 * Colours here are kept as raw strings; nothing in this class parses them, so a malformed
	 * value only shows up where a caller converts it.
	 */
	private String mainTintColor;
	
	/**
	 * Public, unlike the other fields, so it can be read or written directly as well as through
	 * getNaviBarImg and setNaviBarImg; both paths reach the same field.
	 */
	public String naviBarImg;
	
	private String subBarColor;
	
	private String subBarImg;
	
	private String moreNews;
	
	private String homeTopImg;
	
	/**
	 * 各国首页图标
	 */
	private List<String> iconsList_JP, iconsList_US, iconsList_AU, iconsList_FR, iconsList_BR;

	/**
	 * Each country list has its own getter and setter pair; the getter hands back the stored
	 * reference itself, so adding to the returned list changes the list this bean holds.
	 */
	public List<String> getIconsList_JP() { return iconsList_JP; }
	public void setIconsList_JP(List<String> iconsList_JP) { this.iconsList_JP = iconsList_JP; }
	public List<String> getIconsList_US() { return iconsList_US; }
	public void setIconsList_US(List<String> iconsList_US) { this.iconsList_US = iconsList_US; }
	public List<String> getIconsList_AU() { return iconsList_AU; }
	public void setIconsList_AU(List<String> iconsList_AU) { this.iconsList_AU = iconsList_AU; }
	public List<String> getIconsList_FR() { return iconsList_FR; }
	public void setIconsList_FR(List<String> iconsList_FR) { this.iconsList_FR = iconsList_FR; }
	public List<String> getIconsList_BR() { return iconsList_BR; }
	public void setIconsList_BR(List<String> iconsList_BR) { this.iconsList_BR = iconsList_BR; }


	public String getMoreNews() {
		return moreNews;
	}

	public void setMoreNews(String moreNews) {
		this.moreNews = moreNews;
	}

	public String getHomeTopImg() {
		return homeTopImg;
	}

	public void setHomeTopImg(String homeTopImg) {
		this.homeTopImg = homeTopImg;
	}

	/**
	 * 节日模式
	 */
	private String holidayMode;
	
	/**
	 * 默认图片
	 */
	private HilodayPageTab mainTabIcons;
	
	/**
	 * Second tab icon set, held independently of mainTabIcons; setting one never touches the
	 * other.
	 */
	private HilodayPageTab imTabIcons;
	
	private String myHeadImg;

	public String getHolidayMode() {
		return holidayMode;
	}

	public void setHolidayMode(String holidayMode) {
		this.holidayMode = holidayMode;
	}

	public String getMainTintColor() {
		return mainTintColor;
	}

	public void setMainTintColor(String mainTintColor) {
		this.mainTintColor = mainTintColor;
	}

	public String getNaviBarImg() {
		return naviBarImg;
	}

	public void setNaviBarImg(String naviBarImg) {
		this.naviBarImg = naviBarImg;
	}

	public String getSubBarColor() {
		return subBarColor;
	}

	public void setSubBarColor(String subBarColor) {
		this.subBarColor = subBarColor;
	}

	public String getSubBarImg() {
		return subBarImg;
	}

	public void setSubBarImg(String subBarImg) {
		this.subBarImg = subBarImg;
	}

	public String getHomeIconsBgImg() {
		return homeIconsBgImg;
	}

	public void setHomeIconsBgImg(String homeIconsBgImg) {
		this.homeIconsBgImg = homeIconsBgImg;
	}

	public List<String> getHomeIcons() {
		return homeIcons;
	}

	public void setHomeIcons(List<String> homeIcons) {
		this.homeIcons = homeIcons;
	}

	public HilodayPageTab getMainTabIcons() {
		return mainTabIcons;
	}

	public void setMainTabIcons(HilodayPageTab mainTabIcons) {
		this.mainTabIcons = mainTabIcons;
	}

	public HilodayPageTab getImTabIcons() {
		return imTabIcons;
	}

	public void setImTabIcons(HilodayPageTab imTabIcons) {
		this.imTabIcons = imTabIcons;
	}

	public String getMyHeadImg() {
		return myHeadImg;
	}

	public void setMyHeadImg(String myHeadImg) {
		this.myHeadImg = myHeadImg;
	}
	
	
}
