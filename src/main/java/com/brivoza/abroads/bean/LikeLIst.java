/*
 * Serializable page of Like entries with a total count; res starts as an empty list rather than
 * null.
 */
package com.brivoza.abroads.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LikeLIst extends BaseListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int totalNum;
	public ArrayList<Like> res = new ArrayList<Like>();

	public ArrayList<Like> getRes() {
		return res;
	}

	public void setRes(ArrayList<Like> res) {
		this.res = res;
	}

	/**
	 * Returns the totalNum declared in this class, not the inherited BaseListBean field.
	 */
	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
