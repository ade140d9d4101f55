package com.bribevan.qiaob.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.bribevan.qiaob.R;

/**
 * One marker for each place of a POI search, at the place's own location object (marker clicks
 * find their place by that object), and zooming the map to show them all.
 */
public class PoiOverlay {
    private final BaiduMap mBaiduMap;
    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public void addToMap() {
        if (mPoiResult == null) return;
        for (PoiInfo info : mPoiResult.getAllPoi()) {
            if (info.location != null) {
                mBaiduMap.addOverlay(new MarkerOptions().position(info.location)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_top_near)));
            }
        }
    }

    public void zoomToSpan() {
        if (mPoiResult == null) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (PoiInfo info : mPoiResult.getAllPoi()) {
            if (info.location != null) {
                builder.include(info.location);
                any = true;
            }
        }
        if (any) mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }
}
