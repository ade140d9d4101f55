// Plain stand-in for the Baidu map SDK: a change of the map's centre and zoom.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
