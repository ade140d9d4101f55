package com.bribevan.qiaob.entity;

/**
 * Mutable holder of ten strings for a holiday theme's tab styling: colour and image values in
 * normal and selected pairs, plus normal and selected red-point values for the my, qy and sub
 * prefixes. Every accessor simply reads or writes one field, with no validation and no link
 * between the pairs.
 */
public class HolidayColorAndImg {
	
	/**
	 * Each normal value has a selected counterpart; setting one side leaves the other null until
	 * it is set as well, so callers that switch between the two states should check both.
	 */
	private String selectedColor;
	private String normalColor;
	private String selectedImg;
	private String normalImg;
	private String myRedPointNormal;
	private String myRedPointSelected;
	private String qyRedPointNormal;
	private String qyRedPointSelected;
	private String subRedPointNormal;
	private String subRedPointSelected;
	
	/**
	 * Accessors appear in a different order from the fields, but each one maps only to the field
	 * of the same name.
	 */
	public String getSubRedPointNormal() {
		return subRedPointNormal;
	}
	public void setSubRedPointNormal(String subRedPointNormal) {
		this.subRedPointNormal = subRedPointNormal;
	}
	public String getSubRedPointSelected() {
		return subRedPointSelected;
	}
	public void setSubRedPointSelected(String subRedPointSelected) {
		this.subRedPointSelected = subRedPointSelected;
	}
	public String getQyRedPointNormal() {
		return qyRedPointNormal;
	}
	public void setQyRedPointNormal(String qyRedPointNormal) {
		this.qyRedPointNormal = qyRedPointNormal;
	}
	public String getQyRedPointSelected() {
		return qyRedPointSelected;
	}
	public void setQyRedPointSelected(String qyRedPointSelected) {
		this.qyRedPointSelected = qyRedPointSelected;
	}
	public String getMyRedPointNormal() {
		return myRedPointNormal;
	}
	public void setMyRedPointNormal(String myRedPointNormal) {
		this.myRedPointNormal = myRedPointNormal;
	}
	public String getMyRedPointSelected() {
		return myRedPointSelected;
	}
	public void setMyRedPointSelected(String myRedPointSelected) {
		this.myRedPointSelected = myRedPointSelected;
	}
	public String getSelectedImg() {
		return selectedImg;
	}
	public void setSelectedImg(String selectedImg) {
		this.selectedImg = selectedImg;
	}
	public String getNormalImg() {
		return normalImg;
	}
	public void setNormalImg(String normalImg) {
		this.normalImg = normalImg;
	}
	public String getSelectedColor() {
		return selectedColor;
	}
	public void setSelectedColor(String selectedColor) {
		this.selectedColor = selectedColor;
	}
	public String getNormalColor() {
		return normalColor;
	}
	public void setNormalColor(String normalColor) {
		this.normalColor = normalColor;
	}
	
	
}
