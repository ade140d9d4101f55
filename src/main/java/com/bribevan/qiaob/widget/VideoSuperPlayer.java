package com.bribevan.qiaob.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.cydarex.playsdk.QkMediaPlayer;

/**
 * Player of a recorded video: a QkVideoView (the super video view) in the middle and a
 * VideoMediaController at the bottom, shown from loadAndPlay on. When the video is prepared
 * VideoParamsReset gets its size; when it ends or fails VideoPlayCallbackImpl.onPlayFinish is
 * called. The callback must be set before loadAndPlay.
 */
public class VideoSuperPlayer extends RelativeLayout {
    private final QkVideoView mSuperVideoView;
    private final VideoMediaController mediaController;
    private VideoPlayCallbackImpl videoPlayCallback;
    private VideoParamsReset videoParamsReset;

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSuperVideoView = new QkVideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mSuperVideoView, videoParams);
        mediaController = new VideoMediaController(context, this);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mediaController, barParams);
        mediaController.setVisibility(GONE);
        mSuperVideoView.setQkVideoMediaController(mediaController);
        mSuperVideoView.setOnVideoTouchListener(mSuperVideoView);
        mSuperVideoView.setOnPreparedListener(mp -> {
            if (videoParamsReset != null) {
                videoParamsReset.setVideoParams(mp.getVideoWidth(), mp.getVideoHeight());
            }
        });
        mSuperVideoView.setOnCompletionListener(mp -> videoPlayCallback.onPlayFinish());
    }

    /**
     * Plays the url on the given player from seekTime (ms), with the control bar showing progress.
     */
    public void loadAndPlay(String url, int seekTime, MediaPlayer mediaPlayer) {
        mSuperVideoView.setVideoPath(url, new QkMediaPlayer(mediaPlayer));
        mSuperVideoView.seekTo(seekTime);
        start();
        mediaController.setVisibility(VISIBLE);
        mediaController.stopUpdateTimer();
        mediaController.startUpdateTimer();
    }

    public void start() {
        mSuperVideoView.start();
        mediaController.setPlayState(VideoMediaController.PlayState.PLAY);
    }

    public void pause() {
        mSuperVideoView.pause();
        mediaController.setPlayState(VideoMediaController.PlayState.PAUSE);
    }

    public boolean isPlaying() {
        return mSuperVideoView.isPlaying();
    }

    /**
     * Ends the video and hides the control bar.
     */
    public void close() {
        release();
        mediaController.stopShowController();
    }

    public void release() {
        mSuperVideoView.release(true);
    }

    public VideoMediaController getVideoMediaController() {
        return mediaController;
    }

    public QkVideoView getSuperVideoView() {
        return mSuperVideoView;
    }

    public QkVideoView getmSuperVideoView() {
        return mSuperVideoView;
    }

    VideoPlayCallbackImpl getVideoPlayCallback() {
        return videoPlayCallback;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        this.videoPlayCallback = videoPlayCallback;
    }

    public void setVideoParamsReset(VideoParamsReset videoParamsReset) {
        this.videoParamsReset = videoParamsReset;
    }

    public void setOpenDoubleClick(boolean openDoubleClick) {
        mSuperVideoView.setOpenDoubleClick(openDoubleClick);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mSuperVideoView.setOnDoubleClickListener(listener::onDoubleClick);
    }

    public interface VideoPlayCallbackImpl {
        void onSwitchPageType();

        void onPlayFinish();

        void showOrHideTitle(int visibility);

        void onVideoPlay();

        void onSoundClick();

        void onBarrageButtonClick(VideoMediaController.BarrageState barrageState);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface VideoParamsReset {
        void setVideoParams(int videoWidth, int videoHeight);
    }
}
