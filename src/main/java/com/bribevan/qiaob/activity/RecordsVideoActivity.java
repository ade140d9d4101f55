/*
 * Shows a video news item: a 16:9 player area above an article built from an asset HTML template,
 * with playback gated by a mobile-data warning and full-screen swipe gestures for brightness and
 * volume. Loading the article fills the inherited temp array from the news entity, and the play,
 * share and close paths later read the video address, cover image and share link from it. Playback
 * requests go through detect4GInternet, which starts playback, asks for confirmation on 4G, or
 * shows a toast when offline; starPlaying decides between a fresh load and resuming. When playback
 * finishes, closeActivityVideo restores the cover and shows the finish widget for replay.
 */
package com.bribevan.qiaob.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.NewsDetail;
import com.bribevan.qiaob.network.AddLikeNetWork;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.OperationUtil;
import com.bribevan.qiaob.utils.QKFullVideoUtils;
import com.bribevan.qiaob.utils.SnapShotUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.VideoTipUtils;
import com.bribevan.qiaob.widget.VideoFinishWidget;
import com.bribevan.qiaob.widget.VideoMediaController;
import com.bribevan.qiaob.widget.VideoSuperPlayer;
import com.bribevan.qiaob.widget.VideoTipsDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@SuppressWarnings("deprecation")
public class RecordsVideoActivity extends NewsDetailActivity implements VideoSuperPlayer.VideoParamsReset,
        VideoTipUtils.WifiTo4GChangeListener, VideoFinishWidget.OnVideoReplayListener, VideoSuperPlayer.OnDoubleClickListener {

    /**
     * Watches network changes and reports a switch to mobile data through is4GInternet; registered
     * in initView and unregistered in onDestroy.
     */
    private VideoTipUtils mVideoTipUtils;
    private FrameLayout titleContainer;
    private VideoSuperPlayer mVideoViewLayout;
    private ImageView mPlayBtnView;
    private ImageView videoPic;
    // 是否处于全屏状态
    private boolean isFull = false;
    private QKFullVideoUtils mFullVideoUtils;
    private VideoFinishWidget mVideoFinishWidget;
    /**
     * 是否开始播放,控制视频重玩
     */
    private boolean starPlaying = false;
    /**
     * Keeps a second tip dialog from being shown while one is already up; both dialog buttons
     * clear it.
     */
    private boolean dialogHasShow = false;
    private TextView videoTitle;
    private ImageView backButton;

    /**
     * Display size of the video as computed in setVideoParams, handed to the full-screen helper on
     * each configuration change.
     */
    private int videoHeight, videoWidth;
    /**
     * Captured once in initVariables and not refreshed on rotation, so gesture maths and layout
     * sizes keep using the values read at start.
     */
    private int screenHeight, screenWidth;
    // 动态获取
    private int videoContainerHaight;
    /**
     * Compared with the integer quotient width / height in setVideoParams; only videos at least
     * twice as wide as tall give a quotient above it.
     */
    private int rate = 1;

    /**
     * Vertical drag in pixels that a full-screen touch must reach before it is treated as a
     * brightness or volume gesture.
     */
    private static final int THRESHOLD = 50;
    private AudioManager mAudioManager;
    /**
     * Volume and window brightness read when a gesture is recognised; each move computes the new
     * value from these bases, not from the previous move.
     */
    private int mGestureDownVolume;
    private float mGestureDownBrightness;

    /**
     * Set when playback starts on Wi-Fi or after the user confirms on mobile data;
     * closeActivityVideo does nothing unless it is true.
     */
    protected boolean isVideoPlaying;
    /**
     * Remembers whether the player was running when onOpened paused it, so onClosed resumes
     * playback only in that case.
     */
    private boolean playingBeforeOpened;
    private float mDownX;
    private float mDownY;
    /**
     * At most one of these two flags is set per gesture; once one is chosen, the other cannot
     * start until the next ACTION_DOWN clears both.
     */
    private boolean mNeedChangeVolume;
    private boolean mNeedChangeBrightness;
    /**
     * Limits opening the write-settings screen to once per touch gesture.
     */
    private boolean mWriteSettingsRequested;
    private View deatilView;

    private LinearLayout mChangeBrightness, mChangeVolume;
    private ProgressBar mChangeBrightnessProgress, mChangeVolumeProgress;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_records_video);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        screenWidth = Utils.getScreenWidth(this);
        screenHeight = Utils.getScreenHeight(this);
        // For example, a width of 1080 gives 1080 * 9 / 16 = 607 in integer arithmetic. This runs
        // in initVariables, before initView reads the value for layout.
        videoContainerHaight = screenWidth * 9 / 16;
    }

    @Override
    public void initView() {
        super.initView();
        finishLoadingAnim();
        mVideoViewLayout = findViewById(R.id.video);
        mVideoViewLayout.setOpenDoubleClick(true);
        mVideoViewLayout.setOnDoubleClickListener(this);
        mVideoViewLayout.setVideoParamsReset(this);
        // The same params object is given to the player, title container, cover image and finish
        // widget, so all four fill the same full-width box of this height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, videoContainerHaight);
        mVideoViewLayout.setLayoutParams(params);
        titleContainer = (FrameLayout) findViewById(R.id.title_container);
        titleContainer.setLayoutParams(params);
        mPlayBtnView = (ImageView) findViewById(R.id.play_btn);
        mPlayBtnView.setOnClickListener(new MyOnClick(mVideoViewLayout, mPlayBtnView));
        videoPic = (ImageView) findViewById(R.id.icon);
        videoPic.setLayoutParams(params);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        videoTitle = findViewById(R.id.videoTitle);
        mFullVideoUtils = new QKFullVideoUtils(this, mVideoViewLayout);
        mVideoTipUtils = new VideoTipUtils(this);
        mVideoTipUtils.setWifiTo4GChangeListener(this);
        mVideoTipUtils.registBroadcastReceiver();
        mVideoFinishWidget = (VideoFinishWidget) findViewById(R.id.vfw_button_container);
        mVideoFinishWidget.setLayoutParams(params);
        mVideoFinishWidget.setOnVideoReplayListener(this);
        mVideoFinishWidget.getBackButton().setVisibility(View.VISIBLE);
        // The finish widget's back button closes the activity directly and skips the fullscreen
        // and release handling in onBackPressed.
        mVideoFinishWidget.getBackButton().setOnClickListener(v -> finish());
        // The null check means audio focus for the music stream is requested once, with no
        // focus-change listener. The gesture volume helpers return 0 or do nothing if this manager
        // is missing.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mChangeBrightness = findViewById(R.id.change_brightness);
        mChangeBrightnessProgress = findViewById(R.id.change_brightness_progress);
        mChangeVolume = findViewById(R.id.change_volume);
        mChangeVolumeProgress = findViewById(R.id.change_volume_progress);
        deatilView = findViewById(R.id.il_news_detail);
    }

    @Override
    protected void setChangeSizeEnable() {
        // Fixes the article text size to this setting; the content div style takes its pixel size
        // from Utils.getFontSize(fontSize).
        fontSize = "中";
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoViewLayout.pause();
        // Puts the controller into its paused state as well, so its play/pause display matches the
        // paused player when the user returns.
        mVideoViewLayout.getVideoMediaController().setPlayState(VideoMediaController.PlayState.PAUSE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoViewLayout.release();
        mVideoTipUtils.unRegisterBroadcastReceiver();
    }

    /**
     * Reads the named asset into one string, joining lines with no separator, and fills temp from
     * the given entity: 0 content, 1 title, 2 source, 3 publish time, 4 video address, 5 cover
     * image, 6 page URL. It also sets the title, loads the cover, sets the share info and calls
     * detect4GInternet, which may start playback at once. The template's empty title, time,
     * content and editor placeholders are then replaced with styled markup. If any step throws,
     * the method returns whatever text had been read by then.
     */
    @Override
    public String getNewsFromAssets(String nresultID, NewsDetail newsDetailEntity2) {
        String result = "";
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(getResources().getAssets().open(nresultID));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            inputReader.close();

            // temp must be filled before playVideo, onShareClickView or closeActivityVideo run,
            // because they read index 4 or 5 from it.
            temp[0] = newsDetailEntity2.getContent();
            temp[1] = newsDetailEntity2.getTitle();
            videoTitle.setText(temp[1]);
            temp[2] = newsDetailEntity2.getSource();
            temp[3] = newsDetailEntity2.getPubtime();
            temp[4] = newsDetailEntity2.getSpaddress();
            temp[5] = newsDetailEntity2.getVideoImg();
            temp[6] = newsDetailEntity2.getWap_url();
            OperationUtil.open("5", newsID, temp[1], newsDetailEntity2.getPubtime());
            Glide.with(this).asBitmap().load(temp[5])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(videoPic);
            getScoreCount();
            mVideoFinishWidget.setShareInfo(newsID, temp[6],
                    temp[5], temp[1], "中国侨网");
            // Runs network detection here, so on Wi-Fi the video begins loading as soon as the
            // article is processed, without a tap.
            detect4GInternet();
            /** 把所占位置替换成本地数据 **/
            result = result.replace("<div class=\"title\" id=\"title\" ></div>",
                    "<div class=\"title\" id=\"title\"  style='padding-left:14px;padding-top:16px;padding-bottom:8px;font-size:22px; font-weight:bold; text-align:left;color:#000;word-break:break-all'>" +
                            temp[1] + "</div>");
            result = result.replace("<div class=\"time\" ><span id=\"pubtime\"></span><span id=\"source\"></span></div>",
                    "<div class=\"time\" style='padding-left:14px;padding-right:14px;font-size:14px;text-align:left;color:#888888;'><span id=\"pubtime\">"
                            + temp[3] + "</span>&nbsp;&nbsp;&nbsp;&nbsp;<span id=\"source\">" + temp[2] + "</span></div>");
            // The summary is read from the inherited newsDetailEntity field, not from the
            // newsDetailEntity2 parameter used for every other value.
            if (!TextUtils.isEmpty(newsDetailEntity.getSummary())) {
                // With a summary, the content div holds a quoted summary block followed by the
                // body paragraph; both branches size the text from the current fontSize.
                result = result.replace("<div class=\"content\" id=\"contents\"><p id=\"content\"></p></div>",
                        "<div class=\"content\" id=\"contents\" style='font-size:"
                                + Utils.getFontSize(fontSize) + "px;'>" +
                                "<div class=\"summary\"><span>“</span>" + newsDetailEntity.getSummary()
                                + "<br><span class=\"r\">”</span></div> <p id=\"content\">" + temp[0]
                                + "</p></div>");
                if (!TextUtils.isEmpty(newsDetailEntity2.getDutyEditor())) {
                    result = result.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>",
                            "<div class=\"editor\"style='padding-top:16px;padding-bottom:18px;font-size:14px;color:#888888;'>责任编辑：" + newsDetailEntity2.getDutyEditor()
                                    + "</div>");
                } else {
                    // An empty duty editor removes the editor line from the page instead of
                    // leaving the placeholder text.
                    result = result.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>", "");

                }
            } else {
                result = result.replace("<div class=\"content\" id=\"contents\"><p id=\"content\"></p></div>",
                        "<div class=\"content\" id=\"contents\" style='font-size:" + Utils.getFontSize(fontSize) + "px;'> <p id=\"content\">" + temp[0] + "</p></div>");
                if (!TextUtils.isEmpty(newsDetailEntity2.getDutyEditor())) {
                    result = result.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>",
                            "<div class=\"editor\"style='padding-top:16px;padding-bottom:18px;font-size:14px;color:#888888;'>责任编辑：" + newsDetailEntity2.getDutyEditor()
                                    + "</div>");
                } else {
                    result = result.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>", "");
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 播放视频
     */
    private void playVideo(VideoSuperPlayer mSuperVideoPlayer, ImageView mPlayBtnView) {
        // Stops any video playing in the related-news lists first: it clears the shared playing
        // index and flag and refreshes both adapters, so only the header video plays.
        if (qkVideoView != null) {
            qkVideoView.release(true);
            Constants.indexPosition = -1;
            Constants.isVideoPlaying = false;
            extendNewsAdapter.notifyDataSetChanged();
            relateAdapter.notifyDataSetChanged();
        }
        videoPic.setVisibility(View.GONE);
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        // The callback receives the video address from temp[4]; playback starts at position 0 with
        // a new MediaPlayer each time.
        mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, temp[4]));
        mSuperVideoPlayer.loadAndPlay(temp[4], 0, new MediaPlayer());
        starPlaying = true;
    }

    @Override
    public void is4GInternet() {
        if (mVideoViewLayout.isPlaying()) {
            mVideoViewLayout.pause();
        }
        if (!dialogHasShow)
            showDialog(getVideoTipDialog());
    }

    @Override
    public void isWifiInternet() {

    }

    @Override
    protected void writeComment() {
        mVideoViewLayout.pause();
        super.writeComment();
    }

    @Override
    protected void onShareClickView() {
        // The share image comes from the first usable source: a snapshot of the cover if it has a
        // measured size, else the current video frame, else a built-in loading image. Each gets
        // the play button overlay, and a snapshot of the article view is stored too, both in
        // Constants before the superclass share flow runs.
        videoPic.setVisibility(View.VISIBLE);
        shareImageUrl = temp[5];
        if (videoPic.getWidth() > 0 && videoPic.getHeight() > 0) {
            Bitmap viewBp = SnapShotUtils.overlyingBitmap(SnapShotUtils.getViewBp(videoPic), BitmapFactory.decodeResource(getResources(), R.drawable.life_activity_video_button));
            Constants.videoBitmap = viewBp;
        } else {
            Bitmap bitmap = mVideoViewLayout.getmSuperVideoView().getBitmap();
            if (bitmap != null) {
                Bitmap overlyingBitmap = SnapShotUtils.overlyingBitmap(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.life_activity_video_button));
                Constants.videoBitmap = overlyingBitmap;
            } else {
                Bitmap bp = BitmapFactory.decodeResource(getResources(), R.drawable.video_loading);
                Bitmap overlyingBitmap = SnapShotUtils.overlyingBitmap(bp, BitmapFactory.decodeResource(getResources(), R.drawable.life_activity_video_button));
                Constants.videoBitmap = overlyingBitmap;
            }
        }
        Constants.detailBitmap = SnapShotUtils.getViewBp(deatilView);
        super.onShareClickView();
    }

    @Override
    public void onVideoReplayClick() {
        // Only loads a fresh video; once playback has started, replay requests are ignored until
        // closeActivityVideo resets starPlaying.
        if (!starPlaying)
            playVideo(mVideoViewLayout, mPlayBtnView);
    }

    @Override
    public void onDoubleClick() {
        // A double tap on the player sends a like request for this news item and adds one to the
        // heart counter right away, without waiting for the response.
        new AddLikeNetWork(this, newsDetailEntity.getId()).requestNetWork();
        heartLayout.addZanNum();
    }

    /**
     * Connects player events to this activity: the fullscreen toggle, the end of playback and
     * changes to the title overlay.
     */
    private class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
        VideoSuperPlayer mSuperVideoPlayer;
        ImageView mPlayBtnView;
        String info;

        public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, String info) {
            this.mPlayBtnView = mPlayBtnView;
            this.info = info;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
        }

        @Override
        public void onSwitchPageType() {
            // full() toggles the mode and returns the new state, which is stored so the back
            // button and touch handling can tell whether the screen is full.
            isFull = mFullVideoUtils.full();
        }


        @Override
        public void onPlayFinish() {
            // The end of playback is handled like leaving the video: the cover and finish widget
            // come back in place of the player.
            closeVideo();
        }

        private void closeVideo() {
            closeActivityVideo();
        }

        @Override
        public void showOrHideTitle(int visibility) {
            // The title does the opposite of the given visibility: VISIBLE hides it with the exit
            // animation, and GONE shows it with the enter animation.
            switch (visibility) {
                case View.VISIBLE:
                    Animation animationVisible = AnimationUtils.loadAnimation(RecordsVideoActivity.this, R.anim.anim_exit_from_bottom);
                    videoTitle.setVisibility(View.GONE);
                    videoTitle.startAnimation(animationVisible);
                    break;
                case View.GONE:
                    Animation animationGone = AnimationUtils.loadAnimation(RecordsVideoActivity.this, R.anim.anim_enter_from_bottom);
                    videoTitle.setVisibility(View.VISIBLE);
                    videoTitle.startAnimation(animationGone);
                    break;
            }
        }

        @Override
        public void onVideoPlay() {
            // Checks the network again each time playback starts, so mobile data leads to the
            // warning dialog.
            detect4GInternet();
        }

        @Override
        public void onSoundClick() {
        }

        @Override
        public void onBarrageButtonClick(VideoMediaController.BarrageState barrageState) {
        }
    }


    /**
     * Offline: a toast only. On 4G: the confirm dialog unless one is open. On any other available
     * network: plays at once, with a fresh load or a resume depending on starPlaying.
     */
    private void detect4GInternet() {
        boolean netWorkAvailable = InternetUtils.isNetworkAvailable(RecordsVideoActivity.this);
        if (netWorkAvailable) {
            boolean is4G = InternetUtils.is4G(RecordsVideoActivity.this);
            VideoTipsDialog videoTipDialog = getVideoTipDialog();
            if (is4G) {
                if (!dialogHasShow)
                    showDialog(videoTipDialog);
            } else {
                isVideoPlaying = true;
                if (videoTipDialog != null && videoTipDialog.isShowing()) {
                    videoTipDialog.dismiss();
                    dialogHasShow = false;
                }
                if (!starPlaying) {
                    playVideo(mVideoViewLayout, mPlayBtnView);
                } else {
                    mVideoViewLayout.start();
                }
            }
        } else {
            ToastUtil.showToast(RecordsVideoActivity.this, "网络连接异常");
        }
    }

    /**
     * A new dialog is built on every call; dialogHasShow, not this instance, tracks whether one is
     * on screen.
     */
    private VideoTipsDialog getVideoTipDialog() {
        return new VideoTipsDialog(RecordsVideoActivity.this, "您当前正在使用移动网络，继续播放将消耗流量，是否继续播放？", "是", "否");
    }

    /**
     * The play button handler; it sends every tap through the same network check used for
     * automatic playback.
     */
    private class MyOnClick implements View.OnClickListener {
        VideoSuperPlayer mSuperVideoPlayer;
        ImageView mPlayBtnView;

        public MyOnClick(VideoSuperPlayer mSuperVideoPlayer, ImageView mPlayBtnView) {
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            this.mPlayBtnView = mPlayBtnView;
        }

        @Override
        public void onClick(View arg0) {
            detect4GInternet();
        }
    }


    /**
     * The dialog is shown before its listener is set. Confirm plays or resumes the video; cancel
     * only closes the dialog and leaves a paused video paused.
     */
    private void showDialog(VideoTipsDialog videoTipsDialog) {
        videoTipsDialog.show();
        dialogHasShow = true;
        videoTipsDialog.setClicklistener(new VideoTipsDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(Dialog mDialog) {
                isVideoPlaying = true;
                if (!starPlaying) {
                    playVideo(mVideoViewLayout, mPlayBtnView);
                } else {
                    mVideoViewLayout.start();
                }
                mDialog.dismiss();
                dialogHasShow = false;
            }

            @Override
            public void doCancel(Dialog mDialog) {
                mDialog.dismiss();
                dialogHasShow = false;
            }
        });
    }

    @Override
    protected void closeActivityVideo() {
        // A call while no video is playing does nothing. Otherwise it leaves fullscreen first, so
        // the player is closed in the normal layout.
        if (isVideoPlaying) {  //退出视频界面
            starPlaying = false;
            if (isFull) {
                isFull = mFullVideoUtils.full();
            }
            mVideoViewLayout.close();
            Glide.with(this).asBitmap().load(temp[5])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(videoPic);
            videoPic.setVisibility(View.VISIBLE);
            mVideoViewLayout.setVisibility(View.GONE);
            // Shows the finish widget so the user can replay or share after the video ends.
            mVideoFinishWidget.setVisibility(View.VISIBLE);
            // 退出视频播放
            isVideoPlaying = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the full-screen helper the stored screen size from startup and the video size
        // from setVideoParams.
        mFullVideoUtils.onRecodeVideoConfigurationChanged(newConfig, screenHeight, screenWidth, videoWidth, videoHeight);
    }

    @Override
    public void setVideoParams(int videoWidth, int videoHeight) {
        int realWidth = videoWidth, realHeight = videoHeight;
        if (videoWidth == 0 || videoHeight == 0) {
            this.videoHeight = videoContainerHaight;
            this.videoWidth = screenWidth;
        } else {
            if (videoWidth / videoHeight > rate) {
                realWidth = screenWidth;
                realHeight = realWidth * videoHeight / videoWidth;
            } else {
                realHeight = videoContainerHaight;
                realWidth = realHeight * videoWidth / videoHeight;
            }
            this.videoHeight = realHeight;
            this.videoWidth = realWidth;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                realWidth, realHeight);
        // The video surface is centred in the player, so a narrower or shorter picture leaves
        // equal bars on both sides.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoViewLayout.getmSuperVideoView().setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            this.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen and the activity stays open; otherwise the
        // player is released before the normal back handling.
        if (isFull) {
            isFull = mFullVideoUtils.full();
            return;
        } else {
            mVideoViewLayout.release();
        }
        super.onBackPressed();
    }

    @Override
    public void onOpened() {
        super.onOpened();
        playingBeforeOpened = mVideoViewLayout.isPlaying();
        mVideoViewLayout.pause();
    }

    @Override
    public void onClosed() {
        super.onClosed();
        if (playingBeforeOpened) {
            playingBeforeOpened = false;
            mVideoViewLayout.start();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int a = (int) ev.getRawY();
            int videoHeight = mVideoViewLayout.getHeight();
            int titleHeight = Utils.getTitleBarHeight(this);
            int dp2px = Utils.dip2px(this, 50);
            if (a > (videoHeight + titleHeight - dp2px) && a < (videoHeight + titleHeight)) {
                setNeedBackGesture(false);
            } else {
                setNeedBackGesture(true);
            }
        }
        // The brightness and volume gestures apply only in fullscreen; in the normal layout every
        // event goes straight to the superclass.
        if (isFull) {
            float x = ev.getX();
            float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = x;
                    mDownY = y;
                    mNeedChangeVolume = false;
                    mNeedChangeBrightness = false;
                    mWriteSettingsRequested = false;
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (mNeedChangeBrightness) {
                        hideChangeBrightness();
                        // Ending a brightness or volume gesture consumes the up or cancel event,
                        // so the views below never receive it.
                        return true;
                    }
                    if (mNeedChangeVolume) {
                        hideChangeVolume();
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float deltaY = y - mDownY;
                    float absDeltaY = Math.abs(deltaY);
                    // The gesture type is chosen once, when the vertical drag first reaches
                    // THRESHOLD: a start left of half the stored screenHeight controls brightness,
                    // anything else controls volume.
                    if (!mNeedChangeVolume && !mNeedChangeBrightness && absDeltaY >= THRESHOLD) {
                        if (mDownX < screenHeight * 0.5f) {
                            mNeedChangeBrightness = true;
                            mGestureDownBrightness = getWindow().getAttributes().screenBrightness;
                            // A window brightness below zero means no override is set, so the
                            // gesture starts from 0.
                            if (mGestureDownBrightness < 0) {
                                mGestureDownBrightness = 0;
                            }
                        } else {
                            mNeedChangeVolume = true;
                            mGestureDownVolume = getVolume();
                        }
                    }
                    if (mNeedChangeBrightness) {
                        // Brightness changes only on API 23 and later, where write-settings access
                        // is checked; on older versions the gesture is recognised but changes
                        // nothing.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            boolean canWrite = Settings.System.canWrite(RecordsVideoActivity.this);
                            // Until the user grants write-settings access, the first move event
                            // of each gesture starts the settings screen.
                            if (!canWrite) {
                                Intent writeIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                writeIntent.setData(Uri.parse("package:" + getPackageName()));
                                writeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (!mWriteSettingsRequested) startActivityForResult(writeIntent, 0);
                                mWriteSettingsRequested = true;
                            } else {
                                // A drag over one third of screenHeight covers the full 0 to 1
                                // range. For example, with screenHeight 1920 and a 320 px drag
                                // upward, deltaY = -320 adds 320 * 3 / 1920 = 0.5 to the starting
                                // brightness before clamping.
                                float newBrightnessPercentage = mGestureDownBrightness + (-deltaY) * 3 / screenHeight;
                                if (newBrightnessPercentage < 0) {
                                    newBrightnessPercentage = 0;
                                } else if (newBrightnessPercentage > 1) {
                                    newBrightnessPercentage = 1;
                                }
                                WindowManager.LayoutParams mAttributes = getWindow().getAttributes();
                                mAttributes.screenBrightness = newBrightnessPercentage;
                                getWindow().setAttributes(mAttributes);
                                // The 0 to 1 value is scaled to the system's 0 to 255 brightness
                                // scale and written to system settings as well as to this window.
                                int i = (int) (newBrightnessPercentage * 255);
                                saveBrightness(getContentResolver(), i);
                                showChangeBrightness(i);
                            }
                        }
                    }
                    if (mNeedChangeVolume) {
                        int max = getMaxVolume();
                        // Same one-third-of-screenHeight scale as brightness. For example, with
                        // max 15, screenHeight 1920 and deltaY = -640, deltaVolume = (int)(15 *
                        // -640 * 3 / 1920) = -15, so the volume rises by 15 and is clamped to max.
                        int deltaVolume = (int) (max * deltaY * 3 / screenHeight);
                        int newVolume = mGestureDownVolume + (-deltaVolume);
                        newVolume = Math.max(0, Math.min(max, newVolume));
                        setVolume(newVolume);
                        // The progress is a percentage of the maximum; if max is 0, the float
                        // division gives NaN, which casts to 0.
                        int newVolumeProgress = (int) (100f * newVolume / max);
                        showChangeVolume(newVolumeProgress);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns 0 when the audio manager is missing.
     */
    public int getVolume() {
        int volume = 0;
        if (mAudioManager != null) {
            volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        return volume;
    }

    public int getMaxVolume() {
        int volume = 0;
        if (mAudioManager != null) {
            volume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        return volume;
    }

    /**
     * Flags 0 means the system shows no volume UI or sound, so only this activity's overlay shows
     * the change.
     */
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }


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


    /**
     * Writes a 0 to 255 brightness to system settings and then notifies observers of the
     * brightness URI. It needs write-settings access, which the touch handler checks before
     * calling.
     */
    public static void saveBrightness(ContentResolver resolver, int brightness) {
        // first , must set screen brightness mode manual
        Settings.System.putInt(resolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // second , save screen brightness
        Uri uri = Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
                brightness);
        resolver.notifyChange(uri, null);
    }
}
