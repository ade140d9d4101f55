package com.bribevan.qiaob.entity;

/**
 * Des: 来华机构列表中的一项
 */
public class ChineseInstitutionBean {
	public String id;
	public String title;
	public String logo;
}
