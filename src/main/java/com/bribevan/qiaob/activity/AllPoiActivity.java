/*
 * Shows a set of search-result places on a map together with the device's current position, and
 * lets the user open a place's detail page from its marker. start packs the place list and a type
 * into the intent extras, and initVariables reads them back. loadData builds a result that holds
 * the places plus the current position, then registers the map callbacks. Markers are drawn only
 * after the map reports it has loaded. Tapping a marker pops up an info window, and tapping that
 * window opens ShopInfoActivity with the place and the type.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.baidu.BaiduMapFrame;
import com.bribevan.qiaob.base.BaseActivity_New;
import com.bribevan.qiaob.entity.PoiTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果 地图显示的页面
 *
 */
public class AllPoiActivity extends BaseActivity_New {

    private MapView mapView;
    private BaiduMapFrame baiduMapFrame;
    /**
     * Holds the places plus the current position; it is built in loadData and drawn on the map in
     * onMapLoaded.
     */
    private PoiResult poiLocResult;
    /**
     * Holds only the places passed in, without the current-position entry, and is used to look up
     * a tapped marker.
     */
    private List<PoiInfo> poiInfoList;
    private PoiTypeEnum poiTypeEnum;
    private InfoWindow mInfoWindow;

    @Override
    public void initVariables() {
        Bundle bundle = getIntent().getExtras();
        poiInfoList = bundle.getParcelableArrayList("poiInfoList");
        poiTypeEnum = (PoiTypeEnum) bundle.getSerializable("poiEnum");
        setNeedBackGesture(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_info);
        mapView = (MapView) findViewById(R.id.mapView);
        findViewById(R.id.iv_return).setOnClickListener(onClickListener);
        findViewById(R.id.pll_shop_info).setVisibility(View.GONE);
        findViewById(R.id.iv_shop_info).setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        baiduMapFrame = new BaiduMapFrame(this, mapView, false);
        // Copies into a new list so that appending the current position leaves poiInfoList
        // unchanged, since marker lookup reads that list.
        List<PoiInfo> poiLocList = new ArrayList<>();
        poiLocList.addAll(poiInfoList);
        PoiInfo poiInfo = new PoiInfo();
        // The current position is a bare PoiInfo with only a location, added last, so it gets a
        // marker but has no name or address.
        poiInfo.location = new LatLng(App.latitude, App.longitude);
        poiLocList.add(poiInfo);

        poiLocResult = new PoiResult();
        poiLocResult.setPoiInfo(poiLocList);

        // Markers are not drawn here; drawing waits for this callback and happens in onMapLoaded.
        baiduMapFrame.setOnMapLoadedCallback(onMapLoadedCallback);
        baiduMapFrame.setOnMarkerClickListener(onMarkerClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    /**
     * 图标点击事件
     */
    private BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            PoiInfo poiInfo = null;
            LatLng latLng = marker.getPosition();
            // A match needs the marker position to be the very same LatLng object (==) as the
            // place's location. The current-position entry is not in poiInfoList, so tapping its
            // marker ends in the error toast.
            for (int i = 0; i < poiInfoList.size(); i++) {
                if (poiInfoList.get(i).location == latLng) {
                    poiInfo = poiInfoList.get(i);
                    break;
                }
            }
            if (poiInfo != null) {
                final PoiInfo finalPoiInfo = poiInfo;

                // 为弹出的InfoWindow添加点击事件
                View inflate = LayoutInflater.from(AllPoiActivity.this).inflate(R.layout.map_marker_view, null);
                ((TextView)inflate.findViewById(R.id.tv_marker_title)).setText(finalPoiInfo.name);
                ((TextView)inflate.findViewById(R.id.tv_marker_content)).setText(finalPoiInfo.address);
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        ShopInfoActivity.start(AllPoiActivity.this, finalPoiInfo, poiTypeEnum);
                    }
                };
                LatLng ll = marker.getPosition();

                // The inflated view is turned into a bitmap for the window, and -47 is passed as
                // its vertical offset. Each tap replaces mInfoWindow, and showInfoWindow displays
                // the new one.
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(inflate), ll, -47, listener);
                // 显示InfoWindow
                baiduMapFrame.getMapView().showInfoWindow(mInfoWindow);
            } else {
                ToastUtil.showToast(AllPoiActivity.this, "数据错误");
            }
            // Returning true marks the tap as handled in both branches.
            return true;
        }

    };

    /**
     * 地图创建完成之后，标记地图中的地址位置
     */
    private BaiduMap.OnMapLoadedCallback onMapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            baiduMapFrame.setOverlay(poiLocResult, true);
        }
    };

    @Override
    protected void onResume() {
        // The map frame's lifecycle calls are forwarded before the superclass ones on resume,
        // pause and destroy.
        baiduMapFrame.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        baiduMapFrame.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        baiduMapFrame.onDestroy();
        super.onDestroy();
    }

    /**
     * 地址列表搜索结果跳转至次方法
     *
     * @param context
     */
    public static void start(Context context, ArrayList<PoiInfo> poiInfoList, PoiTypeEnum poiTypeEnum) {
        Intent intent = new Intent(context, AllPoiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("poiInfoList", poiInfoList);
        bundle.putSerializable("poiEnum", poiTypeEnum);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
