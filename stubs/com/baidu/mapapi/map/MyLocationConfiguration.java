// Plain stand-in for the Baidu map SDK: how the device position is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker, int accuracyCircleFillColor, int accuracyCircleStrokeColor) {}

    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }
}
