// Plain stand-in for the Baidu location SDK: the options are accepted; only the scan span is used.
package com.baidu.location;

public class LocationClientOption {
    int span;

    public void setCoorType(String type) {}

    public void setIsNeedAddress(boolean need) {}

    public void setOpenGps(boolean open) {}

    public void setScanSpan(int ms) { span = ms; }
}
