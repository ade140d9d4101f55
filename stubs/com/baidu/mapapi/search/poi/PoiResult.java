// Plain stand-in for the Baidu search SDK: the places found by a POI search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> poiInfos = new ArrayList<>();

    public List<PoiInfo> getAllPoi() { return poiInfos; }

    public void setPoiInfo(List<PoiInfo> poiInfos) { this.poiInfos = poiInfos; }
}
