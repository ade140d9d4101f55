/*
 * Serializable contact record mapped from JSON, with local selection and notification state kept
 * beside the server fields.
 */
package com.brivoza.abroads.bean;

import java.io.Serializable;

/**
 * 联系人bean
 */

public class QbContact implements Serializable {

	public String uid;
	public String typeId;
	public String nickName;
	public String headImg;
	public String isFriend;
	public String myWords;
	public String background;
	public String address;
	public String telephone;
	public String createTime;
	public String remarkName;
	public String qbNumber;
	public String account;
	public int id;
	public String distance;
	/**
	 * Starts true, unlike the other booleans here, which start false.
	 */
	public boolean isNotify = true;
	public boolean isSelect;
	public boolean fixedSelected;
	public String addStatus;
	public String managerType = "normal";

	public QbContact() {
	}

	/**
	 * Returns remarkName when it is non-empty, otherwise nickName; so a remark of "" falls back,
	 * and the result is null if both are unset.
	 */
	public String getShowName() {
		if (remarkName != null && remarkName.length() > 0) {
			return remarkName;
		}
		return nickName;
	}

	/**
	 * Only the exact string "1" marks a friend.
	 */
	public boolean isMyFriend() {
		return "1".equals(isFriend);
	}
}
