/*
 * Plays a video full screen in landscape from a URL passed in the intent, starting near the
 * position it was given. Vertical drags on the left half of the screen change window and system
 * brightness; drags on the right half change the music stream volume, each with an overlay showing
 * the new level. Every exit goes through finish, which returns the current playback position with
 * result code 11; finish is reached from the back button, from the end of playback, and from the
 * controller's page-turn action. The controller and video view are linked in initView, and the
 * controller drives play and pause back through this activity.
 */
package com.bribevan.qiaob.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.QKVideoMediaController;
import com.cydarex.playsdk.IMediaPlayer;

public class FullVideoActivity extends BaseActivity implements View.OnClickListener,
        IMediaPlayer.OnCompletionListener, QKVideoMediaController.MediaControlImpl {

    /**
     * Vertical travel in pixels a drag must reach before it is treated as a brightness or volume
     * gesture.
     */
    private static final int THRESHOLD = 50;
    private QkVideoView mVideoView;
    private QKVideoMediaController videoMediaController;
    private TextView videoTitle;
    private ImageView backButton;

    /**
     * Read once in initView; the width splits the screen into brightness and volume halves, and
     * the height scales the drag distance.
     */
    private int screenWidth;
    private int screenHeight;
    private float mDownX;
    private float mDownY;
    /**
     * Per-gesture mode flags, all reset on ACTION_DOWN; at most one mode turns on per gesture and
     * it stays for the whole drag.
     */
    private boolean mNeedChangeVolume;
    private boolean mNeedChangeBrightness;
    private boolean mWriteSettingsRequested;

    private LinearLayout mChangeBrightness;
    private ProgressBar mChangeBrightnessProgress;
    private LinearLayout mChangeVolume;
    private ProgressBar mChangeVolumeProgress;
    private AudioManager mAudioManager;
    /**
     * Starting values captured when the mode is chosen; each move is applied relative to these
     * rather than adding up step by step.
     */
    private float mGestureDownBrightness;
    private int mGestureDownVolume;
    private String videoUrl;
    private String title;
    private int position;

    @Override
    public void initVariables() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //不使用侧滑返回手势
        setNeedBackGesture(false);
        videoUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        //跳转到之前记录的播放位置, offset表示开始播放的位置与0的差值
        int offset = 1000;
        // Example: an extra of 5000 seeks to 6000 ms; a missing extra seeks to 1000 ms.
        position = getIntent().getIntExtra("position", 0) + offset;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_full_video);
        screenHeight = Utils.getScreenHeight(this);
        screenWidth = Utils.getScreenWidth(this);
        // Audio focus for the music stream is requested without a listener, so focus changes are
        // not acted on here.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            //获取音频焦点
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mChangeBrightness = findViewById(R.id.change_brightness);
        mChangeBrightnessProgress = findViewById(R.id.change_brightness_progress);
        videoMediaController = findViewById(R.id.vmc_video_controller);
        mChangeVolume = findViewById(R.id.change_volume);
        mChangeVolumeProgress = findViewById(R.id.change_volume_progress);
        mVideoView = findViewById(R.id.qk_video_view);
        mVideoView.setOnClickListener(this);
        videoMediaController = findViewById(R.id.vmc_video_controller);
        videoTitle = findViewById(R.id.tv_video_title);
        backButton = findViewById(R.id.iv_back_button);
        videoMediaController.setQkVideoView(mVideoView);
        videoMediaController.setTitleView(videoTitle);
        mVideoView.setOnCompletionListener(this);
        videoMediaController.setMediaControl(this);
        backButton.setOnClickListener(this);
        videoTitle.setText(title);
        if (!TextUtils.isEmpty(videoUrl)) {
            //设置视频地址
            mVideoView.setVideoPath(videoUrl);
        }
        // Playback is started before the seek to the saved position.
        playVideo();
        //跳转到之前记录的播放位置
        mVideoView.seekTo(position);
        // Paired with stopUpdateTimer in onDestroy.
        videoMediaController.startUpdateTimer();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming restarts playback, matching the pause in onPause.
        playVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the controller's timer is stopped.
        mVideoView.release(true);
        videoMediaController.stopUpdateTimer();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs before onDestroy, so the video view has not been released yet when its position is
        // read.
        Intent intent = new Intent();
        //将播放的位置放入Intent中
        intent.putExtra("position", mVideoView.getCurrentPosition());
        setResult(11, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(mVideoView)) {
            videoMediaController.onTouchVideoController();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float mOffsetY;
        float x = ev.getX();
        float y = ev.getY();
        int volume;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mNeedChangeVolume = false;
                mNeedChangeBrightness = false;
                mWriteSettingsRequested = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mOffsetY = y - mDownY;
                if (!mNeedChangeVolume && !mNeedChangeBrightness) {
                    // Example: a 30px vertical drag changes nothing; once it reaches 50px, the
                    // side where the finger first went down picks the mode, and that choice is not
                    // revisited.
                    if (Math.abs(mOffsetY) >= THRESHOLD) {
                        if (mDownX < screenWidth * 0.5f) {
                            mNeedChangeBrightness = true;
                            // The window brightness is negative when no override is set, so it is
                            // clamped to 0 as the starting point.
                            mGestureDownBrightness = Math.max(0f, getWindow().getAttributes().screenBrightness);
                        } else {
                            mNeedChangeVolume = true;
                            mGestureDownVolume = getVolume();
                        }
                    }
                }
                if (mNeedChangeBrightness) {
                    // Before M this branch does nothing, so the brightness gesture has no effect
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean b = Settings.System.canWrite(this);
                        // Without write-settings permission the settings screen is opened, once
                        // per gesture.
                        if (!b) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            Uri uri = Uri.parse("package:" + getPackageName());
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The flag keeps later move events of the same drag from opening the
                            // settings screen again.
                            if (!mWriteSettingsRequested) startActivityForResult(intent, 0);
                            mWriteSettingsRequested = true;
                        } else {
                            // Negated so that an upward drag, which has a negative y offset,
                            // raises the brightness.
                            mOffsetY = -mOffsetY;
                            // Example: a screen height of 1080 and a 360px upward drag give
                            // 3*360/1080 = 1.0, so a third of the screen height covers the full
                            // range before clamping to 0..1.
                            float offsetPercent = 3 * mOffsetY / screenHeight;
                            float percent = mGestureDownBrightness + offsetPercent;
                            if (percent < 0) {
                                percent = 0;
                            } else if (percent > 1) {
                                percent = 1;
                            }
                            WindowManager.LayoutParams attributes = getWindow().getAttributes();
                            attributes.screenBrightness = percent;
                            getWindow().setAttributes(attributes);
                            //整数范围0~255, 用来设置系统的亮度值;
                            int brightnessValue = (int) (percent * 255);
                            saveBrightness(getContentResolver(), brightnessValue);
                            //显示亮度进度
                            showChangeBrightness(brightnessValue);
                        }
                    }
                }
                if (mNeedChangeVolume) {
                    volume = getMaxVolume();
                    // Example: max volume 15, screen height 1080 and a 120px upward drag give
                    // 3*120*15/1080 = 5 steps; the int cast truncates toward zero.
                    float offsetVolume = 3 * (-mOffsetY) * volume / screenHeight;
                    int newVolume = mGestureDownVolume + (int) offsetVolume;

                    if (newVolume < 0) {
                        newVolume = 0;
                    } else if (newVolume > volume) {
                        newVolume = volume;
                    }
                    setVolume(newVolume);
                    //将声音换成百分比数值显示
                    showChangeVolume((int) (newVolume * 100f / volume));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a gesture the release is consumed without reaching the children, so the
                // video view's click handler does not also toggle the controller.
                if (mNeedChangeBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (mNeedChangeVolume) {
                    hideChangeVolume();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 播放器音量获取
     */
    public int getVolume() {
        if (mAudioManager != null) {
            //返回当前音频设备的音量。
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 修改系统亮度值
     */
    public static void saveBrightness(ContentResolver resolver, int brightness) {
        //设置为禁用自动调节模式
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        //修改系统亮度值
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        resolver.notifyChange(uri, null);
    }

    /**
     * 播放器最大音量获取
     */
    public int getMaxVolume() {
        if (mAudioManager != null) {
            //返回音频流的最大音量。
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * 播放器设置音量
     */
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            // A flags value of 0 changes the volume without showing the system volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * Brightness passes a 0–255 value to its progress bar, while volume passes a percentage.
     */
    protected void showChangeBrightness(int newBrightnessProgress) {
        mChangeBrightness.setVisibility(View.VISIBLE);
        mChangeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    protected void showChangeVolume(int newVolumeProgress) {
        mChangeVolume.setVisibility(View.VISIBLE);
        mChangeVolumeProgress.setProgress(newVolumeProgress);
    }

    protected void hideChangeVolume() {
        mChangeVolume.setVisibility(View.GONE);
    }

    protected void hideChangeBrightness() {
        mChangeBrightness.setVisibility(View.GONE);
    }

    private void playVideo() {
        videoMediaController.setPlayState(QKVideoMediaController.PlayState.PLAY);
        mVideoView.start();
    }

    private void pauseVideo() {
        videoMediaController.setPlayState(QKVideoMediaController.PlayState.PAUSE);
        mVideoView.pause();
    }

    /**
     * Ending playback reports the final position through finish.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        //播放结束关闭页面
        finish();
    }

    @Override
    public void onBarrageButtonClick(QKVideoMediaController.BarrageState barrageState) {
    }

    /**
     * The controller reports the state it wants; anything other than PAUSE resumes playback.
     */
    @Override
    public void onPlayTurn(QKVideoMediaController.PlayState playState) {
        if (playState.equals(QKVideoMediaController.PlayState.PAUSE)) {
            pauseVideo();
        } else {
            playVideo();
        }
    }

    @Override
    public void onPageTurn() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            finish();
        }
    }
}
