/*
 * WebChromeClient that drives a BaseLoadActivity's loading animation. A page title containing
 * "无法打开" or "404" starts the timeout animation. Otherwise, progress above 80 ends the loading
 * animation. Both paths cancel the activity's timer task, and for other activities nothing extra
 * happens.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ErrorHandleWebChromeClient extends WebChromeClient {
    private Activity activity;
    /**
     * Starts true, so progress above 80 can end loading even before any title arrives.
     */
    private boolean success = true;

    public ErrorHandleWebChromeClient(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Example: the title "404 Not Found" leaves success false, so later progress is ignored
        // until a title without either marker arrives.
        success = false;
        if (title.contains("无法打开") || title.contains("404")) {
            if (activity instanceof BaseLoadActivity) {
                ((BaseLoadActivity) activity).outOfTimeAnim();
                ((BaseLoadActivity) activity).cancelTimeTask();
            }
        } else{
            success = true;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if(success) {
            if (newProgress > 80) {
                if (activity instanceof BaseLoadActivity) {
                    ((BaseLoadActivity) activity).finishLoadingAnim();
                    ((BaseLoadActivity) activity).cancelTimeTask();
                }
            }
        }
    }

}
