/*
 * Holds one contact's identifiers: account, qbNumber, telephone, a selfUid, a uid and an integer
 * token. It can be built empty and filled through setters, or filled in one step through the
 * six-argument constructor.
 */
package com.bribevan.qiaob.entity;

public class ContactEntity {
	private String qbNumber;
	private String telephone;
	private String account;
	private String selfUid;
	private String uid;
	/**
	 * Unlike the other identifiers the token is a primitive int, so an unset token reads as 0.
	 */
	private int token;
	public int getToken() {
		return token;
	}

	public void setToken(int token) {
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSelfUid() {
		return selfUid;
	}

	public void setSelfUid(String selfUid) {
		this.selfUid = selfUid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getQbNumber() {
		return qbNumber;
	}

	public void setQbNumber(String qbNumber) {
		this.qbNumber = qbNumber;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public ContactEntity() {
		super();
	}

	/**
	 * Parameter order is account, qbNumber, telephone, selfUid, uid, token; the five text
	 * parameters are all String, so swapping two of them still compiles.
	 */
	public ContactEntity(String account, String qbNumber, String telephone,
			String selfUid, String uid, int token) {
		super();
		this.account = account;
		this.qbNumber = qbNumber;
		this.telephone = telephone;
		this.selfUid = selfUid;
		this.uid = uid;
		this.token = token;
	}

}
