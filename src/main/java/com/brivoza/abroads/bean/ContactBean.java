package com.brivoza.abroads.bean;

/**
 * A phone contact; token 1 = already a user (uID), sortLetters is its index letter.
 */
public class ContactBean {
	private String desplayName;
	private String phoneNum;
	private String sortKey;
	private String sortLetters;
	private String lookUpKey;
	private String uID;
	private Long photoId;
	private int token;

	public String getDesplayName() { return desplayName; }
	public void setDesplayName(String desplayName) { this.desplayName = desplayName; }
	public String getPhoneNum() { return phoneNum; }
	public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }
	public String getSortKey() { return sortKey; }
	public void setSortKey(String sortKey) { this.sortKey = sortKey; }
	public String getSortLetters() { return sortLetters; }
	public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }
	public String getLookUpKey() { return lookUpKey; }
	public void setLookUpKey(String lookUpKey) { this.lookUpKey = lookUpKey; }
	public String getuID() { return uID; }
	public void setuID(String uID) { this.uID = uID; }
	public Long getPhotoId() { return photoId; }
	public void setPhotoId(Long photoId) { this.photoId = photoId; }
	public int getToken() { return token; }
	public void setToken(int token) { this.token = token; }
}
