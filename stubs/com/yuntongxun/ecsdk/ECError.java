// Plain stand-in for the Yuntongxun ECSDK: the status of a call; 200 is success.
package com.yuntongxun.ecsdk;

public class ECError {
    public int errorCode;
    public String errorMsg;

    public ECError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
