/*
 * Bundles the data for a paged grid: the items, an item view id, items per row and rows per page,
 * so one page holds lineSize × lineNum items, for example 4 × 2 = 8.
 */
package com.bribevan.qiaob.entity;

import java.util.concurrent.CopyOnWriteArrayList;

public class GridPagerBean<T> {
	public CopyOnWriteArrayList<T> list;
	public int itemView;
	public int lineSize; // 一行几个
	public int lineNum; //  一页几行
	public GridPagerBean(CopyOnWriteArrayList<T> list, int itemView, int lineSize, int lineNum) {
		super();
		this.list = list;
		this.itemView = itemView;
		this.lineSize = lineSize;
		this.lineNum = lineNum;
	}
	
}
