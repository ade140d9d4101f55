/*
 * Switches a video player between portrait and fullscreen landscape, and resizes its views once
 * the orientation change arrives. An instance wraps either a VideoSuperPlayer (first constructor)
 * or a QkVideoView with its controller and container (second constructor). Each method uses
 * whichever set it was given. full() changes the window flag, back gesture, requested orientation
 * and shrink/expand icons. onConfigurationChanged or onRecodeVideoConfigurationChanged then
 * rewrite one shared LayoutParams object and apply it. onConfigurationChanged needs the second
 * constructor's fields, and onRecodeVideoConfigurationChanged needs the first's.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.widget.QKVideoMediaController;
import com.bribevan.qiaob.widget.VideoSuperPlayer;

public class QKFullVideoUtils {
    private Activity activity;
    private QKVideoMediaController mediaController;
    private int screenWidth;
    private int screenHeight;
    /**
     * This one object is mutated and reapplied on every resize, so all views given it share the
     * same size instance.
     */
    private RelativeLayout.LayoutParams params;
    private QkVideoView mVideoView;
    private RelativeLayout videoContainer;
    /**
     * Set only by the first constructor; full() checks it for null to decide which controller's
     * icons to toggle.
     */
    private VideoSuperPlayer mVideoViewLayout;

    /**
     * Player-layout mode: mediaController, mVideoView and videoContainer stay null here.
     */
    public QKFullVideoUtils(Activity activity, VideoSuperPlayer videoView) {
        this.mVideoViewLayout = videoView;
        this.activity = activity;
        // Screen size is captured once here and reused by every later resize.
        screenWidth = Utils.getScreenWidth(activity);
        screenHeight = Utils.getScreenHeight(activity);
        // 全屏状态下的宽高
        params = new RelativeLayout.LayoutParams(screenHeight, screenWidth);
    }

    /**
     * Separate view/controller mode: mVideoViewLayout stays null, so full() falls back to
     * mediaController.
     */
    public QKFullVideoUtils(Activity activity, QkVideoView videoView, QKVideoMediaController controller, RelativeLayout layout) {
        this.mVideoView = videoView;
        this.activity = activity;
        this.mediaController = controller;
        this.videoContainer = layout;
        screenWidth = Utils.getScreenWidth(activity);
        screenHeight = Utils.getScreenHeight(activity);
        // 全屏状态下的宽高
        params = new RelativeLayout.LayoutParams(screenHeight, screenWidth);
    }

    /**
     * Decides from the current orientation rather than a stored flag. It returns true when it has
     * just requested landscape and false when it has requested portrait. The rotation takes effect
     * asynchronously, and sizes are applied later by the configuration-change methods.
     */
    public boolean full() {
        boolean expand = true;
        int baseType = activity.getResources().getConfiguration().orientation;
        if (baseType == Configuration.ORIENTATION_PORTRAIT) {
            expand = true;
            ((BaseFragmentActivity) activity).setNeedBackGesture(false);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //隐藏一些控件
            if (mVideoViewLayout != null) {
                // Showing shrink and hiding expand gives the user the control that leads back out
                // of fullscreen.
                mVideoViewLayout.getVideoMediaController().getShrinkImageView().setVisibility(View.VISIBLE);
                mVideoViewLayout.getVideoMediaController().getExpandImageView().setVisibility(View.GONE);
            } else {
                mediaController.getShrinkImageView().setVisibility(View.VISIBLE);
                mediaController.getExpandImageView().setVisibility(View.GONE);
            }
        } else {
            // Any orientation other than portrait, including undefined, is treated as fullscreen
            // and switched back.
            expand = false;
            ((BaseFragmentActivity) activity).setNeedBackGesture(true);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mVideoViewLayout != null) {
                mVideoViewLayout.getVideoMediaController().getShrinkImageView().setVisibility(View.GONE);
                mVideoViewLayout.getVideoMediaController().getExpandImageView().setVisibility(View.VISIBLE);
            } else {
                mediaController.getShrinkImageView().setVisibility(View.GONE);
                mediaController.getExpandImageView().setVisibility(View.VISIBLE);
            }
        }
        return expand;
    }

    /**
     * In landscape the views get width screenHeight and height screenWidth. For example,
     * screenWidth 1080 and screenHeight 1920 give 1920 wide by 1080 high. Any other orientation
     * gives full screen width by the caller's videoHeight.
     */
    public void onConfigurationChanged(Configuration newConfig, int videoHeight) {
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = screenHeight;

            params.height = screenWidth;
        } else {
            params.width = screenWidth;

            params.height = videoHeight;
        }
        // Container and video view receive the same params instance.
        videoContainer.setLayoutParams(params);
        mVideoView.setLayoutParams(params);
    }

    /**
     * Landscape sizes the player and its inner view to realScreenHeight by realfullWidth. Any
     * other orientation delegates, passing realfullWidth as the outer width.
     */
    public void onRecodeVideoConfigurationChanged(Configuration newConfig, int realScreenHeight, int realfullWidth, int autofitWidth, int autofitHeight) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            params.width = realScreenHeight;
            params.height = realfullWidth;

            mVideoViewLayout.getmSuperVideoView().setLayoutParams(params);
            mVideoViewLayout.setLayoutParams(params);
        } else {
            setRecodeVideoViewLaoutParam(realfullWidth, autofitWidth, autofitHeight);

        }
    }

    /**
     * The screenWidth parameter shadows the field. The outer player spans it at the video's
     * height, while the inner view gets its own autofit size centred. For example, 1080 with
     * 800x450 gives a 1080x450 frame with an 800x450 video in its middle.
     */
    private void setRecodeVideoViewLaoutParam(int screenWidth, int videoViewWidth, int videoViewHeight) {
        params.width = screenWidth;
        params.height = videoViewHeight;
        mVideoViewLayout.setLayoutParams(params);
        // A fresh object is needed because the shared params already hold the outer player's size.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(videoViewWidth, videoViewHeight);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoViewLayout.getmSuperVideoView().setLayoutParams(param);
    }
}
