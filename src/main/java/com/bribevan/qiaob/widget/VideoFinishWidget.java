/*
 * End-of-video overlay with share buttons for WeChat, Sina and Moments, plus a replay button.
 * Share clicks pass the id, summary, page URL, image URL and title last given to setShareInfo on
 * to a share handler built from the host Activity; before setShareInfo is called, all of these are
 * null. Replay hides the overlay and then notifies the registered OnVideoReplayListener. The back
 * button is exposed through a getter and gets no listener here, so the host must attach its own
 * handling.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.presenter.OnNewsDetailShareClickImpl;
import com.bribevan.qiaob.presenter.view.OnNewsDetailShareClickListener;

public class VideoFinishWidget extends FrameLayout implements View.OnClickListener {
    private ImageView shareToWeChat;
    private ImageView shareToSina;
    private ImageView shareToMoments;
    private ImageView rePlayBtn;
    private ImageView backButton;

    private OnNewsDetailShareClickImpl onNewsDetailShareClick;
    private String id;
    private String wapUrl;
    private String imageUrl;
    private String title;
    private String summary;

    private OnVideoReplayListener onVideoReplayListener;


    public VideoFinishWidget(Context context) {
        this(context, null);
    }

    public VideoFinishWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoFinishWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so this view must be constructed or inflated with an
        // Activity context; any other context throws ClassCastException here.
        onNewsDetailShareClick = new OnNewsDetailShareClickImpl((Activity) context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the layout into this FrameLayout itself, so the views found below are its own
        // children.
        inflate(context, R.layout.layout_on_video_finish, this);
        shareToWeChat = (ImageView) findViewById(R.id.iv_share_we_chat);
        shareToSina = (ImageView) findViewById(R.id.iv_share_sina);
        shareToMoments = (ImageView) findViewById(R.id.iv_share_we_moments);
        rePlayBtn = (ImageView) findViewById(R.id.iv_video_replay);
        backButton = (ImageView) findViewById(R.id.iv_back_button);
        shareToWeChat.setOnClickListener(this);
        shareToSina.setOnClickListener(this);
        shareToMoments.setOnClickListener(this);
        rePlayBtn.setOnClickListener(this);
    }

    /**
     * The values are stored as given and are read only when a share button is clicked, so they can
     * be set or replaced at any time before that.
     */
    public void setShareInfo(String id, String wapUrl, String imageUrl, String title, String summary) {
        this.id = id;
        this.wapUrl = wapUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.summary = summary;
    }


    public void setOnVideoReplayListener(OnVideoReplayListener onVideoReplayListener) {
        this.onVideoReplayListener = onVideoReplayListener;
    }

    /**
     * Only exposed to the host; no click listener is attached to it in this class.
     */
    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getRePlayBtn() {
        return rePlayBtn;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share_sina:
                onNewsDetailShareClick.onSinaShareClick(OnNewsDetailShareClickListener.SharePlatform.Sina, id, summary, wapUrl, imageUrl, title);
                break;
            case R.id.iv_share_we_chat:
                onNewsDetailShareClick.onWeChatShareClick(OnNewsDetailShareClickListener.SharePlatform.WEChat, id, summary, wapUrl, imageUrl, title);
                break;
            case R.id.iv_share_we_moments:
                onNewsDetailShareClick.onMomentsShareClick(OnNewsDetailShareClickListener.SharePlatform.Moments, id, summary, wapUrl, imageUrl, title);
                break;
            case R.id.iv_video_replay:
                // Hides itself before calling back, so the listener sees the overlay already gone;
                // with no listener set, the click only hides the overlay.
                setVisibility(GONE);
                if (this.onVideoReplayListener != null) {
                    this.onVideoReplayListener.onVideoReplayClick();
                }
                break;
        }
    }

    public interface OnVideoReplayListener {
        void onVideoReplayClick();
    }
}
