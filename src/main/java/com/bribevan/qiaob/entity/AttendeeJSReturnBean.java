/*
 * Extends JSReturnBean with fields describing one editable entry: a site id and user id, an edit
 * type, key, value and status, a tip, a date type, a field name, a custom value, and option data
 * for pickers. It only stores and returns values, and every field starts null.
 */
package com.bribevan.qiaob.entity;

import java.util.List;

public class AttendeeJSReturnBean extends JSReturnBean{

	private String siteId;
	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
	private String qbUserId;
	public String getQbUserId() {
		return qbUserId;
	}

	public void setQbUserId(String qbUserId) {
		this.qbUserId = qbUserId;
	}

	private String editType;// 空,text,textarea（多行文本框）,checkbox（多选）,radio（单选）,select（选择框）
	private String tip;
	/**
	 * Cascading option lists for a three-level picker, kept apart from the flat optData list.
	 */
	private CascadeEntity ssqOptData ;
	private List<SpinnerBean>		optData	;	//每个信息的Spinner 数据  type后缀为Option就会调用该对象
	private String optKey;//每个信息的Spinner 默认项的Key

	private String editKey;
	public CascadeEntity getSsqOptData() {
		return ssqOptData;
	}

	public void setSsqOptData(CascadeEntity ssqOptData) {
		this.ssqOptData = ssqOptData;
	}

	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	private String dateType;

	public String getEditType() {
		return editType;
	}

	public void setEditType(String editType) {
		this.editType = editType;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	/**
	 * editValue, editStatus, field and custom have no defaults, so unset values come back as null.
	 */
	private String editValue;
	private String		editStatus	;
	private String		field	;
	private String custom;

	public List<SpinnerBean> getOptData() {
		return optData;
	}

	public void setOptData(List<SpinnerBean> optData) {
		this.optData = optData;
	}

	public String getOptKey() {
		return optKey;
	}

	public void setOptKey(String optKey) {
		this.optKey = optKey;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getEditKey() {
		return editKey;
	}
	public void setEditKey(String editKey) {
		this.editKey = editKey;
	}
	public String getEditValue() {
		return editValue;
	}
	public void setEditValue(String editValue) {
		this.editValue = editValue;
	}
	public String getEditStatus() {
		return editStatus;
	}
	public void setEditStatus(String editStatus) {
		this.editStatus = editStatus;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}




}
