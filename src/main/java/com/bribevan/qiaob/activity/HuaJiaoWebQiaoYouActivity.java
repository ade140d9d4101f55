/*
 * Shows a page in a JS-bridge WebView, with a share button, a close button and a back button.
 * initView keeps the incoming url as the share url, removes the pageType=share marker from the url
 * that will be loaded, reads the type, img and id extras, and registers the "handleJSCall"
 * handler. The page calls that handler with JSON. Only messages with from "hj" and a non-empty
 * type are acted on: the type chooses between sharing a wapUrl (with the marker added back),
 * opening bookUrl in a browser, opening a news detail by id, or copying bookUrl to the clipboard.
 * The back key and the return button step back through the WebView history before finishing.
 */
package com.bribevan.qiaob.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseWebActivity;
import com.bribevan.qiaob.entity.JSReturnBean;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class HuaJiaoWebQiaoYouActivity extends BaseWebActivity implements View.OnClickListener {
    /**
     * Image and news id used by the header share button; both come from intent extras and may be
     * null.
     */
    private String img;
    private String newsId;
    private TextView textView;
    private ImageView rightImg;
    private ImageView return_to_second;
    /**
     * Read from the "type" extra; it defaults to 1, and only the value 2 hides the share button.
     */
    private int type;

    private BridgeWebView webView;

    @Override
    public void initVariables() {
        super.initVariables();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_huajiao_web_qiao_you);
        textView = (TextView) findViewById(R.id.close);
        rightImg = (ImageView) findViewById(R.id.awv_right);
        return_to_second = (ImageView) findViewById(R.id.return_to_second);

        webView = (BridgeWebView) findViewById(R.id.bw_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The share url is captured before the marker is removed, so shared links keep
        // pageType=share while the page shown here does not.
        shareUrl = url;
        // The "&" form is checked first; for a url like "a?pageType=share&x=1" the "?" is kept
        // before the remaining parameters.
        if (url.contains("&pageType=share")) {
            // For example, "p?a=1&pageType=share" becomes "p?a=1".
            url = url.replace("&pageType=share", "");
        } else if (url.contains("?pageType=share&")) {
            url = url.replace("?pageType=share&", "?");
        } else if (url.contains("?pageType=share")) {
            // For example, "p?pageType=share" becomes "p".
            url = url.replace("?pageType=share", "");
        }
        type = intent.getIntExtra("type", 1);
        if (type == 2) {
            rightImg.setVisibility(View.GONE);
        }

        img = intent.getStringExtra("img");
        newsId = intent.getStringExtra("id");

        rightImg.setOnClickListener(this);
        return_to_second.setOnClickListener(this);
        textView.setOnClickListener(this);
        initJsBridge();
    }

    @Override
    public void loadData() {
        // Loads the url after initView has removed the marker.
        webView.loadUrl(url);
    }

    private void initJsBridge() {
        webView.registerHandler("handleJSCall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty bridge messages are ignored; otherwise the JSON is mapped onto
                // JSReturnBean fields.
                if (StringUtils.isNotEmpty(data)) {
                    JSReturnBean jsReturnBean = JSON.parseObject(data, JSReturnBean.class);
                    if (StringUtils.isNotEmpty(jsReturnBean.type) && "hj".equals(jsReturnBean.from)) {//从哪个系统传过来的
                        if ("share".equals(jsReturnBean.type)) {//分享
                            if (StringUtils.isNotEmpty(jsReturnBean.wapUrl)) {
                                // The marker is added with the right separator: "p?id=3" becomes
                                // "p?id=3&pageType=share", and "p" becomes "p?pageType=share".
                                if (jsReturnBean.wapUrl.contains("?")) {
                                    jsReturnBean.wapUrl = jsReturnBean.wapUrl + "&pageType=share";
                                } else {
                                    jsReturnBean.wapUrl = jsReturnBean.wapUrl + "?pageType=share";
                                }
                                UmengShareDialog mDiaLog = new UmengShareDialog(HuaJiaoWebQiaoYouActivity.this,
                                        "示例资讯", jsReturnBean.wapUrl,
                                        jsReturnBean.shareImg,
                                        jsReturnBean.shareTitle, jsReturnBean.shareId,"","","");
                                // The copy entry stays on this board, unlike the header button,
                                // which hides Sina instead.
                                mDiaLog.getUmengShareBoard().setRemoveCopy(false);
                                mDiaLog.show();
                            }
                        } else if ("book".equals(jsReturnBean.type) && jsReturnBean.bookUrl != null) {//商城购买
                            Uri uri = Uri.parse(jsReturnBean.bookUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // Clearing the component and selector leaves the system to pick any
                            // browsable activity that can handle the uri.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } else if ("detail".equals(jsReturnBean.type)) {//跳转新闻详情
                            if (StringUtils.isNotEmpty(jsReturnBean.id)) {
                                // Detail links always open as the "zw" category and news type,
                                // keyed only by the id sent from the page.
                                BaseChannelBean baseChannelBean = new BaseChannelBean();
                                baseChannelBean.setCategory("zw");
                                baseChannelBean.setNewsType("zw");
                                baseChannelBean.setId(jsReturnBean.id);
                                ClickEventUtils.onChannelClick(HuaJiaoWebQiaoYouActivity.this, baseChannelBean, null);
                            }
                        } else if ("copy".equals(jsReturnBean.type) && jsReturnBean.bookUrl != null) {//复制链接
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            if (cm != null) {
                                // Surrounding whitespace is trimmed off the link before it goes on
                                // the clipboard.
                                cm.setPrimaryClip(ClipData.newPlainText(null, jsReturnBean.bookUrl.trim()));
                                ToastUtil.showToast(HuaJiaoWebQiaoYouActivity.this, "链接复制成功");
                            } else {
                                ToastUtil.showToast(HuaJiaoWebQiaoYouActivity.this, "链接复制失败");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        // When the activity is destroyed, the value stored through saveSendString is reset to an
        // empty string.
        SharedPreferencesUtils.getInstance().saveSendString("").apply();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; any other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
        } else {
            finish();
        }

        // The back key is always consumed, whether it stepped back in history or finished the
        // activity.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.awv_right:
                // shareSummary is used as both the text and the title of the share; the url is the
                // one that still has the marker.
                UmengShareDialog umengShareDialog = new UmengShareDialog(HuaJiaoWebQiaoYouActivity.this, shareSummary, shareUrl,
                        img, shareSummary, newsId,"","","");
                umengShareDialog.getUmengShareBoard().setRemoveSina(true);//不展示新浪微博分享
                umengShareDialog.show();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.return_to_second:
                // Behaves the same as the hardware back key.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
        }
    }

}
