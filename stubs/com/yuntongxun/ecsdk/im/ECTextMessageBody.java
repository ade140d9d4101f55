// Plain stand-in for the Yuntongxun ECSDK: the text of a message.
package com.yuntongxun.ecsdk.im;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECTextMessageBody extends ECMessageBody {
    private final String message;

    public ECTextMessageBody(String message) { this.message = message; }

    public String getMessage() { return message; }
}
