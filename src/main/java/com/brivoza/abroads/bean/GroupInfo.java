/*
 * Describes one group, with its nested list response wrapper.
 */
package com.brivoza.abroads.bean;

import java.util.ArrayList;

public class GroupInfo {

	public String createTime;
	public String createUid;
	public String groupId;
	public String groupName;
	public String groupNumber;
	public String groupImg;
	public String createNickname;

	/**
	 * List response whose res holds GroupInfo entries.
	 */
	public static class GroupInfoList extends BaseListBean {
		public ArrayList<GroupInfo> res;

	}
}
