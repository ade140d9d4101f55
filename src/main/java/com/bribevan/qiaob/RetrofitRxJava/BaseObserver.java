/*
 * Shows a loading dialog while an RxJava request is subscribed, and on completion or error
 * disposes the subscription and hides the dialog. onNext does nothing here. onError also counts
 * HTTP errors whose message mentions a connect timeout and shows a toast once enough of them pile
 * up within a short window.
 */
package com.bribevan.qiaob.RetrofitRxJava;

import android.app.Activity;
import android.os.SystemClock;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.view.LoadingDialog;
import com.brivoza.abroads.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * 基类观察者
 */
public class BaseObserver<T> implements Observer<T> {
    private Disposable disposable = null;
    private boolean showProgress;
    private Activity activity;
    private LoadingDialog loadingDialog = null;

    public BaseObserver(Activity activity, boolean showProgress) {
        this.showProgress = showProgress;
        this.activity = activity;
        if (showProgress) {
            // The dialog is only created when showProgress is set, so later calls to show can rely
            // on it being non-null under that flag.
            loadingDialog = new LoadingDialog(activity);
        }
    }

    private void clear() {
        if (disposable != null) {
            disposable.dispose();
        }
        // The dialog is not dismissed once the activity is finishing or destroyed, because its
        // window may already be gone.
        if (showProgress && loadingDialog != null && !activity.isDestroyed() && !activity.isFinishing())
            loadingDialog.dismiss();

    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (showProgress && !activity.isDestroyed() && !activity.isFinishing())
            loadingDialog.show();
    }

    @Override
    public void onNext(T result) {
    }

    /**
     * 连接超时累计5次以上吐司提醒，距上次记录时间超过5秒则重新开始计数
     */
    private long oldTime;
    /**
     * The counter and timestamp are instance fields, so each observer keeps its own tally,
     * starting at zero.
     */
    private int fail_num = 0;

    @Override
    public void onError(Throwable e) {
        clear();
        if (e instanceof HttpException && e.getMessage() != null && e.getMessage().contains("ConnectTimeoutException")) {
            if (fail_num >= 5) {//超时次数达到5次，提示用户
                ToastUtil.showToast(App.applicationContext, "服务器超时无响应");
                fail_num = 0;
                oldTime = SystemClock.elapsedRealtime();
            } else {
                // Trace: oldTime starts at 0, so the first five timeouts only raise fail_num to 5,
                // and the sixth shows the toast and starts the 5000 ms window. After that, a
                // timeout more than 5 s past the last reset restarts the count at 1, because
                // oldTime moves only on a reset.
                if (oldTime == 0 || SystemClock.elapsedRealtime() - oldTime < 5000) {//未超过5秒，fail_num++
                    fail_num++;
                } else {//距上次记录超过5秒，重新计数
                    oldTime = SystemClock.elapsedRealtime();
                    fail_num = 1;
                }
            }
        }
    }

    @Override
    public void onComplete() {
        clear();
    }
}
