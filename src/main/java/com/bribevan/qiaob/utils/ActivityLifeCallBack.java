/*
 * Logs every activity lifecycle transition in the app once an instance is registered with
 * Application.registerActivityLifecycleCallbacks. Each of the seven callbacks writes one line
 * through LogUtil.e and keeps no state. The number in each message labels the callback, so a log
 * reader can follow one activity from creation to destruction.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifeCallBack implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The Bundle is not logged; on a fresh start it is null. The package name and local class
        // name are joined with no separator.
        LogUtil.e("---------------------> onActivityCreated  1  " + activity.getPackageName() + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.e("---------------------> onActivityStarted  2  " + activity.getPackageName() + activity.getLocalClassName());
    }


    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.e("---------------------> onActivityResumed  3  "+activity.getPackageName()+activity.getLocalClassName());
    }


    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.e("---------------------> onActivityPaused  4  "+activity.getPackageName()+activity.getLocalClassName());
    }


    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.e("---------------------> onActivityStopped  5  " + activity.getPackageName() + activity.getLocalClassName());
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Android may call this before or after onActivityStopped, so number 6 labels the callback
        // rather than fixing its order.
        LogUtil.e("---------------------> onActivitySaveInstanceState  6  "+activity.getPackageName()+activity.getLocalClassName());
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.e("---------------------> onActivityDestroyed  7  "+activity.getPackageName()+activity.getLocalClassName());
    }
}
