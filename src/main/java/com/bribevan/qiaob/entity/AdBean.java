/*
 * Holds the data for one advertisement in String fields with matching getters and setters, and has
 * no logic or default values.
 */
package com.bribevan.qiaob.entity;

/**
 * Flag-like values such as islogin, isShare and status are Strings too, so callers compare text;
 * every field is null until set.
 */
public class AdBean {
	/**广告地址**/
	private String adpic ;
	/**广告跳转地址**/
	private String adpicurl ;
	/**广告跳转是否需要登录**/
	private String islogin ;
	/**广告类型**/
	private String adpicType ;
	/**广告对象ID**/
	private String adpicId ;
	/**状态**/
	private String status;
	/** 是否显示分享按钮**/
	private String isShare ;
	/** 分享内容***/
	private String adsharetitle ;
	/** 分享图片***/
	private String adsharepic ;


	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public String getAdsharetitle() {
		return adsharetitle;
	}

	public void setAdsharetitle(String adsharetitle) {
		this.adsharetitle = adsharetitle;
	}

	public String getAdsharepic() {
		return adsharepic;
	}

	public void setAdsharepic(String adsharepic) {
		this.adsharepic = adsharepic;
	}

	public String getAdpic() {
		return adpic;
	}
	public void setAdpic(String adpic) {
		this.adpic = adpic;
	}
	public String getAdpicurl() {
		return adpicurl;
	}
	public void setAdpicurl(String adpicurl) {
		this.adpicurl = adpicurl;
	}
	public String getIslogin() {
		return islogin;
	}
	public void setIslogin(String islogin) {
		this.islogin = islogin;
	}
	public String getAdpicType() {
		return adpicType;
	}
	public void setAdpicType(String adpicType) {
		this.adpicType = adpicType;
	}
	public String getAdpicId() {
		return adpicId;
	}
	public void setAdpicId(String adpicId) {
		this.adpicId = adpicId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
