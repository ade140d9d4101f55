package com.bribevan.qiaob.widget;

import android.content.Context;

/**
 * The control bar of a VideoSuperPlayer: the QkVideoView controller bound to the player's video
 * view, passing its buttons and touches on to the player's VideoPlayCallbackImpl (which must be
 * set before the bar is used).
 */
public class VideoMediaController extends QKVideoMediaController implements QKVideoMediaController.MediaControlImpl,
        QKVideoMediaController.OnMuteSoundClick {
    private final VideoSuperPlayer player;

    public VideoMediaController(Context context, VideoSuperPlayer player) {
        super(context);
        this.player = player;
        setQkVideoView(player.getSuperVideoView());
        setMediaControl(this);
        setOnMuteSoundClick(this);
    }

    /**
     * The callback learns whether the bar was visible before the touch toggles it.
     */
    @Override
    public void onTouchVideoController() {
        player.getVideoPlayCallback().showOrHideTitle(getVisibility());
        super.onTouchVideoController();
    }

    @Override
    public void onPageTurn() {
        player.getVideoPlayCallback().onSwitchPageType();
    }

    /**
     * Pausing is done here; resuming is left to the callback, which may ask first.
     */
    @Override
    public void onPlayTurn(PlayState state) {
        if (state == PlayState.PAUSE) {
            player.pause();
        } else {
            player.getVideoPlayCallback().onVideoPlay();
        }
    }

    @Override
    public void onBarrageButtonClick(BarrageState barrageState) {
        player.getVideoPlayCallback().onBarrageButtonClick(barrageState);
    }

    @Override
    public void isMuteSound() {
        player.getVideoPlayCallback().onSoundClick();
    }
}
