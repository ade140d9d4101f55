package com.bribevan.qiaob.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bribevan.qiaob.entity.QYColumn;

import java.util.List;

/**
 * The columns of the friend circle home; handed to the IM home screen as a Parcelable.
 */
public class QYColumnResponse implements Parcelable {
	private List<QYColumn> contentList;

	public List<QYColumn> getContentList() { return contentList; }
	public void setContentList(List<QYColumn> contentList) { this.contentList = contentList; }

	public QYColumnResponse() {
	}

	protected QYColumnResponse(Parcel in) {
		contentList = in.createTypedArrayList(QYColumn.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(contentList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<QYColumnResponse> CREATOR = new Creator<QYColumnResponse>() {
		@Override
		public QYColumnResponse createFromParcel(Parcel in) {
			return new QYColumnResponse(in);
		}

		@Override
		public QYColumnResponse[] newArray(int size) {
			return new QYColumnResponse[size];
		}
	};
}
