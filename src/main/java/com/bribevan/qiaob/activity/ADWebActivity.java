package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.response.SQLADResponse;
import com.bribevan.qiaob.widget.UmengShareDialog;

/**
 * The page of the splash ad that was tapped. The splash screen is gone by then, so leaving this
 * page opens the home screen, with the launch link's bean if there was one.
 */
public class ADWebActivity extends BaseFragmentActivity {
    private WebView webView;

    public static void start(Activity activity, SQLADResponse ad, BaseChannelBean channelBean) {
        Intent intent = new Intent(activity, ADWebActivity.class);
        intent.putExtra("url", ad.url);
        intent.putExtra("title", ad.title);
        intent.putExtra("shareImg", ad.shareImg);
        intent.putExtra("isDisplayShare", ad.isDisplayShare);
        intent.putExtra("basechannelbean", channelBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_page);
        final Intent intent = getIntent();
        final String url = intent.getStringExtra("url");
        final String title = intent.getStringExtra("title");
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareDialog(ADWebActivity.this, title, url, intent.getStringExtra("shareImg"), title, " ", "", "", "").show();
            }
        };
        TitleUtil.initTitle(this, title, null, "true".equals(intent.getStringExtra("isDisplayShare")) ? "分享" : null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goHome();
                    }
                }, share, 0);
        webView = findViewById(R.id.web_page);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            goHome();
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getSerializableExtra("basechannelbean") != null) {
            intent.putExtra("basechannelbean", getIntent().getSerializableExtra("basechannelbean"));
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
