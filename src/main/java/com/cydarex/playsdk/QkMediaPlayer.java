package com.cydarex.playsdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;

/**
 * The SDK's player, over android.media.MediaPlayer. Every player adds to a profile (sources
 * opened, errors, time spent preparing) that native_profileEnd logs and resets.
 */
public class QkMediaPlayer implements IMediaPlayer {
    private static int opened;
    private static int errors;
    private static long prepareMillis;

    private final MediaPlayer player;
    private long prepareStart;

    public QkMediaPlayer() {
        this(new MediaPlayer());
    }

    public QkMediaPlayer(MediaPlayer player) {
        this.player = player;
    }

    public static synchronized void native_profileEnd() {
        QLog.d("profile: %d sources opened, %d errors, %d ms preparing", opened, errors, prepareMillis);
        opened = 0;
        errors = 0;
        prepareMillis = 0;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        synchronized (QkMediaPlayer.class) {
            opened++;
        }
        player.setDataSource(context, uri);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        prepareStart = SystemClock.elapsedRealtime();
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            synchronized (QkMediaPlayer.class) {
                prepareMillis += SystemClock.elapsedRealtime() - prepareStart;
            }
            listener.onPrepared(this);
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> {
            synchronized (QkMediaPlayer.class) {
                errors++;
            }
            return listener.onError(this, what, extra);
        });
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
    }
}
