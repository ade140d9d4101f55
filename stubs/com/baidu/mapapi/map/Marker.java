// Plain stand-in for the Baidu map SDK: a marker on a BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;

    Marker(LatLng position) { this.position = position; }

    public LatLng getPosition() { return position; }
}
