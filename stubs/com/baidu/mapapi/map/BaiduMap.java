// Plain stand-in for the Baidu map SDK: keeps overlays and listeners; nothing is drawn, and the empty map reports itself loaded at once.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap() {}

    public void setMyLocationEnabled(boolean enabled) {}

    public void setMyLocationData(MyLocationData data) {}

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {}

    public void animateMapStatus(MapStatusUpdate update) {}

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.create();
        overlays.add(o);
        return o;
    }

    public void showInfoWindow(InfoWindow window) {}

    public void clear() { overlays.clear(); }

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMapClickListener(OnMapClickListener listener) { onMapClickListener = listener; }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClickListener = listener; }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
