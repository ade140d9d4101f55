package com.bribevan.qiaob.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * JsBridge client that tells its listener when a page starts loading, and shows the timeout view
 * of a loading screen when the page itself fails to load.
 */
public class ErrorHandleWebClient extends BridgeWebViewClient {
    private final Activity activity;
    private OnOverrideUrlListener onOverrideUrlListener;

    public interface OnOverrideUrlListener {
        void onOverrideUrl();
    }

    public ErrorHandleWebClient(Activity activity, BridgeWebView webView) {
        super(webView);
        this.activity = activity;
    }

    public void setOnOverrideUrlListener(OnOverrideUrlListener onOverrideUrlListener) {
        this.onOverrideUrlListener = onOverrideUrlListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (onOverrideUrlListener != null) onOverrideUrlListener.onOverrideUrl();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && activity instanceof BaseLoadActivity) {
            ((BaseLoadActivity) activity).outOfTimeAnim();
            ((BaseLoadActivity) activity).cancelTimeTask();
        }
    }
}
