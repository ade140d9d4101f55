// Plain stand-in for the Baidu location SDK: start() reports a fix from the system properties baidu.location.lat/baidu.location.lng (and baidu.location.addr), else a "no location" fix (coordinates 4.9E-324) as the SDK does; with a scan span of 1000 ms or more it reports again each span until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private boolean started;
    private int span;
    private BDLocation last;

    public LocationClient(Context context) {}

    public void setLocOption(LocationClientOption option) { span = option.span; }

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    private void report() {
        if (!started) return;
        BDLocation l = new BDLocation();
        String lat = System.getProperty("baidu.location.lat"), lng = System.getProperty("baidu.location.lng");
        if (lat != null && lng != null) {
            l.latitude = Double.parseDouble(lat);
            l.longitude = Double.parseDouble(lng);
            l.addr = System.getProperty("baidu.location.addr");
            last = l;
        }
        for (BDLocationListener x : new ArrayList<>(listeners)) x.onReceiveLocation(l);
        if (span >= 1000) handler.postDelayed(report, span);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() { return started; }

    public BDLocation getLastKnownLocation() { return last; }
}
