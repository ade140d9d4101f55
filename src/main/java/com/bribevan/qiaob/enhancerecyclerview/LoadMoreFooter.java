/*
 * Footer view with a status label and a progress bar for list paging, switched among three states
 * by changeState.
 */
package com.bribevan.qiaob.enhancerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bribevan.qiaob.R;

public class LoadMoreFooter extends LinearLayout {
    private LinearLayout footerContainer;
    private TextView mLoadMoreText;
    private ProgressBar mProgressBar;

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    public LoadMoreFooter(Context context) {
        super(context);
        initView();
    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView() {
        // With this view as the root, inflate attaches the layout to this footer and returns the
        // footer, so footerContainer is the footer itself.
        footerContainer = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.load_more_footer, this);
        mLoadMoreText = footerContainer.findViewById(R.id.loadmore_status_textview);
        mProgressBar = footerContainer.findViewById(R.id.loading_progress);
        footerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    /**
     * Loading shows the footer, complete hides it entirely, and no-more shows it with the progress
     * bar gone; nothing here makes the bar visible again, so it stays hidden after no-more, and
     * unknown values change nothing.
     */
    public void changeState(int state) {
        switch(state) {
            case STATE_LOADING:
                mLoadMoreText.setText(getContext().getText(R.string.pull_to_refresh_from_bottom_release_label));
                setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                mLoadMoreText.setText(getContext().getText(R.string.pull_to_refresh_refreshing_label));
                setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                mLoadMoreText.setText(getContext().getText(R.string.loaded_all));
                setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
