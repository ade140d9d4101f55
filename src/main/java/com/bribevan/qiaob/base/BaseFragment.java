/*
 * Abstract fragment base that inflates the subclass layout from setLayoutId and, once the host
 * activity exists, stores it and calls initView, initEvent and initData in that order. It also
 * offers a loading overlay with a timeout. initPostDelay schedules a TimerTask on mTimer, and
 * after outTime that task posts a message to a Handler, which swaps the overlay background and
 * hides the spinner. Subclasses must assign frameLayout, loadingPicContainer, dragonView and
 * myAnimationRotate before calling initLoadingAnim or initPostDelay.
 */
package com.bribevan.qiaob.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.R;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFragment extends Fragment {
	protected Activity activity;
	protected View baseView;
	/**
	 * Timeout in milliseconds: 1000 * 10 gives 10 seconds.
	 */
	protected int outTime = 1000 * 10;
	protected RelativeLayout loadingPicContainer;
	protected Animation myAnimationRotate;
	protected ImageView dragonView;
	protected FrameLayout frameLayout;
	protected Handler handler = null;
	protected Timer mTimer = new Timer();
	protected TimerTask mTimerTask = null;
	protected final int LOADINGG_OUT_TIME = 10;

	public BaseFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout attributes on the layout's root are not applied;
		// getView searches baseView.
		baseView = View.inflate(getActivity(), setLayoutId(), null);
		return baseView;
	}

	/**
	 *
	 * 设置布局ID
	 *
	 */
	protected abstract int setLayoutId();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set before the hooks run so they can use activity; views exist before events are wired,
		// and both exist before data loads.
		activity = getActivity();
		initView();
		initEvent();
		initData();
	}

	/**
	 *
	 * 初始化界面控件
	 *
	 */
	public abstract void initView();

	/**
	 *
	 * 初始化控件事件
	 *
	 */
	public abstract void initEvent();

	/**
	 *
	 * 处理业务逻辑，状态恢复等操作
	 *
	 */
	public abstract void initData();

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cancelling stops a pending timeout from firing after destruction; mTimer is then null,
		// so initPostDelay must run before this.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimerTask = null;
		mTimer = null;
	}

	/**
	 * Adds startFragment over the container resId and records it on the back stack, so Back
	 * removes it; arguments are set only when b is non-null.
	 */
	public void start(int resId,FragmentManager manager,
			Fragment startFragment, Bundle b) {
		if (b != null) {
			startFragment.setArguments(b);
		}
		manager.beginTransaction().addToBackStack(null)
				.add(resId, startFragment).commit();
	}

	protected <V> V getView(int id) {
		// The cast is unchecked, so a mismatched type fails at the caller with ClassCastException;
		// valid only after onCreateView set baseView.
		return (V) baseView.findViewById(id);
	}

	protected void initLoadingAnim() {
		frameLayout.setBackgroundResource(R.drawable.background_meeting_info);
		frameLayout.setVisibility(View.VISIBLE);
		loadingPicContainer.setVisibility(View.VISIBLE);
		dragonView.startAnimation(myAnimationRotate);
	}

	/**
	 * 初始化mTimerTask，用户超时掉用。
	 **/
	protected void initPostDelay() {
		// Bound to the looper of the thread calling initPostDelay, so the view changes run there
		// rather than on the timer's thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == LOADINGG_OUT_TIME) {
					frameLayout.setBackgroundResource(R.drawable.chao_shi_jia_zai);
					loadingPicContainer.setVisibility(View.GONE);
				}
			}
		};
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = LOADINGG_OUT_TIME;
				handler.sendMessage(msg);
			}
		};

		mTimer.schedule(mTimerTask, outTime);
	}
}
