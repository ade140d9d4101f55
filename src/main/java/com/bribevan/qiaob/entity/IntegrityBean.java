package com.bribevan.qiaob.entity;

import java.io.Serializable;

/**
 * Serializable holder of a content id and ten s-prefixed string fields, each read and written by
 * one getter and setter with no checks.
 */
public class IntegrityBean implements Serializable{
	/**
	 * Fixed UID so Java serialization keeps reading older serialized forms while it stays
	 * unchanged; changing it makes those streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -5598931156280230167L;
	private String contentId;
	private String sGongSiXinXi;
	private String sZuoYeYaoQiu;
	private String sSheHuiZhiWu;
	private String sQiTaXinXi;
	private String sJiBenXinXi;
	private String sGongZuoXinXi;
	private String sDiLiXinXi;
	private String sJiaoYuXinXi;
	private String sLianXiFangShi;
	private String sYaoYueMa;

	/**
	 * Accessor names keep the lowercase s after get and set, as in getsGongSiXinXi, so JavaBeans
	 * introspection derives the property name sGongSiXinXi that matches the field; renaming to
	 * getSGongSiXinXi would yield the property SGongSiXinXi instead, because a name whose first
	 * two letters are capitals is not decapitalised.
	 */
	public String getsGongSiXinXi() {
		return sGongSiXinXi;
	}

	public void setsGongSiXinXi(String sGongSiXinXi) {
		this.sGongSiXinXi = sGongSiXinXi;
	}

	public String getsZuoYeYaoQiu() {
		return sZuoYeYaoQiu;
	}

	public void setsZuoYeYaoQiu(String sZuoYeYaoQiu) {
		this.sZuoYeYaoQiu = sZuoYeYaoQiu;
	}

	public String getsSheHuiZhiWu() {
		return sSheHuiZhiWu;
	}

	public void setsSheHuiZhiWu(String sSheHuiZhiWu) {
		this.sSheHuiZhiWu = sSheHuiZhiWu;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getsQiTaXinXi() {
		return sQiTaXinXi;
	}

	public void setsQiTaXinXi(String sQiTaXinXi) {
		this.sQiTaXinXi = sQiTaXinXi;
	}

	public String getsJiBenXinXi() {
		return sJiBenXinXi;
	}

	public void setsJiBenXinXi(String sJiBenXinXi) {
		this.sJiBenXinXi = sJiBenXinXi;
	}

	public String getsGongZuoXinXi() {
		return sGongZuoXinXi;
	}

	public void setsGongZuoXinXi(String sGongZuoXinXi) {
		this.sGongZuoXinXi = sGongZuoXinXi;
	}

	public String getsDiLiXinXi() {
		return sDiLiXinXi;
	}

	public void setsDiLiXinXi(String sDiLiXinXi) {
		this.sDiLiXinXi = sDiLiXinXi;
	}

	public String getsJiaoYuXinXi() {
		return sJiaoYuXinXi;
	}

	public void setsJiaoYuXinXi(String sJiaoYuXinXi) {
		this.sJiaoYuXinXi = sJiaoYuXinXi;
	}

	public String getsLianXiFangShi() {
		return sLianXiFangShi;
	}

	public void setsLianXiFangShi(String sLianXiFangShi) {
		this.sLianXiFangShi = sLianXiFangShi;
	}

	public String getsYaoYueMa() {
		return sYaoYueMa;
	}

	public void setsYaoYueMa(String sYaoYueMa) {
		this.sYaoYueMa = sYaoYueMa;
	}

}
