/*
 * Drives a playback control bar for a QkVideoView: it inflates its own layout, handles its buttons
 * and seek bar itself, and passes play/pause, page-switch and barrage clicks to a MediaControlImpl
 * and mute clicks to an OnMuteSoundClick. setQkVideoView, setMediaControl and setOnMuteSoundClick
 * must be called before the first click or timer tick, because the handlers use these objects
 * without null checks. A java.util.Timer posts MSG_UPDATE_PLAY_TIME every second to the Handler,
 * which copies position, duration and buffer level from the video view into the seek bar and time
 * labels. Each touch shows or hides the bar with a slide animation, and a hide message is queued
 * five seconds after a show unless touches come close together.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.qkvideo.QkVideoView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class QKVideoMediaController extends FrameLayout implements SeekBar
        .OnSeekBarChangeListener, View.OnClickListener {

    private Context mContext;               //上下文
    private MediaControlImpl mMediaControl; //人机交互接口
    private QkVideoView qkVideoView;
    private ImageView mPlayImg;
    private SeekBar mProgressSeekBar;
    private TextView mTotalTime;
    private TextView mCurrentTime;
    /**
     * Duration in milliseconds cached by setProgress and used by the seek callbacks to turn
     * progress into a time; it stays 0 until the first refresh, so a drag before that maps to 0
     * ms.
     */
    private long mDuration;
    private ImageView mExpandImg;
    private ImageView mShrinkImg;
    private ImageView sound;
    private OnMuteSoundClick onMuteSoundClick;
    private ImageView ivBarrage;
    private BarrageState barrageState = BarrageState.ON;
    /**
     * Both delays are in milliseconds: how long the bar stays up after a show, and the period of
     * the progress timer.
     */
    private final int TIME_SHOW_CONTROLLER = 5000;
    private final int TIME_UPDATE_PLAY_TIME = 1000;
    private Timer mUpdateTimer;
    private TimerTask mTimerTask;

    private TextView isLive;
    /**
     * customerHide is set when two touches come within five seconds of each other and stops the
     * auto-hide from being queued; lastClickTime holds the previous touch time, 0 meaning none.
     * The exit animation's end resets both.
     */
    private boolean customerHide;
    private final int MSG_HIDE_CONTROLLER = 10;
    private final int MSG_UPDATE_PLAY_TIME = 11;
    long lastClickTime;

    private TextView titleView;
    private ImageView playBtn;

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the view. Timer
     * ticks therefore reach the views on that thread rather than on the Timer's background thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_PLAY_TIME) {
                setProgress();
            } else if (msg.what == MSG_HIDE_CONTROLLER) {
                showOrHideController();
            }
        }
    };

    public QKVideoMediaController(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public QKVideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public QKVideoMediaController(Context context, AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    public void setQkVideoView(QkVideoView qkVideoView) {
        this.qkVideoView = qkVideoView;
    }

    public SeekBar getSeekbar() {
        return mProgressSeekBar;
    }

    public TextView getTextView() {
        return mCurrentTime;
    }

    public ImageView getShrinkImageView() {
        return mShrinkImg;
    }

    public ImageView getExpandImageView() {
        return mExpandImg;
    }

    public TextView getIsLiveTextView() {
        return isLive;
    }

    public ImageView getSound() {
        return sound;
    }

    public ImageView getIvBarrage() {
        return ivBarrage;
    }

    /**
     * Rounds to the nearest second and adds an hours field only when it is non-zero; for example
     * 3,661,400 ms gives 3661 s and "01:01:01", and 59,600 ms rounds to 60 s and gives "01:00".
     */
    private static String generateTime(long time) {
        int totalSeconds = (int) ((time / 1000.0) + 0.5);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.CHINESE, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.CHINESE, "%02d:%02d", minutes, seconds);
    }

    public void setTitleView(TextView titleView){
        this.titleView = titleView;
    }

    public void setPlayState(PlayState playState) {
        mPlayImg.setImageResource(playState.equals(PlayState.PLAY) ?
                R.drawable.icon_video_play : R.drawable.icon_video_pause);
    }

    /**
     * Hides the button for the state already in use, so EXPAND shows only the shrink button and
     * SHRINK shows only the expand button.
     */
    public void setPageType(PageType pageType) {
        mExpandImg.setVisibility(pageType.equals(PageType.EXPAND) ? View.GONE : View.VISIBLE);
        mShrinkImg.setVisibility(pageType.equals(PageType.SHRINK) ? View.GONE : View.VISIBLE);
    }

    /**
     * The first call that finds the sound button GONE shows it in place of the play button;
     * nothing else in this class makes the play button visible again.
     */
    public void setSoundState(SoundState soundState) {
        if (sound.getVisibility() == GONE){
            sound.setVisibility(VISIBLE);
            mPlayImg.setVisibility(GONE);
        }
        sound.setImageResource(soundState.equals(SoundState.MUTE) ? R.drawable.no_sounds : R
                 .drawable.has_sound);
    }

    public void setMediaControl(MediaControlImpl mediaControl) {
        this.mMediaControl = mediaControl;
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.layout_qk_media_palyer_controller, this);
        mPlayImg = (ImageView) findViewById(R.id.iv_video_button);
        mProgressSeekBar = (SeekBar) findViewById(R.id.media_controller_progress);
        mProgressSeekBar.setThumbOffset(1);
        // Progress is measured in thousandths of the duration; setProgress and both seek callbacks
        // scale by 1000 to match this maximum.
        mProgressSeekBar.setMax(1000);
        mCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        mTotalTime = (TextView) findViewById(R.id.tv_total_time);
        mExpandImg = (ImageView) findViewById(R.id.expand);
        mShrinkImg = (ImageView) findViewById(R.id.shrink);
        isLive = (TextView)findViewById(R.id.isLive);
        sound = (ImageView) findViewById(R.id.sound);
        ivBarrage = (ImageView) findViewById(R.id.iv_barrage);
        initData();
    }

    private void initData() {
        mProgressSeekBar.setOnSeekBarChangeListener(this);
        mPlayImg.setOnClickListener(this);
        mShrinkImg.setOnClickListener(this);
        mExpandImg.setOnClickListener(this);
        sound.setOnClickListener(this);
        ivBarrage.setOnClickListener(this);
        setPageType(PageType.SHRINK);
        setPlayState(PlayState.PLAY);
    }

    /**
     * Reads the player position, e.g. 30,000 ms of 120,000 ms, which gives progress 250; the
     * buffer percentage (0–100) is multiplied by 10 to fit the same 0–1000 scale.
     */
    private void setProgress() {
        int position = qkVideoView.getCurrentPosition();
        int duration = qkVideoView.getDuration();

        // When the duration is not yet known (0 or less) the primary progress is left unchanged,
        // but mDuration still takes that value.
        if (duration > 0) {
            // use long to avoid overflow
            long pos = 1000L * position / duration;
            mProgressSeekBar.setProgress((int) pos);
        }
        int percent = qkVideoView.getBufferPercentage();
        mProgressSeekBar.setSecondaryProgress(percent * 10);

        mDuration = duration;

        if (null != mTotalTime) {
            mTotalTime.setText(generateTime(mDuration));
        }
        if (null != mCurrentTime) {
            // The trailing "/" makes this label read as the first half of "current/total" next to
            // mTotalTime.
            mCurrentTime.setText(generateTime(position)+"/");
        }
    }

    public void setOnMuteSoundClick(OnMuteSoundClick onMuteSoundClick){
        this.onMuteSoundClick = onMuteSoundClick;
    }

    /**
     * Each call creates a new Timer and drops the reference to the old one, so callers stop it
     * first, as onClick does. The first tick runs at once and later ticks follow every
     * TIME_UPDATE_PLAY_TIME ms.
     */
    public void startUpdateTimer() {
        mUpdateTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
            }
        };
        mUpdateTimer.schedule(mTimerTask, 0, TIME_UPDATE_PLAY_TIME);
    }

    /**
     * Cancels the timer and the task and clears both, so a repeated call finds null and does
     * nothing.
     */
    public void stopUpdateTimer() {
        if (null != mUpdateTimer) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Removes any queued hide so it cannot fire after this manual toggle. wasVisible is read
     * before the toggle: if the bar was up, this touch hides it and no auto-hide is needed. A
     * touch within 5000 ms of the previous one sets customerHide, which also skips queuing.
     */
    public void onTouchVideoController() {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        boolean wasVisible = getVisibility() == VISIBLE;
        showOrHideController();
        long currentTime = System.currentTimeMillis();
        if (lastClickTime != 0 && (currentTime - lastClickTime) <= 5000) {
            customerHide = true;
        }
        lastClickTime = currentTime;
        if (customerHide || wasVisible) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, TIME_SHOW_CONTROLLER);
    }

    /**
     * Hides the bar at once, with no animation, and cancels a pending auto-hide; titleView and
     * customerHide are left as they are.
     */
    public void stopShowController() {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        setVisibility(GONE);
    }

    /**
     * Clears any running slide first. A visible bar plays the exit animation and stays VISIBLE
     * until AnimationImp's end callback sets GONE. A hidden bar is made VISIBLE first so that the
     * enter animation can be seen. The same Animation object is then started on titleView so the
     * title moves in step with the bar.
     */
    private void showOrHideController() {
        clearAnimation();
        Animation anim;
        if (getVisibility() == VISIBLE) {
            anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_exit_from_bottom);
            anim.setAnimationListener(new AnimationImp());
            if (playBtn!=null){
                playBtn.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.VISIBLE);
            if (titleView != null){
                titleView.setVisibility(View.VISIBLE);
            }
            if (playBtn!=null){
                playBtn.setVisibility(View.VISIBLE);
            }
            anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_enter_from_bottom);
        }
        startAnimation(anim);
        if (titleView != null) {
            titleView.clearAnimation();
            titleView.startAnimation(anim);
        }
    }

    public void setPlayBtn(ImageView btn){
        this.playBtn = btn;
    }

    /**
     * Switches the bar to live mode by hiding the seek bar and both time labels and showing the
     * live label; nothing in this class reverses it.
     */
    public void setLiveState() {
        mProgressSeekBar.setVisibility(GONE);
        mCurrentTime.setVisibility(GONE);
        mTotalTime.setVisibility(GONE);
        isLive.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Branches on the player's actual isPlaying state, not on the icon. On resume the timer is
        // stopped before it is restarted so only one timer runs; on pause it is stopped and
        // progress stops refreshing.
        if (v.getId() == R.id.iv_video_button) {
            if (!qkVideoView.isPlaying()) {
                setPlayState(PlayState.PLAY);
                mMediaControl.onPlayTurn(PlayState.PLAY);
                stopUpdateTimer();
                startUpdateTimer();
            } else {
                setPlayState(PlayState.PAUSE);
                mMediaControl.onPlayTurn(PlayState.PAUSE);
                stopUpdateTimer();
            }
        } else if (v.getId() == R.id.expand) {
            mMediaControl.onPageTurn();
        } else if (v.getId() == R.id.shrink) {
            mMediaControl.onPageTurn();
        } else if (v.getId() == R.id.sound){
            onMuteSoundClick.isMuteSound();
        } else if (v.getId() == R.id.iv_barrage){
            // barrageState starts ON; each click flips it, reports the new state and swaps the
            // icon to match.
            if (barrageState.equals(BarrageState.ON)) {
                barrageState = BarrageState.OFF;
                mMediaControl.onBarrageButtonClick(barrageState);
                ivBarrage.setImageResource(R.drawable.iv_barrage_off);
            } else {
                barrageState = BarrageState.ON;
                mMediaControl.onBarrageButtonClick(barrageState);
                ivBarrage.setImageResource(R.drawable.iv_barrage_on);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the label, and only as a preview; no seek happens until the
        // finger lifts. With mDuration 120,000 and progress 500 this gives 60,000 ms, shown as
        // "01:00" without the "/".
        if (fromUser) {
            long newPosition = (mDuration * progress) / 1000;
            String time = generateTime(newPosition);
            if (null != mCurrentTime) {
                mCurrentTime.setText(time);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Uses the same progress-to-time conversion as the preview, seeks the player, and then
        // refreshes at once instead of waiting up to a second for the next tick.
        long newPosition = (mDuration * seekBar.getProgress()) / 1000;
        qkVideoView.seekTo((int) newPosition);
        setProgress();
    }

    /**
     * 人机打交道的接口
     */
    public interface MediaControlImpl {
        void onPageTurn();

        void onPlayTurn(PlayState state);

        void onBarrageButtonClick(BarrageState barrageState);
    }

    public interface OnMuteSoundClick{
        void isMuteSound();
    }

    /**
     * 播放状态
     */
    public enum PlayState {
        PLAY,
        PAUSE,
    }

    /**
     * 页试状态
     */
    public enum PageType {
        EXPAND,
        SHRINK,
    }

    /**
     * 声音状态
     */
    public enum SoundState {
        MUTE,
        VOICE,
    }

    /**
     * 弹幕按钮状态
     */
    public enum BarrageState {
        ON,
        OFF
    }

    private class AnimationImp implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // This listener is attached only to the exit animation; when it ends, the touch-timing
            // state is reset and the bar and title are set GONE.
            customerHide = false;
            lastClickTime = 0L;
            setVisibility(View.GONE);
            if (titleView != null) {
                titleView.setVisibility(GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
