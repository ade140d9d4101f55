/*
 * Shows a web page whose address, title and share-button visibility come from the launching
 * intent, in a WebView with JavaScript on and caching off. Page scripts call into the app through
 * the object registered as QbJsBridge: they can supply the data the share button hands to the
 * share dialog, open a link in another app, or open a detail screen by id. Those calls arrive off
 * the UI thread, so each posts its work with runOnUiThread before touching fields or views. Links
 * load inside the same WebView, and both the back button and system back walk its history before
 * closing.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.gyf.immersionbar.ImmersionBar;

public class WebActivity extends BaseLoadActivity {
    private WebView mWebview;
    private TextView mTvTitle;

    private String title;
    private String url;
    private boolean showShare;

    /**
     * These stay null until the page calls getshare; the share button reads whatever is set at the
     * moment it is tapped.
     */
    private String shareTitle, shareUrl, shareImg, shareSummary, detailId;
    private RelativeLayout mTitleBarContainer;
    private ImageView mBackButton;
    private ImageView mShareButton;
    private FrameLayout mDefaultLoadingAnim;
    private View mVDivider;
    private ImageView mIvBackground;
    private ImageView mDragon;
    private ImageView mEarth;

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // Defaults to false, so the share button starts hidden unless the caller asks for it;
        // getshare can still reveal it later.
        showShare =  intent.getBooleanExtra("showShare", false);
    }
 
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);

        mTitleBarContainer = (RelativeLayout) findViewById(R.id.titleBarContainer);
        mBackButton = (ImageView) findViewById(R.id.backButton);
        mShareButton = (ImageView) findViewById(R.id.shareButton);
        mShareButton.setVisibility(showShare ? View.VISIBLE : View.GONE);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mVDivider =  findViewById(R.id.v_divider);
        mWebview = (WebView) findViewById(R.id.webview);
        mWebview.setBackgroundColor(getResources().getColor(R.color.white));
        mDefaultLoadingAnim = (FrameLayout) findViewById(R.id.defaultLoadingAnim);
        mIvBackground = (ImageView) findViewById(R.id.ivBackground);
        mDragon = (ImageView) findViewById(R.id.dragon);
        mEarth = (ImageView) findViewById(R.id.earth);
        
        
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        mTvTitle.setText(title);
        WebSettings settings = mWebview.getSettings();
        // Every resource is fetched from the network rather than the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.supportZoom();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //让html页面能自由控制 viewport 属性
        settings.setUseWideViewPort(true);
        //页面缩小以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);

        // Page scripts reach the @JavascriptInterface methods as window.QbJsBridge; registering
        // before loadUrl makes the object visible to the first page.
        mWebview.addJavascriptInterface(new QbJsInterface(), "QbJsBridge");
        Log.d("qiaobao",mWebview.getSettings().getUserAgentString());
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }
        });

        mWebview.loadUrl(url);
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap so it uses the latest values from getshare.
                UmengShareDialog shareDialog = new UmengShareDialog(WebActivity.this,
                        shareTitle, shareUrl, shareImg, shareSummary, detailId, "", "", "");
                shareDialog.show();
            }
        });
        // Steps back through page history and closes the activity only when none is left, same as
        // onBackPressed.
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default implementation forwards to the String overload below, so both routes
                // keep links in this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading here and returning true keeps the link in this WebView instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void reloadData() {

    }

    /**
     * WebView calls these methods on a background thread, which is why each one posts its work to
     * the UI thread.
     */
    private class QbJsInterface {

        public QbJsInterface() {
        }

        @JavascriptInterface
        public void getshare(final String from, final String url, final String img, final String title, final String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareSummary = title;
                    shareTitle = "中国侨网";
                    shareImg = img;
                    shareUrl = url;
                    mShareButton.setVisibility(View.VISIBLE);
                    detailId = id;
                }
            });
        }

        @JavascriptInterface
        public void book(String from, final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With component and selector cleared, the target is resolved from the action,
                    // the URI and the browsable category; startActivity throws
                    // ActivityNotFoundException if nothing handles it.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void goToDetail(String from, final String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Builds a channel entry with category and news type "zw" and the given id,
                    // and lets ClickEventUtils pick the screen to open.
                    BaseChannelBean mChannel = new BaseChannelBean();
                    mChannel.setCategory("zw");
                    mChannel.setNewsType("zw");
                    mChannel.setId(id);
                    ClickEventUtils.onChannelClick(WebActivity.this,mChannel,null);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
