/*
 * Serializable page of CommentDetail entries with a total count; res starts as an empty list.
 */
package com.brivoza.abroads.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentList extends BaseListBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public int totalNum;
	public ArrayList<CommentDetail> res = new ArrayList<CommentDetail>();

	public ArrayList<CommentDetail> getRes() {
		return res;
	}

	public void setRes(ArrayList<CommentDetail> res) {
		this.res = res;
	}

	/**
	 * The accessors read and write the totalNum declared here, not the one in BaseListBean.
	 */
	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
