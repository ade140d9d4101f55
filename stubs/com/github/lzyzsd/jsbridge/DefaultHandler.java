// Stand-in for JsBridge (com.github.lzyzsd:jsbridge) DefaultHandler: answers a message no handler
// was named for.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("DefaultHandler response data");
    }
}
