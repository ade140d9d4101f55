/*
 * Starts a single Baidu LocationClient that requests a fix every second, and rebroadcasts accepted
 * fixes. Each accepted fix updates the global App coordinates and country and is posted on
 * EventBus as a BDLocation. Fixes are thinned to at most one every two seconds. pause and resume
 * stop and restart the client, and both do nothing before init.
 */
package com.bribevan.qiaob.baidu;

import android.content.Context;

import com.brivoza.abroads.App;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位类, 将接收到的位置通过EventBus分发
 */
public class Locator implements BDLocationListener {

    /**
     * Static, shared by all the static helpers; it is null until init runs.
     */
    private static LocationClient mLocClient;

    private static Locator locator;

    /**
     * Starts locating at once, with Baidu bd09ll coordinates and address lookup so
     * getInstantAddress has text to return.
     */
    private Locator(Context mContext) {
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");   // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setScanSpan(1000);   // 设置定位间隔(毫秒)
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Only the first call creates the client; later calls ignore their context.
     */
    public static void init(Context context) {
        if(locator == null) {
            locator = new Locator(context);
        }
    }

    public static void pause() {
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }
    public static void resume() {
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.start();
        }
    }

    /**
     * Needs init first. Returns "" when there is no last known location.
     */
    public static String getInstantAddress() {
        return mLocClient.getLastKnownLocation() != null
                ? mLocClient.getLastKnownLocation().getAddrStr()
                : "";
    }

    private long oldTime = 0;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            // 两次分发之间至少间隔2秒
            if(oldTime == 0 || System.currentTimeMillis() - oldTime > 2000) {
                oldTime = System.currentTimeMillis();
                App.latitude = bdLocation.getLatitude();
                App.longitude = bdLocation.getLongitude();
                App.country = bdLocation.getCountry();
                EventBus.getDefault().post(bdLocation);
            }
        }
    }

}
