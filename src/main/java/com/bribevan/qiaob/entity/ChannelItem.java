/*
 * Holds one channel entry for a channel list: an id, title, sort position and selection state,
 * string markers for channel kind, main or hold status and news code, and boolean flags recording
 * whether the entry matches another item, was renamed, removed or added. Implementing Serializable
 * lets an instance be stored or passed as a serialized object. The title is reachable through both
 * getTitle/setTitle and getName/setName.
 */
package com.bribevan.qiaob.entity;

import java.io.Serializable;

public class ChannelItem implements Serializable {
	/**
	 * Fixed serial version id; a stored instance reads back only while this value matches.
	 */
	private static final long serialVersionUID = 1L;
	// 栏目id
	public Integer id;
	// 栏目标题
	public String title;
	// 栏目排序
	public Integer orderId;
	// 是否选中
	public Integer selected;
	// 是否是通道
	private String isMain;
	// 是否保留
	private String isHold;
	// 栏目频道类型
	private String channel;
	// 新闻类型
	private String channelCode;
	// 是否本资讯与另一个Item内容相同
	private boolean theSame;
	//是否本栏目名字被修改
	private boolean rename = false;
	//是否本栏目从我的频道中移走
	private boolean remove = false;
	//是否被选中
	private boolean add;

	// 获取频道标题的方法
	public String getTitle() {
		return title;
	}

	// 设置频道标题的方法
	public void setTitle(String title) {
		this.title = title;
	}

	// 判断频道是否相同的方法
	public boolean getTheSame() {
		return theSame;
	}

	// 设置频道是否相同的方法
	public void setTheSame(boolean theSame) {
		this.theSame = theSame;
	}

	public ChannelItem() {
	}

	/**
	 * 
	 * @param id
	 *            频道id
	 * @param name
	 *            频道标题的名字
	 * @param orderId
	 *            频道的排序id
	 * @param selected
	 *            是否选中
	 * @param channel
	 *            是否是频道（日记，侨报等）
	 * @param isMain
	 *            说明是否是主频道 1 是栏目 2 是通道
	 * @param isHold
	 *            留着 暂时没用
	 */
	public ChannelItem(int id, String name, int orderId,
			int selected, String channel, String isMain, String isHold) {
		// The name argument is stored as title; channelCode and the boolean flags keep their
		// defaults, null and false.
		this.id = id;
		this.title = name;
		this.orderId = orderId;
		this.selected = selected;
		this.channel = channel;
		this.isMain = isMain;
		this.isHold = isHold;
	}

	public boolean isRename() {
		return rename;
	}

	public void setRename(boolean rename) {
		this.rename = rename;
	}

	public boolean getRemove() {
		return remove;
	}

	public void setRemove(boolean remove) {
		this.remove = remove;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getIsMain() {
		return isMain;
	}

	public void setIsMain(String isMain) {
		this.isMain = isMain;
	}

	public String getIsHold() {
		return isHold;
	}

	public void setIsHold(String isHold) {
		this.isHold = isHold;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Unboxes the Integer id, so calling this before id is set, for example after the no-argument
	 * constructor, throws NullPointerException; getOrderId behaves the same way.
	 */
	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.title;
	}

	public int getOrderId() {
		return this.orderId;
	}

	/**
	 * Returns the boxed value as is, so an unset selection reads as null rather than failing.
	 */
	public Integer getSelected() {
		return this.selected;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Writes the same title field as setTitle; the two setter names are interchangeable.
	 */
	public void setName(String title) {
		this.title = title;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		// Builds a one-line text of the id, title, order, selection, main and hold markers,
		// channel and the four flags; channelCode is not part of it.
		return "ChannelItem [id=" + id + ", title=" + title + ", orderId="
				+ orderId + ", selected=" + selected + ", isMain=" + isMain
				+ ", isHold=" + isHold + ", channel=" + channel + ", theSame="
				+ theSame + ", rename=" + rename + ", remove=" + remove
				+ ", add=" + add + "]";
	}
	
}
