/*
 * A bar with a live-room button, a chat-room button and a title toggle image. Each click is sent
 * to the matching method of OnLiveButtonClickListener. The two dividers and the toggle are exposed
 * so callers can change their visibility or image.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;

public class LiveVideoButtonView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private View liveRoomDivider, talkRoomDivider;
    private TextView liveRoomButton, talkRoomButton;
    private ImageView showOrHideTitle;

    /**
     * onClick uses this without a null check, so it must be set before any of the three views can
     * be clicked.
     */
    private OnLiveButtonClickListener mOnLiveButtonClickListener;



    public LiveVideoButtonView(Context context) {
        this(context, null);
    }

    public LiveVideoButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_video_button_layout, this, true);
        liveRoomDivider = view.findViewById(R.id.liveRoomDivider);
        talkRoomDivider = view.findViewById(R.id.talkRoomDivider);
        // At start only the live-room divider is left visible.
        talkRoomDivider.setVisibility(INVISIBLE);

        // Because the layout was attached to this view when inflated, findViewById on this finds
        // the inflated children.
        liveRoomButton = (TextView) findViewById(R.id.liveRoomButton);
        liveRoomButton.setOnClickListener(this);
        talkRoomButton = (TextView) findViewById(R.id.talkRoomButton);
        talkRoomButton.setOnClickListener(this);
        showOrHideTitle = (ImageView) findViewById(R.id.show_or_hide_title);
        showOrHideTitle.setOnClickListener(this);
    }

    public void setOnLiveButtonClickListener(OnLiveButtonClickListener mOnLiveButtonClickListener) {
        this.mOnLiveButtonClickListener = mOnLiveButtonClickListener;
    }

    public View getLiveRoomDivider() {
        return liveRoomDivider;
    }

    public View getTalkRoomDivider() {
        return talkRoomDivider;
    }

    public ImageView getShowOrHideTitle() {
        return showOrHideTitle;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. The three listener registrations above are the only ones, so no
        // other id reaches this method.
        switch (v.getId()){
            case R.id.liveRoomButton:
                mOnLiveButtonClickListener.onLiveRoomButtonClick();
                break;
            case R.id.talkRoomButton:
                mOnLiveButtonClickListener.onChatRoomButtonClick();
                break;
            case R.id.show_or_hide_title:
                // Passes the toggle view itself, so the listener can change its image.
                mOnLiveButtonClickListener.onShowOrHideTitleButtonClick(showOrHideTitle);
                break;
        }
    }

    /**
     * Callback for the three buttons; onClick calls exactly one method per click.
     */
    public interface OnLiveButtonClickListener {
        void onLiveRoomButtonClick();

        void onChatRoomButtonClick();

        void onShowOrHideTitleButtonClick(ImageView showOrHideTitle);
    }
}
