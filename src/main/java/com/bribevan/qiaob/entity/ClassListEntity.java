/*
 * Extends ClassEntity with a class's grade, logo image, invite code, ban marker, edit flag and
 * separate teacher and student member lists, each behind a plain getter and setter. The list
 * setters keep the given list reference itself, so a caller that later changes that list also
 * changes what this entity returns.
 */
package com.bribevan.qiaob.entity;

import java.util.List;

public class ClassListEntity extends ClassEntity {
	private String grade;
	private List<ClassMember> teacherList;
	private List<ClassMember> studentList;
	private String logoImg;
	private String inviteCode;
	/**
	 * Numeric flag preset to 0, so it reads as 0 when never set; isBan, by contrast, is a string
	 * that stays null until set.
	 */
	private int isEdit = 0;
	private String isBan;

	public String getIsBan() {
		return isBan;
	}

	public void setIsBan(String isBan) {
		this.isBan = isBan;
	}

	public String getGrade() {
		return grade;
	}

	public List<ClassMember> getTeacherList() {
		return teacherList;
	}

	public void setTeacherList(List<ClassMember> teacherList) {
		this.teacherList = teacherList;
	}

	public List<ClassMember> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<ClassMember> studentList) {
		this.studentList = studentList;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getLogoImg() {
		return logoImg;
	}

	public void setLogoImg(String logoImg) {
		this.logoImg = logoImg;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public int getIsEdit() {
		return isEdit;
	}

	public void setIsEdit(int isEdit) {
		this.isEdit = isEdit;
	}

}
