package com.bribevan.qiaob.entity;

/**
 * One user operation reported to the statistics server.
 */
public class OperationsBean {
	private String type;
	private String time;
	private String ip;
	private String address;
	private String action;
	private String id;
	private String location;
	private String title;
	private String pubTime;

	public String getType() { return type; }
	public String getTime() { return time; }
	public String getIp() { return ip; }
	public String getAddress() { return address; }
	public String getAction() { return action; }
	public String getId() { return id; }
	public String getLocation() { return location; }
	public String getTitle() { return title; }
	public String getPubTime() { return pubTime; }

	public OperationsBean(String type, String time, String ip, String address, String action, String id, String location, String title, String pubTime) {
		this.type = type;
		this.time = time;
		this.ip = ip;
		this.address = address;
		this.action = action;
		this.id = id;
		this.location = location;
		this.title = title;
		this.pubTime = pubTime;
	}
}
