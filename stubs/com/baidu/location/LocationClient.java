// Plain stand-in for the Baidu location SDK: start() reports one fix from the system properties baidu.location.lat/baidu.location.lng, else a "no location" fix (coordinates 4.9E-324) as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private BDLocation last;

    public LocationClient(Context context) {}

    public void setLocOption(LocationClientOption option) {}

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation l = new BDLocation();
            String lat = System.getProperty("baidu.location.lat"), lng = System.getProperty("baidu.location.lng");
            if (lat != null && lng != null) {
                l.latitude = Double.parseDouble(lat);
                l.longitude = Double.parseDouble(lng);
                last = l;
            }
            for (BDLocationListener x : new ArrayList<>(listeners)) x.onReceiveLocation(l);
        });
    }

    public void stop() { started = false; }

    public boolean isStarted() { return started; }

    public BDLocation getLastKnownLocation() { return last; }
}
