package com.bribevan.qiaob.entity;

/**
 * A policy subject.
 */
public class PolicyBean {
	private String id;
	private String title;
	private String subjectImg;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSubjectImg() { return subjectImg; }
	public void setSubjectImg(String subjectImg) { this.subjectImg = subjectImg; }
}
