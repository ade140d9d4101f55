/*
 * Holds three SpinnerBean lists named sheng, shi and qu.
 */
package com.bribevan.qiaob.entity;

import java.util.ArrayList;

public class AddressEntity {
	/**
	 * Each list starts empty, so the getters return non-null until a setter stores null; the
	 * getters hand out the stored list itself, so changes a caller makes show up here.
	 */
	private ArrayList<SpinnerBean> sheng = new ArrayList<>() ;
	private ArrayList<SpinnerBean> shi = new ArrayList<SpinnerBean>() ;
	private ArrayList<SpinnerBean> qu = new ArrayList<SpinnerBean>() ;

	public ArrayList<SpinnerBean> getSheng() {
		return sheng;
	}
	public void setSheng(ArrayList<SpinnerBean> sheng) {
		this.sheng = sheng;
	}
	public ArrayList<SpinnerBean> getShi() {
		return shi;
	}
	public void setShi(ArrayList<SpinnerBean> shi) {
		this.shi = shi;
	}
	public ArrayList<SpinnerBean> getQu() {
		return qu;
	}

	public void setQu(ArrayList<SpinnerBean> qu) {
		this.qu = qu;
	}
}
