/*
 * Switches a VideoSuperPlayer between a portrait view inside the page and a landscape fullscreen
 * view, and resizes it once the orientation has changed. full picks the direction from the
 * activity's current orientation, then updates the window flags, the requested orientation, the
 * back gesture and the shrink and expand buttons. onConfigurationChanged then sizes the player for
 * the new orientation from the dimensions passed in.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout.LayoutParams;

import com.bribevan.qiaob.base.BaseActivity_New;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.widget.VideoSuperPlayer;

public class FullVideoUtils {
    private VideoSuperPlayer mVideoViewLayout;
    private Activity activity;
    public FullVideoUtils(Activity activity, VideoSuperPlayer mVideoViewLayout){
         this.mVideoViewLayout = mVideoViewLayout;
         this.activity = activity;
    }
    /**
     * The result comes from the current orientation, not from fullState: true when this call went
     * to landscape fullscreen, false when it went back to portrait.
     */
    public boolean full(boolean fullState) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Back gestures are turned off while in fullscreen.
            if(activity instanceof BaseActivity_New){
                ((BaseActivity_New)activity).setNeedBackGesture(false);
            }else if(activity instanceof BaseFragmentActivity){
                ((BaseFragmentActivity)activity).setNeedBackGesture(false);
            }
            fullState = true;
            //设置activity全屏,横向显示
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // In fullscreen only the shrink button shows and in portrait only the expand button,
            // so the visible one leads to the other state.
            mVideoViewLayout.getVideoMediaController().getShrinkImageView().setVisibility(
                    View.VISIBLE);
            mVideoViewLayout.getVideoMediaController().getExpandImageView().setVisibility(View.GONE);
        } else {
            // On leaving fullscreen, a BaseActivity_New gets its back gesture turned on again.
            if(activity instanceof BaseActivity_New){
                ((BaseActivity_New)activity).setNeedBackGesture(true);
            }else if(activity instanceof BaseFragmentActivity){
                ((BaseFragmentActivity)activity).setNeedBackGesture(false);
            }
            fullState = false;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mVideoViewLayout.getVideoMediaController().getShrinkImageView().setVisibility(View.GONE);
            mVideoViewLayout.getVideoMediaController().getExpandImageView().setVisibility(
                    View.VISIBLE);
        }
        return fullState;
    }
    public void onConfigurationChanged(Configuration newConfig, int relativeheight, int relativewidth, int videoheight) {
        // In landscape the portrait measurements swap roles: width becomes relativeheight and
        // height relativewidth, so 1080 wide by 1920 high in portrait gives 1920 by 1080.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoViewLayout.getSuperVideoView().setLayoutParams(
                    new LayoutParams(relativeheight, relativewidth));

            LayoutParams layoutParams =
                    new LayoutParams(relativeheight, relativewidth);

            mVideoViewLayout.setLayoutParams(layoutParams);

        } else {
            // Back in portrait, the player takes the full relative width and the given video
            // height.
            setVideoViewLaoutParam(relativewidth, videoheight);
        }
    }
    private void setVideoViewLaoutParam(int relativeewidth, int videoheight) {

        LayoutParams params = new LayoutParams(relativeewidth, videoheight);
        mVideoViewLayout.setLayoutParams(params);
        LayoutParams params1 = new LayoutParams(relativeewidth, videoheight);
        mVideoViewLayout.getSuperVideoView().setLayoutParams(params1);

    }
}
