/*
 * Extends BaseIdBean with a search entry's title, a flag telling a history entry from a hot
 * search, and a whichShdow number preset to -1. Equality and hashing are both built from these
 * fields.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.base.BaseIdBean;

public class HistoryAndHotBean extends BaseIdBean {

	private String title;  //标题
	private boolean isHistroy;  //是否是 历史记录  true = 历史纪录；false = 热门搜索
	private int whichShdow = -1;
	
	public HistoryAndHotBean() {
		super();
	}
	
	/**
	 * Sets only whichShdow; the title stays null and the flag false.
	 */
	public HistoryAndHotBean( int whichShdow) {
		super();
		this.whichShdow = whichShdow;
	}

	public int getWhichShdow() {
		return whichShdow;
	}

	public void setWhichShdow(int whichShdow) {
		this.whichShdow = whichShdow;
	}

	public boolean isHistroy() {
		return isHistroy;
	}

	public void setHistroy(boolean histroy) {
		isHistroy = histroy;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Two entries are equal only when the flag, whichShdow and title all match, a null title
	 * matching only a null; BaseIdBean state is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		HistoryAndHotBean historyAndHotBean = (HistoryAndHotBean) o;
		if(this.isHistroy != historyAndHotBean.isHistroy){
			return false;
		}
		if(this.whichShdow != historyAndHotBean.whichShdow){
			return false;
		}
		return title != null ? title.equals(historyAndHotBean.title) : historyAndHotBean.title == null;
	}

	@Override
	public int hashCode() {
		// Starts from BaseIdBean's own hashCode times 31, then adds the title hash and folds in
		// the flag and whichShdow with further factors of 31.
		int result = super.hashCode() *31;
		result = result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (isHistroy? 1 : 0);
		result = 31 * result + whichShdow;
		return  result;
	}
}
