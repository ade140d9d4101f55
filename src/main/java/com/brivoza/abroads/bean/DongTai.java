package com.brivoza.abroads.bean;

import java.util.ArrayList;

/**
 * A post of the friend circle list with its author, likes and comments; sltImgs are the
 * thumbnails of imgs, in the same order.
 */
public class DongTai extends MoodDetail {
	public String uid;
	public String nickName;
	public String headImg;
	public String sltImgs;
	public ArrayList<Like> likeList;
	public ArrayList<Comment> commentList;

	public String getNickName() { return nickName; }

	public ArrayList<String> getSltImgs() {
		return split(sltImgs);
	}

	/**
	 * Whether the post shares a link.
	 */
	public boolean isLink() {
		return newsUrl != null && newsUrl.length() > 0;
	}
}
