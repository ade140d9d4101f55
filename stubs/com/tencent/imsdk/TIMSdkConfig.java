// Plain stand-in for the Tencent IM SDK (3.x API): SDK settings, accepted and unused.
package com.tencent.imsdk;

public class TIMSdkConfig {
    public TIMSdkConfig(int appId) {}

    public TIMSdkConfig enableLogPrint(boolean enable) { return this; }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) { return this; }

    public TIMSdkConfig enableCrashReport(boolean enable) { return this; }
}
