/*
 * Describes one module of a certification screen: its name, review status, whether it may be
 * edited after rejection, a page tag and the URL of its selector endpoint. It implements
 * Parcelable so a module can be passed between Android components; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.bribevan.qiaob.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 认证 - 界面模块对象
 */
public class EnrollModelBean implements Parcelable {

	private int canModify; // 审核驳回后当前认证模块是否可以修改 ： 0-不可以，1-可以
	private String name; // 模块的名称
	private int status; // 0-认证中  1-审核通过   2-审核驳回
	private String pageTage;
	private String selectUrl; // 选择器 接口 URL (每个模块各自的)
	
 
	public EnrollModelBean() {
	}

	/**
	 * Reads pageTage, status, name, selectUrl and canModify in exactly the order writeToParcel
	 * writes them; changing one side alone shifts every later field and yields wrong values.
	 */
	protected EnrollModelBean(Parcel in) {
		pageTage = in.readString();
		status = in.readInt();
		name = in.readString();
		selectUrl = in.readString();
		canModify = in.readInt();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pageTage);
		dest.writeInt(status);
		dest.writeString(name);
		dest.writeString(selectUrl);
		dest.writeInt(canModify);
	}

	/**
	 * Android uses this creator to rebuild instances, and arrays of them, from a Parcel.
	 */
	public static final Creator<EnrollModelBean> CREATOR = new Creator<EnrollModelBean>() {
		@Override
		public EnrollModelBean createFromParcel(Parcel in) {
			return new EnrollModelBean(in);
		}

		@Override
		public EnrollModelBean[] newArray(int size) {
			return new EnrollModelBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because none of the fields is a file descriptor.
		return 0;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public String getSelectUrl() {
		return selectUrl;
	}

	public void setSelectUrl(String selectUrl) {
		this.selectUrl = selectUrl;
	}

	public int getCanModify() {
		return canModify;
	}

	public void setCanModify(int canModify) {
		this.canModify = canModify;
	}

	public String getPageTage() {
		return pageTage;
	}

	public void setPageTage(String pageTage) {
		this.pageTage = pageTage;
	}
}
