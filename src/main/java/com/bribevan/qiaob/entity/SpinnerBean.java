package com.bribevan.qiaob.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An option of a choice field; two options are equal when their names are.
 */
public class SpinnerBean implements Parcelable {
	private String id;
	private String name;
	private String sortLetters;
	private boolean selected;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getSortLetters() { return sortLetters; }
	public void setSortLetters(String sortLetters) { this.sortLetters = sortLetters; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }

	public SpinnerBean(String id, String name, String sortLetters) {
		this.id = id;
		this.name = name;
		this.sortLetters = sortLetters;
	}

	public SpinnerBean() {
	}

	protected SpinnerBean(Parcel in) {
		id = in.readString();
		name = in.readString();
		sortLetters = in.readString();
		selected = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(sortLetters);
		dest.writeByte((byte) (selected ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<SpinnerBean> CREATOR = new Creator<SpinnerBean>() {
		@Override
		public SpinnerBean createFromParcel(Parcel in) {
			return new SpinnerBean(in);
		}

		@Override
		public SpinnerBean[] newArray(int size) {
			return new SpinnerBean[size];
		}
	};

	@Override
	public boolean equals(Object o) {
		return o instanceof SpinnerBean && (name == null ? ((SpinnerBean) o).name == null : name.equals(((SpinnerBean) o).name));
	}

	@Override
	public int hashCode() {
		return name != null ? name.hashCode() : 0;
	}
}
