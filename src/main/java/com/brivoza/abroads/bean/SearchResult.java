/*
 * One search hit and its position in the source list.
 */
package com.brivoza.abroads.bean;

public class SearchResult {

	public String nickName;
	public String desc;
	public String headImg;
	public int position;
}
