/*
 * Shows a game's score-ranking web page with a fixed title and no share button. initVariables lets
 * the base class prepare url, calls handleUrl and addVersionAndOS, then appends the gameId taken
 * from the intent built by start. The page's bridge calls carry a userId. When it is present, the
 * user's friend detail page is opened through App.safeLoginHandle.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.entity.JSReturnBean;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class GameScoreActivity extends BaseWebActivity {
    @Override
    public void initVariables() {
        super.initVariables();
        handleUrl();
        // gameId is appended with "&" after these two calls. For example "...?a=1" becomes
        // "...?a=1&gameId=5", and a missing extra yields "&gameId=null" through string
        // concatenation.
        addVersionAndOS();

        /*
        添加 gameId
         */
        url = url + "&gameId=" + getIntent().getStringExtra("gameId");
    }

    @Override
    protected void initWebSettings(){
        // Same four settings as GameActivity; super is not called, so the base settings for this
        // method are not applied here.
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
        titleView.setText("排行榜");
        // The share button is hidden unconditionally on this page.
        shareButton.setVisibility(View.INVISIBLE);
        reloadData();
        initJsBridge();
    }

    private void initJsBridge() {
        webView.registerHandler("handleJSCall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Bridge data without a userId, or that parses to null, is ignored with no reply.
                final JSReturnBean bean = JSON.parseObject(data, JSReturnBean.class);
                if (bean != null && !TextUtils.isEmpty(bean.userId)){
                    // The friend page is opened from a Runnable passed to App.safeLoginHandle,
                    // with the userId converted by App.getQbNumberByUID.
                    App.safeLoginHandle(GameScoreActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            FriendDetailFragment.start(GameScoreActivity.this, App.getQbNumberByUID(bean.userId));
                        }
                    });
                }
            }
        });
    }

    /**
     * Called from GameActivity.handleJSCall with the page's gradeListUrl and gameId.
     */
    public static void start(Context context, String url, String gameId){
        Intent intent = new Intent(context, GameScoreActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }
}
