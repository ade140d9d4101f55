package com.bribevan.qiaob.response;

import java.util.List;

/**
 * A page of a list reply; news calls put the items in contentList, meeting calls in data.
 */
public class ListResponseBean<T> {
	private String status;
	private String page;
	private boolean isLastPage;
	private List<T> contentList;
	private List<T> data;

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getPage() { return page; }
	public void setPage(String page) { this.page = page; }
	public boolean isLastPage() { return isLastPage; }
	public void setIsLastPage(boolean isLastPage) { this.isLastPage = isLastPage; }
	public List<T> getContentList() { return contentList; }
	public void setContentList(List<T> contentList) { this.contentList = contentList; }
	public List<T> getData() { return data; }
	public void setData(List<T> data) { this.data = data; }
}
