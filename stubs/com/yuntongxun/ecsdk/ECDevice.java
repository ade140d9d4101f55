// Plain stand-in for the Yuntongxun ECSDK: entry point to the SDK managers.
package com.yuntongxun.ecsdk;

public class ECDevice {
    private static final ECGroupManager GROUP_MANAGER = new ECGroupManager();

    public static ECGroupManager getECGroupManager() { return GROUP_MANAGER; }
}
