package com.bribevan.qiaob.entity;

/**
 * A class (or notice target) of a school: id and name.
 */
public class ClassEntity {
	private String id;
	private String name;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
}
