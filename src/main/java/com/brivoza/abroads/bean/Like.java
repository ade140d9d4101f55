package com.brivoza.abroads.bean;

import java.io.Serializable;

/**
 * A like of a friend circle post; likes are equal when given by the same user.
 */
public class Like implements Serializable {
	public String uid;
	public String userName;
	private String nickName;

	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }

	@Override
	public boolean equals(Object o) {
		return o instanceof Like && (uid == null ? ((Like) o).uid == null : uid.equals(((Like) o).uid));
	}

	@Override
	public int hashCode() {
		return uid != null ? uid.hashCode() : 0;
	}
}
