/*
 * Plays one video from the "videoUrl" argument inside a dialog, with the video area spanning the
 * screen width at a 16:9 height, along with a poster image, a play button, a media controller and
 * a close button. Network callbacks drive the first playback: isWifiInternet starts it directly,
 * while is4GInternet pauses and asks through a VideoTipsDialog, where confirm starts playback and
 * cancel closes the fragment. startPlay loads the path and starts the controller timer only on its
 * first call. Mute state lives in soundEnabled, and onDismiss releases the player, undoes any mute
 * and hands the network receiver back to a LiveVideoActivity host.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.LiveVideoActivity;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.VideoTipUtils;
import com.cydarex.playsdk.IMediaPlayer;

public class VideoDialogFragment extends DialogFragment implements View.OnClickListener, VideoTipUtils.WifiTo4GChangeListener, IMediaPlayer.OnCompletionListener, QKVideoMediaController.OnMuteSoundClick {
    private AudioManager audioManager;
    /**
     * True while this fragment has muted STREAM_MUSIC, not while sound is on; isMuteSound flips it
     * and onDismiss reads it to undo the mute.
     */
    private boolean soundEnabled = false;

    private View mLayout;
    private Activity activity;
    private QkVideoView mVideoView;
    private VideoTipUtils mVideoTipUtils;
    private RelativeLayout videoContainer;
    private int realWidth;
    private int videoHeight;
    private ImageView videoPic;
    private ImageView mPlayBtnView;
    private ImageView closeDialog;
    /**
     * True until startPlay first runs, guarding the one-time view swap and path setup so that
     * later calls only resume.
     */
    private boolean isVideoButtonClick = true;
    private String url;
    private QKVideoMediaController videoMediaController;

    /**
     * Both URLs go into the arguments bundle, which the framework keeps across fragment
     * re-creation; only "videoUrl" is read back, in onCreate.
     */
    public static final VideoDialogFragment newInstance(String picUrl, String url) {
        VideoDialogFragment fragment = new VideoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("picUrl", picUrl);
        bundle.putString("videoUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("videoUrl");
        }
        activity = getActivity();
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
        realWidth = Utils.getScreenWidth(activity);
        // Derives a 16:9 height from the full width; for example, 1080 px wide gives 1080*9/16 =
        // 607 px after integer division.
        videoHeight = realWidth * 9 / 16;
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Clears any leftover mute on the music stream, so the dialog starts audible and matches
        // the VOICE state set on the controller in onCreateView.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(R.layout.item_live_video_item, container);
        // Semi-transparent black backdrop around the video area.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x50000000));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer = (RelativeLayout) mLayout.findViewById(R.id.rl_video_container);
        videoContainer.setLayoutParams(layoutParams);
        mVideoView = (QkVideoView) mLayout.findViewById(R.id.qk_video_view);
        videoMediaController = (QKVideoMediaController) mLayout.findViewById(R.id.vmc_video_controller);
        // The controller and the video view are wired to each other in both directions; the
        // controller also receives the play button further down.
        videoMediaController.setQkVideoView(mVideoView);
        videoMediaController.setOnMuteSoundClick(this);
        mVideoView.setQkVideoMediaController(videoMediaController);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnClickListener(this);
        videoMediaController.getExpandImageView().setVisibility(View.GONE);
        videoMediaController.setSoundState(QKVideoMediaController.SoundState.VOICE);
        videoPic = (ImageView) mLayout.findViewById(R.id.liveVideoPic);
        videoPic.setLayoutParams(layoutParams);
        // The play button is a fixed 20dp square centred in its parent.
        RelativeLayout.LayoutParams layoutPlay = new RelativeLayout.LayoutParams(Utils.dip2px(activity, 20), Utils.dip2px(activity, 20));
        layoutPlay.addRule(RelativeLayout.CENTER_IN_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlayBtnView = (ImageView) mLayout.findViewById(R.id.play_btn);
        videoMediaController.setPlayBtn(mPlayBtnView);
        mPlayBtnView.setOnClickListener(this);
        mPlayBtnView.setLayoutParams(layoutPlay);

        closeDialog = (ImageView) mLayout.findViewById(R.id.close_dialog);
        closeDialog.setOnClickListener(this);
        return mLayout;
    }

    private void startPlay() {
        // On the first call only, this hides the poster and play button, shows the controller,
        // loads the URL if it is non-empty and starts the progress timer.
        if (isVideoButtonClick) {
            videoPic.setVisibility(View.GONE);
            mPlayBtnView.setVisibility(View.GONE);
            videoMediaController.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                mVideoView.setVideoPath(url);
            }
            videoMediaController.startUpdateTimer();
            isVideoButtonClick = false;
        }
        // Runs on every call, so a repeated Wi-Fi callback or a confirm on the data prompt resumes
        // a paused video.
        mVideoView.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDismiss, so the receiver lives exactly as long as
        // the shown dialog.
        mVideoTipUtils = new VideoTipUtils(activity);
        mVideoTipUtils.setWifiTo4GChangeListener(this);
        mVideoTipUtils.registBroadcastReceiver();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_btn:
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mPlayBtnView.setImageResource(R.drawable.icon_video_pause);
                } else {
                    mVideoView.start();
                    mPlayBtnView.setImageResource(R.drawable.icon_video_play);
                }
                break;
            case R.id.qk_video_view:
                videoMediaController.onTouchVideoController();
                break;
            case R.id.close_dialog:
                dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every kind of dismissal: the close button, cancel on the data prompt, and
        // completion through closeVideo.
        mVideoView.release(true);
        // Restores the music stream only if this dialog muted it, so other audio is not left
        // silent after the dialog closes.
        if (soundEnabled) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            soundEnabled = false;
        }
        mVideoTipUtils.unRegisterBroadcastReceiver();
        // Hands network monitoring back to the host activity's own VideoTipUtils, because this
        // fragment's receiver was removed just above.
        if (activity instanceof LiveVideoActivity)
            ((LiveVideoActivity) activity).mVideoTipUtils.registBroadcastReceiver();
    }

    @Override
    public void is4GInternet() {
        // Pauses before prompting, so the video does not keep using mobile data while the user
        // decides.
        if (mVideoView != null)
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        showDialog(getVideoTipDialog());
    }

    @Override
    public void isWifiInternet() {
        startPlay();
    }

    private VideoTipsDialog getVideoTipDialog() {
        return new VideoTipsDialog(activity, "您当前正在使用移动网络，继续播放将消耗流量，是否继续播放？", "是", "否");
    }

    /**
     * Confirm starts or resumes playback; cancel closes the prompt and then this whole fragment.
     */
    private void showDialog(VideoTipsDialog videoTipsDialog) {
        videoTipsDialog.show();
        videoTipsDialog.setClicklistener(new VideoTipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(Dialog mDialog) {
                startPlay();
                mDialog.dismiss();
            }

            @Override
            public void doCancel(Dialog mDialog) {
                mDialog.dismiss();
                dismiss();
            }
        });
    }

    /**
     * When playback ends, the dialog closes, and the player is released in onDismiss.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        mPlayBtnView.setVisibility(View.VISIBLE);
        closeVideo();
    }

    /**
     * Toggles the stream mute and the controller icon together; starting from the unmuted state
     * set in onCreate, the first click mutes, shows MUTE and sets soundEnabled to true.
     */
    @Override
    public void isMuteSound() {
        if (soundEnabled) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            videoMediaController.setSoundState(QKVideoMediaController.SoundState.VOICE);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            videoMediaController.setSoundState(QKVideoMediaController.SoundState.MUTE);
        }
        soundEnabled = !soundEnabled;
    }

    /**
     * Dismisses first, which releases the player through onDismiss, and then stops the
     * controller's update timer.
     */
    private void closeVideo() {
        dismiss();
        videoMediaController.stopUpdateTimer();
    }
}
