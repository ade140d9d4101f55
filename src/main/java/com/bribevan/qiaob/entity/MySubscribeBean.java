package com.bribevan.qiaob.entity;

/**
 * A portal of "my subscriptions"; type is the row kind of the list (0, 4, 7 are section rows).
 */
public class MySubscribeBean {
	public int type;
	public String id;
	public String title;
	public String noticeTitle;
	public String logo;
	public String isShowUpdate;

	public MySubscribeBean() {
	}

	public MySubscribeBean(int type) {
		this.type = type;
	}
}
