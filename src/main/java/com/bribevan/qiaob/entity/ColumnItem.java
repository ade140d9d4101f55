/*
 * Extends the article entity Detail into a column that can also carry child items, held either in
 * news or in contentList, plus display settings such as title, id, type, visibility, layout and
 * row count. Two columns are equal when both lm_title and lm_id match, a null matching only a
 * null, and hashCode mixes the same two fields so equal columns hash alike in sets and maps. The
 * child lists and the other fields play no part in equality.
 */
package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * 封装栏目的实体类
 *
 */
public class ColumnItem extends Detail {
	
	
	private List<ColumnItem> news;
	private List<ColumnItem> contentList;
	/**
	 * Paging end marker kept as text and preset to "false", so a column with no paging data reads
	 * as not being the last page.
	 */
	public String isLastPage = "false";
	private boolean showMoreButton;
	private boolean showTitle;
	private boolean isSSVideo; // 视频图片左右固定宽度。
	private String lm_title; // 栏目名称
	private String lm_id; // 栏目id
	private String lm_type; //栏目类型 日记，学校，专栏等
	private String lm_isShow;//是否显示
	private String lm_showType;//显示的方式
	private String lm_showNum;//显示的行数
	public String pageSize;
	public List<ColumnItem> getNews() {
		return news;
	}
	public void setNews(List<ColumnItem> news) {
		this.news = news;
	}
	public List<ColumnItem> getContentList() {
		return contentList;
	}
	public void setContentList(List<ColumnItem> contentList) {
		this.contentList = contentList;
	}
	public String getIsLastPage() {
		return isLastPage;
	}
	public void setIsLastPage(String isLastPage) {
		this.isLastPage = isLastPage;
	}
	public boolean isShowMoreButton() {
		return showMoreButton;
	}
	public void setShowMoreButton(boolean showMoreButton) {
		this.showMoreButton = showMoreButton;
	}
	public boolean isShowTitle() {
		return showTitle;
	}
	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}
	public boolean isSSVideo() {
		return isSSVideo;
	}
	public void setSSVideo(boolean sSVideo) {
		isSSVideo = sSVideo;
	}
	
	public String getLm_title() {
		return lm_title;
	}
	public void setLm_title(String lm_title) {
		this.lm_title = lm_title;
	}
	
	public String getLm_id() {
		return lm_id;
	}
	public void setLm_id(String lm_id) {
		this.lm_id = lm_id;
	}
	
	public String getLm_type() {
		return lm_type;
	}
	public void setLm_type(String lm_type) {
		this.lm_type = lm_type;
	}
	public String getLm_isShow() {
		return lm_isShow;
	}
	public void setLm_isShow(String lm_isShow) {
		this.lm_isShow = lm_isShow;
	}
	public String getLm_showType() {
		return lm_showType;
	}
	public void setLm_showType(String lm_showType) {
		this.lm_showType = lm_showType;
	}
	public String getLm_showNum() {
		// Falls back to "10" only when no row count was set; an explicitly stored empty string is
		// returned unchanged.
		return lm_showNum==null?"10":lm_showNum;
	}
	public void setLm_showNum(String lm_showNum) {
		this.lm_showNum = lm_showNum;
	}
	
	@Override
	public boolean equals(Object o) {

		if (this == o) return true;
		// Comparing getClass means an instance of a subclass never equals a plain ColumnItem, even
		// with the same title and id.
		if (o == null || getClass() != o.getClass()) return false;

		ColumnItem myBean = (ColumnItem) o;

		if (lm_title != null ? !lm_title.equals(myBean.lm_title) : myBean.lm_title != null)
			return false;

		return lm_id != null ? lm_id.equals(myBean.lm_id) : myBean.lm_id == null;

	}
	@Override
	public int hashCode() {
		// Example: title "A" with a null id gives "A".hashCode() = 65, then 31 * 65 + 0 = 2015.
		int result = lm_title != null ? lm_title.hashCode() : 0;
		result = 31 * result + (lm_id != null ? lm_id.hashCode() : 0);
		return result;
	}
	
}
