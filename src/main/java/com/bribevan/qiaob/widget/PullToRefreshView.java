package com.bribevan.qiaob.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;

/**
 * Vertical layout around a list or scroll view with a header above it and a footer below it.
 * Pulling down at the top shows the header and, once released past it, starts a header refresh;
 * pulling up at the bottom does the same with the footer. The header is moved through its top
 * margin, which shifts everything below it.
 */
public class PullToRefreshView extends LinearLayout {
    private static final int PULL = 0, RELEASE = 1, REFRESHING = 2;
    private static final float PULL_RATIO = 0.3f;
    private final LinearLayout mHeaderView;
    private final TextView mHeaderTextView, mHeaderUpdateTextView;
    private final ProgressBar mHeaderProgressBar;
    private LinearLayout mFooterView;
    public TextView mFooterTextView;
    private ProgressBar mFooterProgressBar;
    private int mHeaderViewHeight, mFooterViewHeight;
    private View mContentView;
    private float mLastMotionY;
    private boolean mPullDown, mPulling;
    private int mHeaderState = PULL, mFooterState = PULL;
    private final int touchSlop;
    private String pullLabel, refreshingLabel, releaseLabel;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
        releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
        mHeaderView = bar();
        mHeaderProgressBar = (ProgressBar) ((LinearLayout) mHeaderView.getChildAt(0)).getChildAt(0);
        mHeaderTextView = (TextView) ((LinearLayout) mHeaderView.getChildAt(0)).getChildAt(1);
        mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
        mHeaderUpdateTextView = new TextView(context);
        mHeaderView.addView(mHeaderUpdateTextView);
        mHeaderViewHeight = measureHeight(mHeaderView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
        params.topMargin = -mHeaderViewHeight;
        addView(mHeaderView, params);
    }

    /** A centred bar: a row of a hidden spinner and a label. */
    private LinearLayout bar() {
        Context context = getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(VERTICAL);
        bar.setGravity(Gravity.CENTER);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        int size = Utils.dip2px(context, 20);
        row.addView(progressBar, new LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setPadding(Utils.dip2px(context, 8), 0, 0, 0);
        row.addView(label);
        bar.addView(row);
        int padding = Utils.dip2px(context, 10);
        bar.setPadding(0, padding, 0, padding);
        return bar;
    }

    private static int measureHeight(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFooterView = bar();
        mFooterProgressBar = (ProgressBar) ((LinearLayout) mFooterView.getChildAt(0)).getChildAt(0);
        mFooterTextView = (TextView) ((LinearLayout) mFooterView.getChildAt(0)).getChildAt(1);
        mFooterTextView.setText(pullLabel);
        mFooterViewHeight = measureHeight(mFooterView);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
        for (int i = 1; i < getChildCount() - 1 && mContentView == null; i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView || child instanceof ScrollView) mContentView = child;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float y = e.getRawY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastMotionY = y;
            mPulling = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(y - mLastMotionY)) {
            mLastMotionY = y;
            mPulling = true;
        }
        return mPulling;
    }

    private boolean canPull(float deltaY) {
        if (mContentView == null || mFooterView == null || Math.abs(deltaY) < touchSlop
                || mHeaderState == REFRESHING || mFooterState == REFRESHING) return false;
        if (deltaY > 0) {
            mPullDown = true;
            if (mContentView instanceof ScrollView) return mContentView.getScrollY() == 0;
            AdapterView<?> list = (AdapterView<?>) mContentView;
            View first = list.getChildAt(0);
            return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
        }
        mPullDown = false;
        if (mContentView instanceof ScrollView) {
            View child = ((ScrollView) mContentView).getChildAt(0);
            return child != null && child.getMeasuredHeight() <= mContentView.getHeight() + mContentView.getScrollY();
        }
        AdapterView<?> list = (AdapterView<?>) mContentView;
        View last = list.getChildAt(list.getChildCount() - 1);
        return last != null && last.getBottom() <= list.getHeight() && list.getLastVisiblePosition() == list.getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                mPulling = false;
                return mFooterView != null;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    mPulling = canPull(y - mLastMotionY);
                    if (mPulling) mLastMotionY = y;
                    return true;
                }
                int top = moveHeader(y - mLastMotionY);
                mLastMotionY = y;
                if (mPullDown) {
                    setHeaderState(top >= 0 ? RELEASE : PULL);
                } else {
                    setFooterState(-top >= mHeaderViewHeight + mFooterViewHeight ? RELEASE : PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mPulling) return false;
                mPulling = false;
                if (mPullDown && mHeaderState == RELEASE) {
                    setHeaderTopMargin(0);
                    setHeaderState(REFRESHING);
                    if (mOnHeaderRefreshListener != null) mOnHeaderRefreshListener.onHeaderRefresh(this);
                } else if (!mPullDown && mFooterState == RELEASE) {
                    setHeaderTopMargin(-(mHeaderViewHeight + mFooterViewHeight));
                    setFooterState(REFRESHING);
                    if (mOnFooterRefreshListener != null) mOnFooterRefreshListener.onFooterRefresh(this);
                } else {
                    setHeaderTopMargin(-mHeaderViewHeight);
                }
                return true;
            default:
                return mPulling;
        }
    }

    /** Moves the header by a share of the finger's travel, never past its resting place. */
    private int moveHeader(float deltaY) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        int top = (int) (params.topMargin + deltaY * PULL_RATIO);
        top = mPullDown ? Math.max(top, -mHeaderViewHeight) : Math.min(top, -mHeaderViewHeight);
        setHeaderTopMargin(top);
        return top;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        params.topMargin = topMargin;
        mHeaderView.setLayoutParams(params);
    }

    private void setHeaderState(int state) {
        mHeaderState = state;
        mHeaderProgressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        mHeaderTextView.setText(state == REFRESHING ? R.string.pull_to_refresh_refreshing_label
                : state == RELEASE ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
    }

    private void setFooterState(int state) {
        mFooterState = state;
        mFooterProgressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        mFooterTextView.setText(state == REFRESHING ? refreshingLabel : state == RELEASE ? releaseLabel : pullLabel);
    }

    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-mHeaderViewHeight);
        setHeaderState(PULL);
    }

    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    public void onFooterRefreshComplete() {
        setHeaderTopMargin(-mHeaderViewHeight);
        setFooterState(PULL);
    }

    /** Shows the time of the last update under the header label. */
    public void setLastUpdated(CharSequence lastUpdated) {
        mHeaderUpdateTextView.setText(lastUpdated);
    }

    /** Footer label while pulling up. */
    public void setPullLabel(String label) {
        pullLabel = label;
        if (mFooterView != null) setFooterState(mFooterState);
    }

    /** Footer label while loading more. */
    public void setRefreshingLabel(String label) {
        refreshingLabel = label;
        if (mFooterView != null) setFooterState(mFooterState);
    }

    /** Footer label once a release would load more. */
    public void setReleaseLabel(String label) {
        releaseLabel = label;
        if (mFooterView != null) setFooterState(mFooterState);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
