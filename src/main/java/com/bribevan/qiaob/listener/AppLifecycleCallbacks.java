/*
 * Counts started activities to detect switches between foreground and background. On a return to
 * the foreground it relaunches SplashActivity, but only when oldTime is non-zero and at least
 * DURATION old.
 */
package com.bribevan.qiaob.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.bribevan.qiaob.activity.SplashActivity;

/**
 * 生命周期管理回调类
 *
 */
public class AppLifecycleCallbacks implements
				Application.ActivityLifecycleCallbacks {

	private int activityNum = 0;
	private static final long DURATION = 1000 * 60 * 60 * 6;
	public static long oldTime = 0;
	@Override
	public void onActivityCreated(Activity activity,
			Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity,
			Bundle outState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		//切到前台
		if (activityNum++ == 0) {
			Log.v("i", "切到前台");
			// An oldTime of 0 skips the check. With oldTime set seven hours ago, the gap exceeds
			// the six-hour DURATION of 21,600,000 ms and the splash screen opens, unless the
			// starting activity is SplashActivity itself.
			if (oldTime != 0 && System.currentTimeMillis() - oldTime >= DURATION ) {
				if (activity instanceof SplashActivity) return;
				SplashActivity.start(activity,true);
			}
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		//切后台
		if (--activityNum == 0) {
			Log.v("i", "切到后台");
		}
	}

}
