package com.brivoza.abroads.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A friend circle post. imgs is the comma separated list of its pictures; a post sharing a news
 * or a meeting carries its newsUrl / newsTitle / newsImgUrl / newsId and the shared item's type.
 */
public class MoodDetail implements Serializable {
	public String mid;
	public String mood;
	public String imgs;
	public String createTime;
	public String type;
	public String category;
	public String status;
	public String zbType;
	public String newsId;
	public String newsUrl;
	public String newsTitle;
	public String newsDesc;
	public String newsImgUrl;

	public String getMid() { return mid; }
	public String getType() { return type; }
	public String getCategory() { return category; }
	public String getNewsImgUrl() { return newsImgUrl; }

	/**
	 * The picture urls, or null when the post has none.
	 */
	public ArrayList<String> getImgs() {
		return split(imgs);
	}

	/**
	 * The picture urls, empty when the post has none.
	 */
	public ArrayList<String> getImgList() {
		ArrayList<String> list = getImgs();
		return list == null ? new ArrayList<String>() : list;
	}

	static ArrayList<String> split(String urls) {
		return urls == null || urls.length() == 0 ? null : new ArrayList<>(Arrays.asList(urls.split(",")));
	}
}
