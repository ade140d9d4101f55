// Plain stand-in for the Baidu location SDK: one location fix as LocationClient reports it.
package com.baidu.location;

public class BDLocation {
    double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
    String addr;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return 0; }

    public String getCountry() { return null; }

    public String getAddrStr() { return addr; }
}
