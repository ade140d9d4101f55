package com.bribevan.qiaob.entity;

import java.util.List;
import java.util.Map;

/**
 * A meeting registration form: its fields and the explaining text.
 */
public class CusModelEntity {
	private List<Map<String, Object>> list;
	private String desc;

	public List<Map<String, Object>> getList() { return list; }
	public void setList(List<Map<String, Object>> list) { this.list = list; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
}
