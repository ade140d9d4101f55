package com.bribevan.qiaob.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.UMShareAPI;

/**
 * Web page screen: a title bar (back, title, share or right text) over a JsBridge web view that
 * loads the "url" extra; "title" is the title and share text. Back walks the page history first.
 */
public class BaseWebActivity extends BaseFragmentActivity implements ErrorHandleWebClient.OnOverrideUrlListener {
    protected Intent intent;
    protected String url;
    protected String id;
    protected String isAd;
    /** Share kind passed to the share dialog ("h5" for web pages). */
    protected String type = "h5";
    protected String shareUrl;
    protected String shareImgUrl;
    protected String shareSummary;
    /** A subclass sets both in initVariables to use its own layout, which must hold the base views. */
    protected boolean hasLayoutID;
    protected int layoutId;
    protected BridgeWebView webView;
    protected WebSettings mWebSettings;
    protected ErrorHandleWebClient errorHandleWebClient;
    protected LinearLayout titleBarContainer;
    protected ImageView backButton;
    protected TextView titleView;
    protected ImageView shareButton;
    protected TextView tvRight;
    protected View divider;
    protected UmengShareDialog umengShareDialog;

    @Override
    protected void initVariables() {
        intent = getIntent();
        url = intent.getStringExtra("url");
        shareSummary = intent.getStringExtra("title");
        shareUrl = url;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(hasLayoutID ? layoutId : R.layout.activity_base_web);
        titleBarContainer = findViewById(R.id.titleBarContainer);
        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.tv_title);
        shareButton = findViewById(R.id.shareButton);
        tvRight = findViewById(R.id.tv_right);
        divider = findViewById(R.id.v_divider);
        webView = findViewById(R.id.webview);
        titleView.setText(shareSummary);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebSettings = webView.getSettings();
        initWebSettings();
        errorHandleWebClient = new ErrorHandleWebClient(this, webView);
        errorHandleWebClient.setOnOverrideUrlListener(this);
        webView.setWebViewClient(errorHandleWebClient);
    }

    @Override
    protected void loadData() {
    }

    protected void initWebSettings() {
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
    }

    /** Loads url (again). */
    protected void reloadData() {
        webView.loadUrl(url);
    }

    /** Appends the user's uid, token and the device id to url. */
    protected void handleUrl() {
        url += (url.contains("?") ? (url.endsWith("?") ? "" : "&") : "?")
                + "uid=" + (App.currentUser != null ? App.currentUser.uid : "")
                + "&token=" + (App.currentUser != null ? App.currentUser.token : "")
                + "&imei=" + App.getImei();
    }

    /** Appends OS and app version; url must already have a query (see handleUrl). */
    protected void addVersionAndOS() {
        url = url + "&OS=" + App.OS + "&version=" + App.APP_VERSION_CODE;
    }

    /** Blue title bar with white back arrow and title, no divider. */
    protected void setBuleBuleTitleBar() {
        titleBarContainer.setBackgroundColor(getResources().getColor(R.color.main_color));
        backButton.setImageResource(R.drawable.returnto);
        titleView.setTextColor(getResources().getColor(R.color.white));
        divider.setVisibility(View.GONE);
    }

    /** Builds the share dialog for the page. */
    protected void setShareButton() {
        umengShareDialog = new UmengShareDialog(this, shareSummary, shareUrl, shareImgUrl, shareSummary, id, type, "", "");
    }

    protected void showShare() {
        setShareButton();
        umengShareDialog.show();
    }

    @Override
    public void onOverrideUrl() {
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (umengShareDialog != null) umengShareDialog.dismiss();
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
