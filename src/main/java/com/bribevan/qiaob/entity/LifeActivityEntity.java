package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * A page of the life service / huajiao list; an empty status marks a failed request.
 */
public class LifeActivityEntity {
	public String status = "";
	private List<Detail> contentList;
	private List<Detail> hotList;
	private String isLastPage;
	private String page;
	private boolean SP;

	public List<Detail> getContentList() { return contentList; }
	public void setContentList(List<Detail> contentList) { this.contentList = contentList; }
	public List<Detail> getHotList() { return hotList; }
	public void setHotList(List<Detail> hotList) { this.hotList = hotList; }
	public String getIsLastPage() { return isLastPage; }
	public void setIsLastPage(String isLastPage) { this.isLastPage = isLastPage; }
	public String getPage() { return page; }
	public void setPage(String page) { this.page = page; }
	public boolean isSP() { return SP; }
	public void setSP(boolean SP) { this.SP = SP; }
}
