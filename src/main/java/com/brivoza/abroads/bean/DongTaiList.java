/*
 * List response of DongTai items that also carries a user count kept as a string.
 */
package com.brivoza.abroads.bean;

import java.util.ArrayList;

public class DongTaiList extends BaseListBean {

	public ArrayList<DongTai> res;
	/**
	 * The accessors use this private totalNum, not the public one inherited from BaseListBean.
	 */
	private int totalNum;

	public String userCount;

	public ArrayList<DongTai> getRes() {
		return res;
	}

	public void setRes(ArrayList<DongTai> res) {
		this.res = res;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public String getUserCount() {
		return userCount;
	}

	/**
	 * Sets userCount; the method name is spelled setUesrCount and must be called that way.
	 */
	public void setUesrCount(String uesrCount) {
		this.userCount = uesrCount;

	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
