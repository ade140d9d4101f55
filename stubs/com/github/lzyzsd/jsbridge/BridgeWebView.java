// Stand-in for JsBridge (com.github.lzyzsd:jsbridge) BridgeWebView. The page calls
// WebViewJavascriptBridge.callHandler(name, data, callback) or send(data, callback); the message
// comes in through a JavaScript interface and goes to the handler registered under that name (the
// default handler for send); CallBackFunction.onCallBack answers the page's callback.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "function call(h,d,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + "if(d!=null&&typeof d!='string')d=JSON.stringify(d);JsBridgeNative.send(h,d==null?null:d,id);}"
            + "window.WebViewJavascriptBridge={callHandler:call,send:function(d,cb){call(null,d,cb);},"
            + "init:function(){},registerHandler:function(){},"
            + "_callback:function(id,d){var cb=cbs[id];delete cbs[id];if(cb)cb(d);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String handlerName, final String data, final String callbackId) {
                post(() -> handle(handlerName, data, callbackId == null || callbackId.isEmpty() ? null
                        : response -> evaluateJavascript("WebViewJavascriptBridge._callback("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")", null)));
            }
        }, "JsBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Hands a message from the page to the handler registered under handlerName (null: the default handler). */
    public void handle(String handlerName, String data, CallBackFunction function) {
        BridgeHandler h = handlerName == null ? defaultHandler : handlers.get(handlerName);
        if (h != null) h.handler(data, function != null ? function : response -> { });
    }
}
