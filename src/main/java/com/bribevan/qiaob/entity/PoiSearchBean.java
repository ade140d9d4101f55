/*
 * Extends the Baidu PoiInfo result type with raw search fields, and copies them into the inherited
 * name, uid, location and phoneNum fields when initPoi is called. It is Parcelable: PoiInfo's own
 * data is written and read first, then this class's fields follow in one fixed order.
 */
package com.bribevan.qiaob.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class PoiSearchBean extends PoiInfo implements Parcelable {
    public String id;
    public String title;
    public String nation;
    public String category;
    public String dis;
    public double[] loc;
    public String telphone;
    public String logo;

    public PoiSearchBean() {
    }

    /**
     * Call after the raw fields are filled and before code reads the inherited PoiInfo fields,
     * which stay unset until then.
     */
    public void initPoi(){
        name = title;
        uid = id;
        // loc holds longitude at index 0 and latitude at index 1, while LatLng takes latitude
        // first; e.g. loc {116.4, 39.9} gives LatLng(39.9, 116.4). loc must be non-null with at
        // least two entries.
        location = new LatLng(loc[1], loc[0]);
        phoneNum = telphone;
    }

    /**
     * Reads must follow writeToParcel's order exactly, super data first, or every later field is
     * read from the wrong position.
     */
    private PoiSearchBean(Parcel in) {
        super(in);
        id = in.readString();
        title = in.readString();
        nation = in.readString();
        category = in.readString();
        dis = in.readString();
        loc = in.createDoubleArray();
        telphone = in.readString();
        logo = in.readString();
    }

    public static final Creator<PoiSearchBean> CREATOR = new Creator<PoiSearchBean>() {
        @Override
        public PoiSearchBean createFromParcel(Parcel in) {
            return new PoiSearchBean(in);
        }

        @Override
        public PoiSearchBean[] newArray(int size) {
            return new PoiSearchBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(nation);
        dest.writeString(category);
        dest.writeString(dis);
        dest.writeDoubleArray(loc);
        dest.writeString(telphone);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
