/*
 * Hosts a web game page in the inherited web view and handles its JavaScript bridge calls. Callers
 * launch it through the start overloads, and initVariables reads back the url, share image and
 * share-button flag from that intent. initView then sets up the title bar and share button, loads
 * the page and registers the bridge handler. When the page reports a logged-in player,
 * handleJSCall opens the score page. Otherwise it sets goToLogin and starts login, and onResume
 * later pushes the new uid and token into the page and clears the flag.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.entity.JSReturnBean;
import com.bribevan.qiaob.utils.StringUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class GameActivity extends BaseWebActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by the start overloads and initVariables, so both sides must use
     * these same constants.
     */
    private static String imgKey = "imgKey";
    private static String showShareKey = "showShareKey";


    /**
     * Null (three-argument start) or "1" shows the share button; any other value hides it.
     */
    private String isShowShareButton;
    /**
     * Set only by handleJSCall when login is launched, and cleared in onResume after the page is
     * told, so the page is notified at most once per login attempt.
     */
    private boolean goToLogin;

    @Override
    public void initVariables() {
        super.initVariables();
        // The share link is taken from url before handleUrl and addVersionAndOS are called below.
        shareUrl = url;
        shareImgUrl = intent.getStringExtra(imgKey);

        /*
        在此特殊处理 可以不用后退手势关闭的游戏
         */
        if (url.contains("2048") || url.contains("gameId=5")){
            // Both tests are plain substring matches on the url, so for example "...gameId=51"
            // also matches "gameId=5".
            setNeedBackGesture(false);
        }

        // Null when the activity was opened through the three-argument start.
        isShowShareButton = intent.getStringExtra(showShareKey);

        handleUrl();
        addVersionAndOS();
    }

    /*
    重新设置一遍
     */
    @Override
    protected void initWebSettings() {
        // super is not called, so this override applies only these four settings.
        mWebSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        //和setLoadWithOverviewMode(true)配合使用，webview加载的时候缩放至屏幕的大小

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        mWebSettings.setLoadWithOverviewMode(true);//缩放屏幕宽度

        mWebSettings.setSupportZoom(false);//不支持缩放
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBuleBuleTitleBar();
        titleView.setText("");
        // INVISIBLE rather than GONE keeps the button's space in the title bar.
        if (isShowShareButton == null || "1".equals(isShowShareButton)) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
        // The page is loaded before the bridge handler is registered.
        reloadData();
        initJsBridge();
    }

    @Override
    protected void setShareButton() {
        super.setShareButton();
        // Runs after the base version, then sets setRemoveQB(true) on the share board.
        umengShareDialog.getUmengShareBoard().setRemoveQB(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when a login was started from this page and the user is now logged in.
        if (goToLogin && App.isLogin()) {
            // The uid and token are spliced into a JavaScript call as double-quoted string
            // arguments.
            webView.loadUrl("javascript:updateLoginStatus(\"" + App.currentUser.uid + "\",\"" + App.currentUser.token
                    + "\")");
            goToLogin = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareButton:
                showShare();
                break;
        }
    }

    protected void initJsBridge() {
        // The CallBackFunction is never invoked, so the page gets no reply to this call.
        webView.registerHandler("handleJSCall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                handleJSCall(data);
            }
        });
    }

    protected void handleJSCall(String data) {
        // Only an isLogin of exactly "true" opens the score page. A null bean, or a value such as
        // "false" or "TRUE", starts login instead.
        JSReturnBean bean = JSON.parseObject(data, JSReturnBean.class);
        if (bean != null && StringUtils.isNotEmpty(bean.isLogin) && ("true".equals(bean.isLogin))) {
            GameScoreActivity.start(this, bean.gradeListUrl, bean.gameId);
        } else {
            goToLogin = true;
            LoginActivity.start(this);
        }
    }

    /**
     * Sets no showShareKey extra, so the share button shows.
     */
    public static void start(Context context, String url,
                             String title, String shareImg) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra(imgKey, shareImg);
        context.startActivity(intent);
    }

    /*
    支持控制游戏排行显示隐藏分享
     */
    public static void start(Context context, String url,
                             String title, String shareImg, String isShowShare) {
        // Here isShowShare is stored; "1" shows the share button and any other non-null value
        // hides it.
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra(imgKey, shareImg);
        intent.putExtra(showShareKey, isShowShare);
        context.startActivity(intent);
    }

}
