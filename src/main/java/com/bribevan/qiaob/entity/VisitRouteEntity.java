package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * The visit routes of a meeting to choose from.
 */
public class VisitRouteEntity {
	private String desc;
	private List<RouteBean> list;

	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public List<RouteBean> getList() { return list; }
	public void setList(List<RouteBean> list) { this.list = list; }
}
