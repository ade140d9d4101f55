// Plain stand-in for the Baidu map SDK: a pop-up shown over the map at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public InfoWindow(BitmapDescriptor view, LatLng position, int yOffset, OnInfoWindowClickListener listener) {}

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
