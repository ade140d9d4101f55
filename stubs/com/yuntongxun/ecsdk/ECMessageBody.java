// Plain stand-in for the Yuntongxun ECSDK: the content of a message.
package com.yuntongxun.ecsdk;

public abstract class ECMessageBody {
}
