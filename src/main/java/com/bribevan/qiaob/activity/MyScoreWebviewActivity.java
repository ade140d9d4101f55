/*
 * Shows the points page inside the base web activity with its own layout and web settings, and
 * turns messages from the page's JavaScript bridge into native screens. initVariables sets the
 * layout flag and id after super.initVariables, then adjusts the page address with handleUrl and
 * addVersionAndOS. initView registers the bridge handler after super.initView has set up webView.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.entity.JSReturnBean;
import com.bribevan.qiaob.utils.StringUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class MyScoreWebviewActivity extends BaseWebActivity {

    private String pointsRule="积分规则";
    private String pointsDetail="积分明细";
    protected TextView rightText;


    @Override
    public void initVariables() {
        super.initVariables();
        hasLayoutID=true;
        layoutId = R.layout.activity_my_score_web_view;
        handleUrl();
        addVersionAndOS();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initJsBridge();
        rightText=findViewById(R.id.tv_right_text);
        setBuleBuleTitleBar();
        titleView.setText("我的积分");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs the base load first, then reloadData.
        reloadData();
    }

    @Override
    protected void initWebSettings() {
        // A wide viewport with overview mode fits the page to the screen width, and zoom is off.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
    }

    private void initJsBridge(){
        // Empty data is ignored. Otherwise the JSON is parsed into JSReturnBean and its type picks
        // the screen: rule and detail open SignRuleActivity on a fixed page with the matching
        // title, game checks clickUrl, and any other type does nothing.
        webView.registerHandler("handleJSCall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(StringUtils.isNotEmpty(data)) {
                    JSReturnBean bean = JSON.parseObject(data, JSReturnBean.class);
                    if(StringUtils.isNotEmpty(bean.type)){
                        if("rule".equals(bean.type)){
                            SignRuleActivity.start(MyScoreWebviewActivity.this,"http://www.newsportal.example/qbapp/rule.html",pointsRule);

                        }else if("detail".equals(bean.type)){
                            SignRuleActivity.start(MyScoreWebviewActivity.this,"http://www.newsportal.example/qbapp/points_detail_online.html",pointsDetail);

                        }else if("game".equals(bean.type)){
                            //判断是游戏还是H5
                            if(bean.clickUrl.contains("gameId")){
                                // A clickUrl containing "gameId" opens GameActivity, and any other
                                // opens NewsWebViewActivity. Both receive the share title, image
                                // and flag.
                                GameActivity.start(MyScoreWebviewActivity.this,bean.clickUrl,bean.shareTitle,bean.shareImg,bean.isShare);
                            }else{
                                NewsWebViewActivity.start(MyScoreWebviewActivity.this,bean.clickUrl,bean.shareTitle,bean.shareImg,bean.isShare);
                            }



                        }
                    }
                }

            }
        });
    }
}
