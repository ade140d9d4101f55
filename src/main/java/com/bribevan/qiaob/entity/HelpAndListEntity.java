package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseChannelBean;

/**
 * An item of a help centre list; styleType is the row layout.
 */
public class HelpAndListEntity extends BaseChannelBean {
	private String qbNumber;
	private String img;
	private String showPlace;
	private String showTime;
	private int styleType;

	public String getQbNumber() { return qbNumber; }
	public void setQbNumber(String qbNumber) { this.qbNumber = qbNumber; }
	public String getImg() { return img; }
	public void setImg(String img) { this.img = img; }
	public String getShowPlace() { return showPlace; }
	public void setShowPlace(String showPlace) { this.showPlace = showPlace; }
	public String getShowTime() { return showTime; }
	public void setShowTime(String showTime) { this.showTime = showTime; }
	public int getStyleType() { return styleType; }
	public void setStyleType(int styleType) { this.styleType = styleType; }
}
