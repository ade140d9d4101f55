/*
 * Holds one column as eight string fields and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order and CREATOR reads them back in
 * that same order, so both sequences must change together.
 */
package com.bribevan.qiaob.entity

import android.os.Parcel
import android.os.Parcelable

data class QYColumn(
    var isShow: String = "",
    var id: String = "",
    var title: String = "",
    var img: String = "",
    var headImg: String = "",
    var redDot: String = "",
    var url: String = "",
    var key: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QYColumn> {
            // Any null read becomes an empty string, so every field is non-null after unparceling.
            override fun createFromParcel(parcel: Parcel) = QYColumn(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int) = arrayOfNulls<QYColumn>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isShow)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(img)
        parcel.writeString(headImg)
        parcel.writeString(redDot)
        parcel.writeString(url)
        parcel.writeString(key)
    }
}
