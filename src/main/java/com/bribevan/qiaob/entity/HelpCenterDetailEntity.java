package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseChannelBean;

/**
 * The profile of a help centre / school / portal.
 */
public class HelpCenterDetailEntity extends BaseChannelBean {
	private String types;
	private String moretypes;
	private String imgUrl;
	private String logo;
	private String address;
	private String wap_url;
	private String subscribe;
	private String telphone;
	private String email;
	private String fax;
	private String nation;
	private String dzCode;

	public String getTypes() { return types; }
	public void setTypes(String types) { this.types = types; }
	public String getMoretypes() { return moretypes; }
	public void setMoretypes(String moretypes) { this.moretypes = moretypes; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getWap_url() { return wap_url; }
	public void setWap_url(String wap_url) { this.wap_url = wap_url; }
	public String getSubscribe() { return subscribe; }
	public void setSubscribe(String subscribe) { this.subscribe = subscribe; }
	public String getTelphone() { return telphone; }
	public void setTelphone(String telphone) { this.telphone = telphone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getFax() { return fax; }
	public void setFax(String fax) { this.fax = fax; }
	public String getNation() { return nation; }
	public void setNation(String nation) { this.nation = nation; }
	public String getDzCode() { return dzCode; }
	public void setDzCode(String dzCode) { this.dzCode = dzCode; }
}
