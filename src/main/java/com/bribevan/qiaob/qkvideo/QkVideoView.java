package com.bribevan.qiaob.qkvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.bribevan.qiaob.widget.QKVideoMediaController;
import com.cydarex.playsdk.ChinaCenterUrl;
import com.cydarex.playsdk.IMediaPlayer;
import com.cydarex.playsdk.ProLoadUrl;
import com.cydarex.playsdk.QLog;
import com.cydarex.playsdk.QkMediaPlayer;
import com.cydarex.playsdk.logutil.LogSendUtil;

/**
 * Video view over the SDK player. It draws on its own texture, fits the video into the view (an
 * ad fills it), reports start, failure and a watching beat to the SDK's log, and gives taps to its
 * QKVideoMediaController and double taps to OnDoubleClickListener. start() and seekTo() before the
 * video is prepared take effect once it is. A source that cannot be opened or played ends like a
 * finished video: the completion listener is called.
 */
public class QkVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnVideoSizeChangedListener {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int WATCHING_INTERVAL = 60 * 1000;

    private String path;
    private IMediaPlayer player;
    private Surface surface;
    private int state = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int seekWhenPrepared;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;
    private String videoType;
    private String id;
    private boolean allowPlay;
    private boolean videoAD;
    private boolean openDoubleClick;
    private boolean conTimer;
    private boolean inBackground;
    private Activity activity;
    private QKVideoMediaController controller;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private OnDoubleClickListener onDoubleClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable watching = new Runnable() {
        @Override
        public void run() {
            LogSendUtil.getInstance().watching(path, videoType);
            handler.postDelayed(this, WATCHING_INTERVAL);
        }
    };
    private final GestureDetector gestureDetector;

    public QkVideoView(Context context) {
        this(context, null);
    }

    public QkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (controller != null && !videoAD) {
                    controller.onTouchVideoController();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (openDoubleClick && onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setVideoPath(String path) {
        setVideoPath(path, null);
    }

    /**
     * Opens the path with the given player, or with a new QkMediaPlayer when it is null.
     */
    public void setVideoPath(String path, IMediaPlayer mediaPlayer) {
        this.path = path;
        seekWhenPrepared = 0;
        openVideo(mediaPlayer);
    }

    private void openVideo(IMediaPlayer mediaPlayer) {
        if (path == null) {
            return;
        }
        release(false);
        player = mediaPlayer != null ? mediaPlayer : new QkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        bufferPercent = 0;
        // Stream addresses of the SDK's own servers are played by resolved IP, refreshed by timer.
        if (!conTimer && new ChinaCenterUrl().parse(path)) {
            ProLoadUrl.setTimer();
            conTimer = true;
        }
        try {
            player.setDataSource(getContext(), Uri.parse(ProLoadUrl.getProLoadUrl(path)));
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
            state = STATE_PREPARING;
        } catch (Exception e) {
            QLog.e(e);
            final IMediaPlayer failed = player;
            state = STATE_ERROR;
            handler.post(() -> onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    public void togglePlayer() {
        openVideo(null);
    }

    public void start() {
        if (isInPlaybackState()) {
            player.start();
            state = STATE_PLAYING;
            keepScreenOn(true);
            handler.removeCallbacks(watching);
            handler.postDelayed(watching, WATCHING_INTERVAL);
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            state = STATE_PAUSED;
            stopWatching();
        }
        targetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            player.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    public int getBufferPercentage() {
        return player != null ? bufferPercent : 0;
    }

    /**
     * Frees the player; with clearTargetState a start() asked for earlier no longer applies and
     * the controller's progress timer stops.
     */
    public void release(boolean clearTargetState) {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
        stopWatching();
        if (clearTargetState) {
            targetState = STATE_IDLE;
            if (controller != null) {
                controller.stopUpdateTimer();
            }
        }
    }

    /**
     * Like release(true), and the path is forgotten so togglePlayer cannot reopen it.
     */
    public void stopPlayback() {
        release(true);
        path = null;
    }

    public boolean isBackgroundPlayEnabled() {
        return !videoAD;
    }

    /**
     * Keeps the player going without a picture until the view's surface is back.
     */
    public void enterBackground() {
        inBackground = true;
        if (player != null) {
            player.setSurface(null);
        }
    }

    public void stopBackgroundPlay() {
        if (inBackground) {
            release(true);
            inBackground = false;
        }
    }

    public void removeConTimer() {
        if (conTimer) {
            ProLoadUrl.removeTimer();
            conTimer = false;
        }
    }

    /**
     * Taps on the given view (this view, or one laid over it) go to the controller and the
     * double-click listener.
     */
    public void setOnVideoTouchListener(View view) {
        view.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    public void setQkVideoMediaController(QKVideoMediaController controller) {
        this.controller = controller;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        onDoubleClickListener = listener;
    }

    public void setOpenDoubleClick(boolean openDoubleClick) {
        this.openDoubleClick = openDoubleClick;
    }

    public void setAllowPlay(boolean allowPlay) {
        this.allowPlay = allowPlay;
    }

    public boolean isAllowPlay() {
        return allowPlay;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideAD(boolean videoAD) {
        this.videoAD = videoAD;
        fitVideo();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setId(String id) {
        this.id = id;
    }

    private boolean isInPlaybackState() {
        return player != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    private void stopWatching() {
        handler.removeCallbacks(watching);
        keepScreenOn(false);
    }

    private void keepScreenOn(boolean on) {
        if (activity == null) {
            setKeepScreenOn(on);
        } else if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The texture stretches the picture to the view; this scales it back to the video's aspect,
     * letterboxed, or for an ad cropped so that it fills the view.
     */
    private void fitVideo() {
        Matrix matrix = new Matrix();
        int w = getWidth();
        int h = getHeight();
        if (videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0) {
            float videoRatio = (float) videoWidth / videoHeight;
            float viewRatio = (float) w / h;
            boolean wider = videoRatio > viewRatio;
            float scale = wider ? viewRatio / videoRatio : videoRatio / viewRatio;
            if (videoAD) {
                scale = 1 / scale;
                wider = !wider;
            }
            matrix.setScale(wider ? 1 : scale, wider ? scale : 1, w / 2f, h / 2f);
        }
        setTransform(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitVideo();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        state = STATE_PREPARED;
        QLog.d("video %s prepared: %s", id, path);
        LogSendUtil.getInstance().startWatch(path, videoType);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        end(mp, STATE_COMPLETED);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mp == player) {
            QLog.e("video %s error %d/%d: %s", id, what, extra, path);
            LogSendUtil.getInstance().startFail(path, videoType, getCurrentPosition(), extra);
            end(mp, STATE_ERROR);
        }
        return true;
    }

    private void end(IMediaPlayer mp, int endState) {
        state = endState;
        targetState = endState;
        stopWatching();
        if (controller != null) {
            controller.stopUpdateTimer();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitVideo();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        inBackground = false;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
