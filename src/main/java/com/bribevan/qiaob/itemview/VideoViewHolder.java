/*
 * Binds a list row that plays video inline. The constructor wires the video view to its media
 * controller, sizes the cover, player and finish overlay to one 16:9 box, and registers itself as
 * the overlay's replay listener. When replay is pressed, onVideoReplayClick swaps the cover for
 * the live player and restarts playback. It uses tempVideoUrl, a public field this class never
 * assigns itself.
 */
package com.bribevan.qiaob.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.qkvideo.QkVideoView;
import com.bribevan.qiaob.widget.QKVideoMediaController;
import com.bribevan.qiaob.widget.VideoFinishWidget;

public class VideoViewHolder extends BaseViewHolder implements VideoFinishWidget.OnVideoReplayListener{

    public TextView                 bottomTitle;
    public LinearLayout             infoContainer;
    public ImageView                videoBackground;
    public QkVideoView              videoView;
    public ImageView                playBtn;
    public VideoFinishWidget        mVideoFinishWidget;

    public String                   tempVideoUrl;
    public QKVideoMediaController qkVideoMediaController;

    public VideoViewHolder(final Context context, int layoutId) {
        super(context, layoutId);
        initWidget();
        bottomTitle         = getView(R.id.tv_news_title_bottom);
        infoContainer       = getView(R.id.ll_container);
        videoBackground     = getView(R.id.iv_video_background);
        videoView           = getView(R.id.qk_video_view);
        videoView.setOpenDoubleClick(true);
        qkVideoMediaController = getView(R.id.vmc_video_controller);
        qkVideoMediaController.setQkVideoView(videoView);
        // Touching the seek bar turns off the host's back gesture when the host is a
        // BaseFragmentActivity; nothing here turns it back on. Returning false lets the seek bar
        // still receive and handle the touch.
        qkVideoMediaController.getSeekbar().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (context instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) context).setNeedBackGesture(false);
                }
                return false;
            }
        });
        playBtn             = getView(R.id.iv_play_btn);

        // Height is 9/16 of realWidth with integer division, e.g. realWidth 1080 gives 9720 / 16 =
        // 607 px. The one params object is shared by the cover, the video view and the finish
        // overlay, so all three fill the same box.
        RelativeLayout.LayoutParams params    = new RelativeLayout.LayoutParams(realWidth, 9 * realWidth / 16);
        videoBackground.setLayoutParams(params);
        videoView.setLayoutParams(params);
        mVideoFinishWidget  = getView(R.id.vfw_button_container);
        mVideoFinishWidget.setLayoutParams(params);
        mVideoFinishWidget.setOnVideoReplayListener(this);
        // Inside a list row the finish overlay only offers replay, so its back button is hidden.
        mVideoFinishWidget.getBackButton().setVisibility(View.GONE);
    }

    public static BaseViewHolder getViewHodler(
            Context context, int position, View convertView, int LayoutId) {
        BaseViewHolder holder;
        if (convertView == null) {
            holder = new VideoViewHolder(context, LayoutId);
            holder.position = position;
        }else {
            holder = (BaseViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    @Override
    public void onVideoReplayClick() {
        mVideoFinishWidget.setVisibility(View.GONE);
        videoBackground.setVisibility(View.GONE);
        playBtn.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.togglePlayer();
        videoView.setAllowPlay(true);
        // The path is replaced only when tempVideoUrl is non-empty. Otherwise start() runs with
        // whatever path the view already holds.
        if (!TextUtils.isEmpty(tempVideoUrl))
            videoView.setVideoPath(tempVideoUrl);
        videoView.start();
        // Restarted after start() so the controller resumes its timer for the replayed video.
        qkVideoMediaController.startUpdateTimer();
    }
}
