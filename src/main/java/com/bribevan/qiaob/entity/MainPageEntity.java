/*
 * Extends BaseChannelBean with an index, two int values and two strings, each behind plain
 * accessors.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseChannelBean;

public class MainPageEntity extends BaseChannelBean {
	/**
	 * Starts at -1 instead of Java's default 0, while columnBackColor and drawableID start at 0,
	 * so an unset index and position 0 read differently.
	 */
	private int index = -1;
	private int columnBackColor;
	private int drawableID;
	private String spaddress;// 商铺地址
	private String wap_url;// 跳转链接

	public String getSpaddress() {
		return spaddress;
	}

	public void setSpaddress(String spaddress) {
		this.spaddress = spaddress;
	}

	public String getWap_url() {
		return wap_url;
	}

	public void setWap_url(String wap_url) {
		this.wap_url = wap_url;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getColumnBackColor() {
		return columnBackColor;
	}

	public void setColumnBackColor(int columnBackColor) {
		this.columnBackColor = columnBackColor;
	}

	public int getDrawableID() {
		return drawableID;
	}

	public void setDrawableID(int drawableID) {
		this.drawableID = drawableID;
	}

}
