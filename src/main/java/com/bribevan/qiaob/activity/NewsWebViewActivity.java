/*
 * Shows a news article in the web view from BaseWebActivity and adds a share button, a JS bridge
 * handler, a "close" text button and in/out analytics points. initVariables reads the intent
 * extras and records an entry point when an article id is present. onResume reloads whenever the
 * url changes and records the entry again, and onDestroy records the exit. Navigations reported by
 * ErrorHandleWebClient arrive in onOverrideUrl, which clears history once after a reload and adds
 * the close button once the web view has history. The back key removes that button again when no
 * history is left. The page drives login, share and close through the "handleJSCall" handler.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.DialogUtil;
import com.brivoza.abroads.utils.NetWorkUtil;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.base.ErrorHandleWebClient;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class NewsWebViewActivity extends BaseWebActivity implements ErrorHandleWebClient.OnOverrideUrlListener {

    /**
     * Click action of the injected close button; it finishes the activity, and as a protected
     * field it can be swapped for other behaviour.
     */
    protected NewsWebViewActivity.OnFinishButtonClickListener onFinishButtonClickListener = new NewsWebViewActivity.OnFinishButtonClickListener() {
        @Override
        public void onFinishButtonClick() {
            finish();
        }
    };
    /**
     * Set by onResume after reloading for a new url, so the next onOverrideUrl clears the old
     * page's history once and then resets it.
     */
    private boolean needClearHistory = false;
    private BuryPoints buryPoints;

    /**
     * Only url, title, imgurl and isShowShareButton are set here; id, isAd and shareUrl, read in
     * initVariables, stay absent, so a launch through this helper creates no analytics point and
     * shares the page url.
     */
    public static void start(Context context, String url, String title, String imgUrl, String isShowShareButton) {
        Intent intent = new Intent(context, NewsWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("imgurl", imgUrl);
        intent.putExtra("isShowShareButton", isShowShareButton);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (buryPoints != null)
            BuryPointsUtils.getOutNewsDetailPoint(buryPoints);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        shareImgUrl = intent.getStringExtra("imgurl");
        id = intent.getStringExtra("id");
        isAd = intent.getStringExtra("isAd");
        // A missing or empty shareUrl extra falls back to the page url.
        if (TextUtils.isEmpty(intent.getStringExtra("shareUrl"))) {
            shareUrl = url;
        } else {
            shareUrl = intent.getStringExtra("shareUrl");
        }
        // Only an isAd value of exactly "0" marks the page as h5ad; any other value, or none,
        // leaves type as the base set it.
        if ("0".equals(isAd)) {
            type = "h5ad";
        }

        // The analytics point is built only for pages with an id; without one, onResume and
        // onDestroy report nothing.
        if (!TextUtils.isEmpty(id)) {
            buryPoints = new BuryPoints.Build(this)
                    .setTargetID(id)
                    .setUrl(url)
                    .build();
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        errorHandleWebClient.setOnOverrideUrlListener(this);
        titleView.setText("侨宝");

        String isShowShareButton = getIntent().getStringExtra("isShowShareButton");
        // A missing extra counts as "1", so the share button shows unless the caller passes some
        // other value such as "0"; that value hides the button but keeps its space (INVISIBLE).
        if (isShowShareButton == null || "1".equals(isShowShareButton)) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShare();
                }
            });
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }

        // Keys are checked in a fixed order and the first action taken returns. For example,
        // {"isLogin":false,"isShare":true} only opens login, while isShare false falls through to
        // backIndex.
        webView.registerHandler("handleJSCall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.containsKey("isLogin")) {//需要登录 没有登录 弹出登陆页
                    boolean isLogin = jsonObject.getBoolean("isLogin");
                    if (!isLogin) {
                        LoginActivity.start(NewsWebViewActivity.this);
                        return;
                    }
                }

                if (jsonObject.containsKey("isShare")) {
                    boolean isShare = jsonObject.getBoolean("isShare");
                    if (isShare) {
                        showShare();
                        return;
                    }
                }
                if (jsonObject.containsKey("backIndex")) {
                    boolean backIndex = jsonObject.getBoolean("backIndex");
                    if (backIndex) {
                        finish();
                    }
                }

            }
        });
    }

    /**
     * The button goes in at index 1 of the title bar container; removeCloseButton relies on that
     * index and on the container then holding four children.
     */
    private void initFinishButton() {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Margins are raw pixels, not dp, so the offset varies with screen density.
        layoutParams.setMargins(150, 40, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText("关闭");
        textView.setTextColor(0xff8b8b8b);
        textView.setTextSize(16);
        titleBarContainer.addView(textView, 1);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinishButtonClickListener.onFinishButtonClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // url is re-read from the intent and passed through handleUrl and addVersionAndOS, then
        // compared with its previous value. Only a change triggers a reload, and without network a
        // dialog is shown instead.
        String oldUrl = url;
        url = getIntent().getStringExtra("url");
        handleUrl();
        addVersionAndOS();
        if (!oldUrl.equals(url)) {
            if (NetWorkUtil.isNetWorkOK(this)) {
                this.reloadData();
                needClearHistory = true;
            } else {
                DialogUtil.showNetWorkDialog(this);
            }
        }
        // The entry point is reported on every resume, so coming back from another screen counts
        // as a new entry.
        if (buryPoints != null)
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the back navigation, the close button is dropped once the web view has no more
        // history.
        removeCloseButton();
    }

    private void removeCloseButton() {
        if (!webView.canGoBack()) {
            // Four children means the close button is present, and index 1 is where
            // initFinishButton placed it.
            if (titleBarContainer.getChildCount() == 4) {
                titleBarContainer.removeViewAt(1);
            }
        }
    }

    @Override
    public void onOverrideUrl() {
        super.onOverrideUrl();
        // Clearing here, once the reloaded page starts navigating, stops back from returning to
        // pages of the previous url.
        if (needClearHistory) {
            webView.clearHistory();
            needClearHistory = false;
        }
        // The close button is added only when there is history and it is not already present,
        // which avoids duplicates; otherwise the removal check runs.
        if (webView.canGoBack() && titleBarContainer.getChildCount() != 4) {

            initFinishButton();
        } else {
            removeCloseButton();
        }
    }

    interface OnFinishButtonClickListener {
        public void onFinishButtonClick();
    }
}
