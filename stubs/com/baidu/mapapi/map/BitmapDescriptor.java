// Plain stand-in for the Baidu map SDK: an image for the map; nothing is drawn from it.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
