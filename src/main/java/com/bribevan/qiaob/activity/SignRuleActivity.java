/*
 * Opens a web page in the shared web screen, given a URL and title from start, with a main-colour
 * title bar, white title text and no divider. Page layout is fitted to the screen width with zoom
 * off, and the content is reloaded every time the screen resumes.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseWebActivity;

public class SignRuleActivity extends BaseWebActivity {
    @Override
    public void initVariables() {
        super.initVariables();
        handleUrl();
        addVersionAndOS();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBarContainer.setBackgroundColor(getResources().getColor(R.color.main_color));
        backButton.setImageResource(R.drawable.returnto);
        // The title text comes from shareSummary, a field of the base class.
        titleView.setText(shareSummary);
        titleView.setTextColor(getResources().getColor(R.color.white));
        divider.setVisibility(View.GONE);

    }

    @Override
    protected void initWebSettings(){
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so returning from another screen shows fresh content.
        reloadData();
    }

    /**
     * Puts the url and title extras that the base class reads, then starts the screen from the
     * given context.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, SignRuleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
