/*
 * Shows a web page in a WebView using the address, intent and share fields of BaseWebActivity,
 * with share, back and close controls. An int extra named type decides whether sharing is offered,
 * and string extras supply the share image and news id. Back, from the on-screen button or the
 * hardware key, walks the WebView history before finishing, while close always finishes.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.widget.UmengShareDialog;

public class WebViewQiaoYouActivity extends BaseWebActivity {
    private WebView webView;
    private String img;
    private ImageView rightImg;
    private String newsId;
    private ImageView return_to_second;
    private TextView textView;

    /**
     * Read with a default of 1; only the value 2 hides the share button.
     */
    private int type ;


    @Override
    public void initVariables() {
        super.initVariables();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        textView = (TextView) findViewById(R.id.close);
        rightImg = (ImageView) findViewById(R.id.awv_right);
        return_to_second = (ImageView) findViewById(R.id.return_to_second);

        webView = findViewById(R.id.webview);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        // Set once from the starting address, so later navigation in the page does not change what
        // gets shared.
        shareUrl = url;
        type = intent.getIntExtra("type", 1);
        if (type == 2){//type为2时不显示分享
            rightImg.setVisibility(View.GONE);
        }
        img = intent.getStringExtra("img");
        newsId= intent.getStringExtra("id");
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareSummary serves as both the dialog's title and summary.
                UmengShareDialog shareDialog = new UmengShareDialog(WebViewQiaoYouActivity.this, shareSummary, shareUrl, img, shareSummary, newsId,"","","");
                shareDialog.getUmengShareBoard().setRemoveSina(true);
                shareDialog.show();
            }
        });


        return_to_second.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (webView.canGoBack()){
                    webView.goBack();
                }
                else {
                    finish();
                }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closes at once, skipping any page history.
                WebViewQiaoYouActivity.this.finish();
            }
        });

    }


    @Override
    public void loadData() {
        webView.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        // Resets the saved send string to empty each time this screen is destroyed.
        SharedPreferencesUtils.getInstance().saveSendString("").apply();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Returning true consumes the back key, so default handling does not also finish the
            // activity after goBack.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
