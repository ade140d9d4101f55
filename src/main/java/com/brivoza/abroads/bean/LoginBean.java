/*
 * Holds the profile and session fields of a logged-in user as public strings mapped from JSON.
 * Several fields start as "" or "normal" instead of null, so reads of them need no null check
 * until a parse overwrites them. isThirdLogin derives the login kind from thirdLoginType.
 */
package com.brivoza.abroads.bean;

public class LoginBean {

	public String address;
	/**
	 * 第三方登录方式：1、2、3
	 */
	public String thirdLoginType;
	public String thirdID;
	public String thirdHeadImg;
	public String typeId;
	public String hzId;
	public String nickName;
	public String headImg;
	public String telephone;
	public String createTime;
	public String updateTime;
	public String account;
	public String password;
	public String statas;
	public String userName;
	public String latitude;
	public String longitude;
	public String country;
	public String myWords;
	public String userType;
	public String qbNumber = "";
	public String countryName;
	public String mail;
	public String appToken;
	public String isShowMyArtical;
	public String appId;
	public String groupNickName;
	public String isShowCheck = "";
	public String background;
	public String sex;
	public String lastLogin;
	public String token;
	public String userSig;
	public String uid = "";
	public String auditState;
	public String allowStrangersLook = "";
	public String source = "";
	public String lmType = "";
	/**
	 * Defaults to "normal" until a response sets another value.
	 */
	public String managerType = "normal";
	public String category = "";
	public String isSchoolManager = "";

	/**
	 * True only when thirdLoginType is exactly "1", "2" or "3"; null, "" or "4" give false.
	 */
	public boolean isThirdLogin() {
		if (thirdLoginType != null && ("1".equals(thirdLoginType) || "2".equals(thirdLoginType) || "3".equals(thirdLoginType))) {
			return true;

		}
		return false;

	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

}
