package com.bribevan.qiaob.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-down header of the home page: a spinner and a line of text that follows the refresh state.
 */
public class CustomRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView textView;
    private final ProgressBar progressBar;

    public CustomRefreshHeader(Context context) {
        super(context, null, 0);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        int padding = Utils.dip2px(context, 15);
        content.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = Utils.dip2px(context, 20);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.gray));
        textView.setPadding(Utils.dip2px(context, 10), 0, 0, 0);
        textView.setText(R.string.pull_to_refresh_pull_label);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                textView.setText(R.string.pull_to_refresh_pull_label);
                progressBar.setVisibility(View.GONE);
                break;
            case ReleaseToRefresh:
                textView.setText(R.string.pull_to_refresh_release_label);
                break;
            case Refreshing:
            case RefreshReleased:
                textView.setText(R.string.pull_to_refresh_refreshing_label);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        textView.setText(success ? "刷新完成" : "刷新失败");
        return 500;
    }
}
