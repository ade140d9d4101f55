// Plain stand-in for the Baidu map SDK: map images, which are never drawn.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(); }

    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(); }
}
