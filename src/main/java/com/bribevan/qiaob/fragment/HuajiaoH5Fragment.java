package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.JSReturnBean;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.ExtendWebView;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class HuajiaoH5Fragment extends BaseLoadingFragment {

    private static final String CHANNEL_NAME = "channel_name";
    private static final String CHANNEL_URL = "channel_url";

    private ExtendWebView bridgeWebView;
    private String channelUrl;
    private Activity activity;

    /**
     * 实例化fragment
     * @return 新的HuajiaoH5Fragment
     */
    public static HuajiaoH5Fragment newInstance(String channelUrl,String name) {
        HuajiaoH5Fragment fragment = new HuajiaoH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_NAME, name);
        bundle.putString(CHANNEL_URL, channelUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置Fragment布局
     * @return 布局文件资源id
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hua_jiao_h5;
    }

    /**
     * 初始化Fragment变量
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        //获取Activity对象
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle!=null){
            channelUrl = bundle.getString(CHANNEL_URL);
        }
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    /**
     * 初始化Fragment所有View
     */
    @Override
    protected void initView() {
        changeLoaingAnimBackGround(R.drawable.qb_channle_loading_pic);
        initLoadingAnim(view);

        // With an empty URL no WebView is set up, so bridgeWebView stays null. onDestroy checks
        // for that.
        if (StringUtils.isNotEmpty(channelUrl)) {
            channelUrl = handleUrl(channelUrl);
            channelUrl = addVersionAndOS(channelUrl);
            bridgeWebView = (ExtendWebView) view.findViewById(R.id.bw_web_view);
            // JavaScript is enabled after loadUrl is called. The bridge handler is registered
            // after both.
            bridgeWebView.loadUrl(channelUrl);
            bridgeWebView.getSettings().setJavaScriptEnabled(true);
            bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));
            bridgeWebView.setWebChromeClient(new MyWebChromeClient());
            initJsBridge();
        }
    }

    /**
     * 初始化JSBridge注册方法
     */
    private void initJsBridge(){
        //处理H5的调用
        bridgeWebView.registerHandler("handleJSCall", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (StringUtils.isNotEmpty(data)){
                    JSReturnBean jsReturnBean = JSON.parseObject(data, JSReturnBean.class);
                    // Only calls with a non-empty type and from equal to "hj" are handled. Others
                    // are silently ignored.
                    if (StringUtils.isNotEmpty(jsReturnBean.type) && "hj".equals(jsReturnBean.from)){
                        if ("share".equals(jsReturnBean.type)){//分享
                            if (StringUtils.isNotEmpty(jsReturnBean.wapUrl)){
                                // pageType=share is appended as a new query string or an extra
                                // parameter, depending on whether the URL already has a "?".
                                if (jsReturnBean.wapUrl.contains("?")){
                                    jsReturnBean.wapUrl = jsReturnBean.wapUrl+"&pageType=share";
                                }else {
                                    jsReturnBean.wapUrl = jsReturnBean.wapUrl+"?pageType=share";
                                }
                                UmengShareDialog umengShareDialog = new UmengShareDialog(activity,"示例资讯平台", jsReturnBean.wapUrl,jsReturnBean.shareImg, jsReturnBean.shareTitle, jsReturnBean.shareId, "", "", "");
                                umengShareDialog.getUmengShareBoard().setRemoveCopy(false);
                                umengShareDialog.show();
                            }
                        }else if ("book".equals(jsReturnBean.type) && jsReturnBean.bookUrl != null){//用浏览器打开链接
                            Uri uri = Uri.parse(jsReturnBean.bookUrl);
                            String scheme = uri.getScheme();
                            // Only http and https links are sent to an external browser. Other
                            // schemes, or a null bookUrl scheme, do nothing.
                            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                                in.addCategory(Intent.CATEGORY_BROWSABLE);
                                activity.startActivity(in);
                            }
                        }else if("detail".equals(jsReturnBean.type)){//文章详情
                            if (StringUtils.isNotEmpty(jsReturnBean.id)){
                                BaseChannelBean channelBean = new BaseChannelBean();
                                channelBean.setCategory("zw");
                                channelBean.setNewsType("zw");
                                channelBean.setId(jsReturnBean.id);
                                ClickEventUtils.onChannelClick(activity, channelBean, null);
                            }
                        }else if("copy".equals(jsReturnBean.type) && jsReturnBean.bookUrl != null){
                            ClipboardManager cmb = (ClipboardManager)(context).getSystemService(Context.CLIPBOARD_SERVICE);
                            if (cmb!=null){
                                // bookUrl is non-null here, so trim() can be called on it.
                                ClipData clip = ClipData.newPlainText(null, jsReturnBean.bookUrl.trim());
                                cmb.setPrimaryClip(clip);
                                ToastUtil.showToast(context,"链接复制成功");
                            }else{
                                ToastUtil.showToast(context,"链接复制失败");
                            }
                        }
                    }
                }
            }
        });
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The loading animation is dismissed once progress passes 80, without waiting for the
            // page to finish.
            if (newProgress > 80) {
                loadSuccess();
            }
        }
    }

    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * 释放Fragment的资源
     */
    @Override
    public void onDestroy() {
        // 链接为空时没有创建WebView
        if (bridgeWebView != null) {
            bridgeWebView.clearCache(true);
            bridgeWebView.clearHistory();
            bridgeWebView.destroy();
        }
        super.onDestroy();

    }

    @Override
    protected void reloadData() {

    }

}
