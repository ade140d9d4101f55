/*
 * Base activity that shows a loading screen with a spinning image while a subclass fetches data,
 * swaps in a timeout image after five seconds, and reloads when the network returns. A subclass
 * calls initLoadView with its content view, then initLoadingAnim and initPostDelay to start the
 * spin and arm the timeout. When data arrives it calls finishLoadingAnim; that does not stop the
 * timer, so cancelTimeTask is also needed. The timeout runs on the Timer thread and is handed to a
 * Handler, which calls outOfTimeAnim. Tapping the timeout image reloads and restarts both the spin
 * and the timer. A connectivity receiver registered in initVariables calls reloadData, and
 * onDestroy unregisters it and stops the timer and handler.
 */
package com.bribevan.qiaob.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.InternetUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseLoadActivity extends BaseFragmentActivity {
    protected LoadViewHolder loadViewHolder;
    protected Animation myAnimationRotate;
    protected InternetReceiver netStateBroadcastReceiver;
    private boolean hasRegister;
    protected View loadRootView;
    protected View successView;
    /**
     * 加载超时时间
     */
    private int outTime = 5000;
    private Handler handler = null;
    /**
     * Created with the activity; once cancelTimeTask nulls it, initPostDelay schedules nothing,
     * because a cancelled Timer cannot take new tasks.
     */
    protected Timer mTimer  =  new  Timer();
    protected TimerTask mTimerTask  =  null;
    /**
     * 加载超时信号
     */
    private final int LOADINGG_OUT_TIME = 10;
    private int drawableID = -1;
    /**
     * Makes the receiver ignore its first broadcast, which arrives right after registration
     * because CONNECTIVITY_ACTION is a sticky broadcast.
     */
    private boolean firstRun = true;

    @Override
    public void initVariables() {
        // hasRegister stops a repeated initVariables from registering a second receiver; the
        // handler, however, is recreated on each call.
        if (!hasRegister) {
            registerBroadcastReceiver();
        }
        // Bound to the Looper of the thread running initVariables, normally the main thread, so
        // outOfTimeAnim can touch views even though the Timer posts from its own thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == LOADINGG_OUT_TIME) {
                    outOfTimeAnim();
                }
            }
        };
    }
    /**
     *
     * @param successView:供初始加载完成后显示的View
     */
    protected void initLoadView(View successView) {
        this.successView = successView;
        loadRootView = findViewById(R.id.defaultLoadingAnim);
        loadViewHolder = new LoadViewHolder(loadRootView);
        // INVISIBLE hides the content but keeps its layout space until finishLoadingAnim shows it.
        successView.setVisibility(View.INVISIBLE);
        loadRootView.setVisibility(View.VISIBLE);
        loadViewHolder.ivBackground.setImageResource(R.drawable.background_meeting_info);
        // The animation is loaded here, so initLoadingAnim must not run before initLoadView.
        myAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.rotete_action);
        loadViewHolder.ivBackground.setVisibility(View.VISIBLE);
        loadRootView.setVisibility(View.VISIBLE);
    }

    protected void initLoadingAnim() {
        loadViewHolder.earth.setVisibility(View.VISIBLE);
        loadViewHolder.dragon.setVisibility(View.VISIBLE);
        // A background set through changeLoaingAnimBackGround only shows from the next call here;
        // -1 keeps the current image.
        if(drawableID != -1){
            loadViewHolder.ivBackground.setImageResource(drawableID);
        }
        LinearInterpolator interpolator = new LinearInterpolator();
        myAnimationRotate.setInterpolator(interpolator);
        loadViewHolder.dragon.startAnimation(myAnimationRotate);
    }

    protected void changeLoaingAnimBackGround(int id){
        drawableID = id;
    }

    /**
     * Leaves the timer running; without cancelTimeTask the timeout can still fire later and change
     * the now hidden background.
     */
    protected void finishLoadingAnim() {
        loadViewHolder.dragon.clearAnimation();
        successView.setVisibility(View.VISIBLE);
        loadViewHolder.ivBackground.setVisibility(View.GONE);
        loadViewHolder.dragon.setVisibility(View.GONE);
        loadViewHolder.earth.setVisibility(View.GONE);
        loadRootView.setVisibility(View.GONE);
    }

    public void outOfTimeAnim() {
        // The loading root stays visible showing the timeout image, which becomes the tap target
        // for a retry.
        loadViewHolder.ivBackground.setImageResource(R.drawable.chao_shi_jia_zai);
        loadViewHolder.ivBackground.setOnClickListener(onClickListener);
        loadViewHolder.dragon.clearAnimation();
        loadViewHolder.dragon.setVisibility(View.GONE);
        loadViewHolder.earth.setVisibility(View.GONE);
    }

    protected void initPostDelay() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = LOADINGG_OUT_TIME;
                // handler is null after onDestroy, so a timer task that fires late posts nothing.
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        };
        // Fires once after outTime milliseconds, 5000 by default; after cancelTimeTask mTimer is
        // null and no timeout is armed.
        if(mTimer != null)
            mTimer.schedule(mTimerTask, outTime);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry order: start the reload, restart the spin, then arm a new five-second timeout.
            reloadData();
            initLoadingAnim();
            initPostDelay();
        }
    };

    class LoadViewHolder {
        ImageView ivBackground;
        ImageView dragon;
        ImageView earth;

        LoadViewHolder(View view) {
            ivBackground = (ImageView) view.findViewById(R.id.ivBackground);
            dragon = (ImageView) view.findViewById(R.id.dragon);
            earth = (ImageView) view.findViewById(R.id.earth);
        }
    }

    /**
     * 注册网络监听广播
     */
    private void registerBroadcastReceiver() {
        hasRegister = true;
        netStateBroadcastReceiver = new InternetReceiver();
        IntentFilter exit_filter;
        exit_filter = new IntentFilter();
        exit_filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netStateBroadcastReceiver, exit_filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver exists, since unregisterReceiver throws
        // IllegalArgumentException for a receiver it does not know.
        if (netStateBroadcastReceiver != null) {
            hasRegister = false;
            unregisterReceiver(netStateBroadcastReceiver);
            netStateBroadcastReceiver = null;
        }
        cancelTimeTask();
        if (handler != null) {
            // Dropping all messages discards a timeout already queued but not yet handled.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    protected void cancelTimeTask() {
        if(mTimer != null){
            // Timer.cancel discards pending tasks; mTimer is nulled because a cancelled Timer
            // cannot be scheduled again, and initPostDelay checks for that null.
            mTimer.cancel();
            mTimerTask = null;
            mTimer = null;
        }
    }

    protected class InternetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (firstRun) {
                firstRun = false;
            } else {
                // 如果网络连接可以，则重新刷新数据
                if (InternetUtils.isNetworkAvailable(mContext)) {
                    // Runs on the main thread, where a receiver registered without a Handler gets
                    // onReceive; any connectivity change after the first triggers it while the
                    // network is available.
                    reloadData();
                }
            }
        }
    }

    protected abstract void reloadData();

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {

    }
}
