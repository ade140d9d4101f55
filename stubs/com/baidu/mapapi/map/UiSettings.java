// Plain stand-in for the Baidu map SDK: gesture settings of a map that takes no gestures.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {}
}
