package com.brivoza.abroads.bean;

import java.util.ArrayList;

public class MyMoodList extends BaseListBean {
	public ArrayList<MyMood> res;

	/**
	 * One group of moods sharing a createTime.
	 */
	public static class MyMood {
		public String createTime;
		public ArrayList<MoodDetail> moodList;
	}
}
