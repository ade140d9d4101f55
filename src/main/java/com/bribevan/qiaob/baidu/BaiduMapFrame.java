/*
 * Wraps a Baidu MapView for a host Activity or Fragment. It draws the user's position with a
 * heading, runs nearby POI searches, and either hands the results to a listener or draws them as
 * an overlay. Position arrives as BDLocation events on EventBus and heading comes from the
 * orientation sensor; both write the same MyLocationData. Searches read the global App.latitude
 * and App.longitude, show a loading dialog and return through onGetPoiResult. The host must
 * forward onResume, onPause and onDestroy, which start and stop the sensor and release the map and
 * the EventBus registration.
 */
package com.bribevan.qiaob.baidu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import androidx.fragment.app.Fragment;
import android.view.Window;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.bribevan.qiaob.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaiduMapFrame implements OnGetPoiSearchResultListener, SensorEventListener {

    /**
     * When true, the first location fix animates the map onto the user at the 500 m zoom level.
     */
    private boolean needZoom;
    /**
     * Cleared on the first BDLocation event, so the zoom and the first-fix callback run once per
     * instance.
     */
    private boolean isFirstLoc = true;
    // 方向传感器
    private SensorManager mSensorManager;
    /**
     * Heading from the previous sensor event, used to drop changes of one degree or less.
     */
    private Double lastX = 0.0;
    // 当前的方向
    private int mCurrentDirection = 0;
    /**
     * Last fix from the location event, reused by sensor updates; it stays 0.0 until the first
     * fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private MapView mMapView;

    private PoiSearch mPoiSearch;
    private Dialog progressDialog;

    private BaiduMap mBaiduMap;

    /**
     * Results per search page, passed to pageCapacity.
     */
    public static int PAGE_SIZE = 20;
    private Fragment fragment;
    private OnGetPoiResultListener onGetPoiResultListener;
    private OnFirstLocListener onFirstLocListener;
    private Activity activity;
    /**
     * Holds the location radius that sensor updates send as accuracy.
     */
    private float mCurrentAccelerate;
    private MyLocationData locData;

    /**
     * Maps a search radius in metres to a map zoom level. Keys are boxed Integers, so locPoint's
     * int argument matches them after autoboxing.
     */
    private static final HashMap zoomLevelMap = new HashMap() {{
        put(500, 16f);
        put(1000, 15f);
        put(3000, 14f);
        put(5000, 13f);
        put(10000, 12f);
    }};

    /**
     * Registers with EventBus at once, so location events flow from construction until onDestroy.
     */
    public BaiduMapFrame(Activity activity, MapView mapView, boolean needZoom) {
        EventBus.getDefault().register(this);
        this.activity = activity;
        this.mMapView = mapView;
        this.needZoom = needZoom;
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        initMapView();
    }

    /**
     * The fragment must already be attached, because its activity supplies the sensor service and
     * the dialog context.
     */
    public BaiduMapFrame(Fragment fragment, MapView mapView, boolean needZoom) {
        EventBus.getDefault().register(this);
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.mMapView = mapView;
        this.needZoom = needZoom;
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        initMapView();
    }

    /**
     * Hides the zoom buttons, turns on the location layer and routes POI search results back to
     * this object.
     */
    private void initMapView() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    public BaiduMap getMapView() {
        return mBaiduMap;
    }

    /**
     * Sets a location marker that shows direction, with the default icon and the given fill and
     * stroke colours.
     */
    public void setSelfPoint() {
        //带方向的定位点
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(null, true, null, 0xFFFFFF, 0xFFFFFF));
    }

    public void closeAllGesture() {
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
    }

    public void setOnMapClickListener(BaiduMap.OnMapClickListener onClickListener) {
        mBaiduMap.setOnMapClickListener(onClickListener);
    }

    public void setOnMapLoadedCallback(BaiduMap.OnMapLoadedCallback onMapLoadedCallback) {
        mBaiduMap.setOnMapLoadedCallback(onMapLoadedCallback);
    }

    public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener onMarkerClickListener) {
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    /**
     * 关键字搜索POI, 若要定位到某点，keyword值置为""
     * @param distance    距离
     * @param keyword     关键字
     * @param pageNum     加载数据页码 (从0开始)
     */
    public void doSearch(int distance, String keyword, int pageNum) {
        // Runs only after a location has set App.latitude and App.longitude; a zero coordinate
        // counts as no location and shows a toast instead. Example: pageNum 0 with PAGE_SIZE 20
        // asks for the first 20 places within distance metres. The keyword "警察局" is sent as "派出所",
        // and "使领馆" is sorted comprehensively rather than by distance.
        if (App.latitude != 0 && App.longitude != 0) {
            showProgressDialog();
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
                    .keyword(keyword.replace("警察局", "派出所"))
                    .location(new LatLng(App.latitude, App.longitude))
                    .radius(distance).pageNum(pageNum)
                    .pageCapacity(PAGE_SIZE)
                    .sortType("使领馆".equals(keyword) ? PoiSortType.comprehensive : PoiSortType.distance_from_near_to_far);
            mPoiSearch.searchNearby(poiNearbySearchOption);
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.no_loc));
        }
    }

    /**
     * Receives each BDLocation posted on EventBus and moves the location marker, keeping the last
     * sensor heading.
     */
    @Subscribe
    public void onEventMainThread(BDLocation location) {
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentAccelerate = location.getRadius();
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(mCurrentDirection)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
            isFirstLoc = false;
            if (needZoom) {
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                // 500 maps to zoom 16 in zoomLevelMap.
                locPoint(ll, 500);
            }
            if (onFirstLocListener != null) onFirstLocListener.onGetFirstLoc();
        }
    }

    /**
     * Relies on showProgressDialog having built the dialog, which doSearch does before every
     * search. A null or not-found result calls onNoResultFound. Success goes to the listener if
     * one is set; otherwise it is drawn as an overlay. Network errors call onPoiSearchError. Other
     * error codes give no toast and no callback.
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        progressDialog.dismiss();
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(activity, "未找到结果, 请扩大范围再试", Toast.LENGTH_SHORT).show();
            if (onGetPoiResultListener != null) { onGetPoiResultListener.onNoResultFound(); }
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (onGetPoiResultListener != null) {
                onGetPoiResultListener.onGetPoiResult(poiResult.getAllPoi()); //分页
            } else {
                setOverlay(poiResult, true);
            }
        } else if (poiResult.error == SearchResult.ERRORNO.NETWORK_ERROR
                || poiResult.error == SearchResult.ERRORNO.NETWORK_TIME_OUT) {//查询失败.检查网络连接
            Toast.makeText(activity, "查询失败, 请检查网络连接", Toast.LENGTH_SHORT).show();
            if (onGetPoiResultListener != null) { onGetPoiResultListener.onPoiSearchError(); }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Clears everything on the map first, so an empty result leaves the map blank. Otherwise it
     * adds the overlay and, if zoomTo is set, fits the view to its points.
     */
    public void setOverlay(PoiResult poiResult, boolean zoomTo) {
        mBaiduMap.clear();
        if (poiResult.getAllPoi().size() == 0) {
            return;
        }
        PoiOverlay overlay = new PoiOverlay(mBaiduMap);
        overlay.setData(poiResult);
        overlay.addToMap();
        if (zoomTo) overlay.zoomToSpan();
    }

    /**
     * A null point keeps the current centre. A distance that is not a key only recenters the map:
     * 3000 gives zoom 14, while 2000 leaves the zoom as it is.
     */
    public void locPoint(LatLng point, int dis) {
        MapStatus.Builder builder = new MapStatus.Builder();
        if (point != null) {
            builder.target(point);
        }
        if (zoomLevelMap.get(dis) != null) {
            builder.zoom((Float) zoomLevelMap.get(dis));
        }
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Builds the dialog once with a transparent window and reuses it. It is shown only with no
     * fragment or a visible one, though onGetPoiResult dismisses it either way.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(activity);
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setCanceledOnTouchOutside(false);
            Window window = progressDialog.getWindow();
            if(window != null){
                window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
            }
        }
        if(fragment == null || fragment.isVisible()) { progressDialog.show(); }
    }

    public void setOnGetPoiResultListener(OnGetPoiResultListener onGetPoiResultListener) {
        this.onGetPoiResultListener = onGetPoiResultListener;
    }

    public void setOnFirstLocListener(OnFirstLocListener onFirstLocListener) {
        this.onFirstLocListener = onFirstLocListener;
    }

    public interface OnGetPoiResultListener {
        void onGetPoiResult(List<PoiInfo> poiInfos);
        void onNoResultFound();
        void onPoiSearchError();
    }

    public interface OnFirstLocListener {
        void onGetFirstLoc();
    }

    /**
     * values[0] of the orientation sensor is the heading in degrees. The marker is updated only
     * when it moves more than one degree from the previous event, and lastX is updated every
     * event. Example: 90.0 then 90.6 gives no update, then 92.0 (a change of 1.4) sets direction
     * 92.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccelerate)
                    .direction(mCurrentDirection)//指南针方向
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onResume() {
        if(mMapView != null) {
            mMapView.onResume();
        }
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    public void onPause() {
        if(mMapView != null) {
            mMapView.onPause();
        }
        mSensorManager.unregisterListener(this);
    }

    /**
     * Unregisters from EventBus before tearing down the map. After this mMapView is null and
     * further map calls are unsafe.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(mMapView != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        }
    }

}
