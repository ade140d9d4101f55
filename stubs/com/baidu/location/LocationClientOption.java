// Plain stand-in for the Baidu location SDK: the options are accepted and have no effect.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String type) {}

    public void setIsNeedAddress(boolean need) {}

    public void setOpenGps(boolean open) {}

    public void setScanSpan(int ms) {}
}
