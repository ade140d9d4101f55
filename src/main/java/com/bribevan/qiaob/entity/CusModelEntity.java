package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * A meeting registration form: its fields and the explaining text.
 */
public class CusModelEntity {
	private List<ModelBean> list;
	private String desc;

	public List<ModelBean> getList() { return list; }
	public void setList(List<ModelBean> list) { this.list = list; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
