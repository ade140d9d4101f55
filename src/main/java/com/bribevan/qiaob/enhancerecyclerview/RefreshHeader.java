/*
 * Implements a pull-to-refresh header whose visible part is a child container, with the
 * container's layout height following the user's drag. onMove grows or shrinks that height and
 * switches between normal and release-to-refresh by comparing it with mMeasuredHeight. On release,
 * releaseType either starts refreshing and animates to that height or animates back to zero.
 * refreshComplete shows the done label, then reset collapses the header and returns it to normal.
 * The order of the state constants matters, because onMove and releaseType compare them with <=
 * and <.
 */
package com.bribevan.qiaob.enhancerecyclerview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

public class RefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;
    private int mState = STATE_NORMAL;
    private LinearLayout mContainer;
    /**
     * Threshold height: dragging past it arms a refresh, and refreshing holds the header at it.
     */
    public int mMeasuredHeight;
    private TextView mStatusTextView;
    private ImageView mHeaderImage;
    private Context context;

    public RefreshHeader(Context context) {
        super(context);
        this.context = context ;
        initView();
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;
        initView();
    }

    private void initView() {
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_header_layout, null);
        // Added with height 0 so the header starts collapsed.
        addView(mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mStatusTextView = findViewById(R.id.refresh_status_textview);
        measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
        mHeaderImage = findViewById(R.id.pull_to_refresh_image);
    }

    public int getState() {
        return mState;
    }

    public void changeState(int state) {
        // Calls with the current state are ignored, so onMove's repeated calls do not restart the
        // normal-state animation.
        if(state == mState){
            return;
        }
        switch(state){
            case STATE_NORMAL:
                // Entering normal starts an endlessly repeating rotation of the header image, one
                // second per turn.
                Animation animation = AnimationUtils.loadAnimation(context,
                        R.anim.rotete_action);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                animation.setDuration(1000);// 设置动画持续周期
                animation.setRepeatCount(Animation.INFINITE);// 设置重复次数
                animation.setRepeatMode(Animation.RESTART);
                mHeaderImage.startAnimation(animation);
                mStatusTextView.setText(R.string.pull_to_refresh_pull_label);
                break;
            case STATE_RELEASE_TO_REFRESH:
                if(mState != STATE_RELEASE_TO_REFRESH) {
                    mStatusTextView.setText(R.string.pull_to_refresh_release_label);
                }
                break;
            case STATE_REFRESHING:
                // Animates the header to the threshold height while the refresh runs.
                smoothScrollTo(mMeasuredHeight);
                mStatusTextView.setText(R.string.pull_to_refresh_refreshing_label);
                break;
            case STATE_DONE:
                mStatusTextView.setText(R.string.pull_to_refresh_refreshing_label);
                break;
            default:
                break;
        }
        mState = state;
    }

    public void setVisibleHeight(int height) {
        // Negative heights clamp to zero; for example, -15 becomes 0.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        // The context must be an Activity, or this cast throws ClassCastException.
        lp.width = Utils.getScreenWidth((Activity) context);
        mContainer.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    private void smoothScrollTo(int destHeight) {
        // Each animation frame writes the interpolated height through setVisibleHeight, moving
        // from the current height to destHeight over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void onMove(float delta) {
        // Upward drags on a collapsed header are ignored. For example, with threshold 60, height
        // 40 and delta 30, the height becomes 70 and the state turns to release-to-refresh; a
        // later delta of -20 gives 50 and returns it to normal.
        if(getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // During refreshing or done the height still follows the drag, but the state is left
            // unchanged.
            if(mState <= STATE_RELEASE_TO_REFRESH) {
                if(getVisibleHeight() > mMeasuredHeight) {
                    changeState(STATE_RELEASE_TO_REFRESH);
                } else {
                    changeState(STATE_NORMAL);
                }
            }
        }
    }
    public void refreshComplete() {
        changeState(STATE_DONE);
        // Handler binds to the calling thread's Looper, so this must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }
    public void reset() {
        smoothScrollTo(0);
        // The 500 ms delay lets the 300 ms collapse finish before the normal label and animation
        // return.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                changeState(STATE_NORMAL);
            }
        }, 500);
    }

    /**
     * Returns true only when this release starts a refresh. With threshold 60, height 80 in
     * release-to-refresh becomes refreshing, snaps to 60 and returns true; height 50 collapses to
     * 0 and returns false; a header already refreshing snaps back to 60 and returns false.
     */
    public boolean releaseType() {
        boolean isOnRefresh = false;
        if(getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            changeState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        if (mState != STATE_REFRESHING) {
            smoothScrollTo(0);
        }
        if(mState == STATE_REFRESHING) {
            smoothScrollTo(mMeasuredHeight);
        }
        return isOnRefresh;
    }
}
