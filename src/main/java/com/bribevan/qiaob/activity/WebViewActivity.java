/*
 * Shows a web page in a BridgeWebView under a title bar, with the url, title and question and
 * answer data passed as intent extras by the two static start methods. onCreate wires the base
 * loading view, the share button, the web clients and a JavaScript handler that opens
 * PolicyChildActivity. onResume loads the url whenever the network is up, so each return to the
 * screen reloads it. Back, from both the on-screen arrow and the hardware key, first walks the
 * page history and only then leaves. onDestroy clears cookies, cache and history before destroying
 * the view.
 */
package com.bribevan.qiaob.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.NetWorkUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.base.ErrorHandleWebChromeClient;
import com.bribevan.qiaob.base.ErrorHandleWebClient;
import com.bribevan.qiaob.utils.UmengUtil;
import com.bribevan.qiaob.utils.UrlConstants;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
public class WebViewActivity extends BaseLoadActivity {


	// The JavaScript bridge view; every lifecycle method below uses it and relies on onCreate
	// having found it.
	private BridgeWebView webView;

	// Page address read from the "id" extra; it is loaded in onResume and reloadData, not in
	// onCreate.
	private String url;
	String ask_name;
	String answer_name;
	String bbsId;
	ImageView share_wd;
	String shareurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_first);
		share_wd = (ImageView) findViewById(R.id.share_wd);
		webView = (BridgeWebView) findViewById(R.id.webview2);
		// Loading-view setup from BaseLoadActivity, run before the intent extras are read.
		initLoadView(webView);
		onStartRequest();
		/*
		 * 显示加载中动画
		 */
		initLoadingAnim();
		/*
		 * 延时执行请求
		 */
		initPostDelay();
		return_to_first = (ImageView) findViewById(R.id.return_to_first);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		url = intent.getStringExtra("id");
		ask_name = intent.getStringExtra("ask_name");
		answer_name = intent.getStringExtra("answer_name");
		bbsId = intent.getStringExtra("bbsId");
		// Only the question-detail title shows the share button, and the bar then shows 侨宝 in its
		// place. The title extra must be present, since equals is called on it.
		if(title.equals("问答详情")){
			title="侨宝";
			share_wd.setVisibility(View.VISIBLE);
		}
		// Built once here from the bbsId extra, so the shared link points at that thread.
		shareurl = UrlConstants.shareurl+"?bbsId="+bbsId;
		share_wd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmengUtil uu = new UmengUtil(WebViewActivity.this,ask_name, shareurl, "", answer_name, bbsId,"zcwd","");
				// Sina stays among the share targets only when the Weibo app is installed.
				if(App.isWeiboInstalled(WebViewActivity.this)){
					uu.setRemoveSina(false);
				}else{
					uu.setRemoveSina(true);
				}
				uu.initSharePlatform();
			}
		});
		((TextView) findViewById(R.id.get_title)).setText(title);
		webView.setWebChromeClient(new ErrorHandleWebChromeClient(this));
		webView.setWebViewClient(new ErrorHandleWebClient(this,webView));
		webView.setDefaultHandler(new DefaultHandler());
		// JavaScript calls handleJSCall with a JSON string holding title and code; the handler
		// opens PolicyChildActivity with those two values and sends no reply through function.
		webView.registerHandler("handleJSCall", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				JSONObject jsonObject = JSON.parseObject(data);
				PolicyChildActivity.start(WebViewActivity.this, jsonObject.getString("title"), jsonObject.getString("code"));
			}
		});
		return_to_first.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same order as onKeyDown: page history first, and the activity closes only when
				// there is nothing to go back to.
				if (webView.canGoBack())
				{
					webView.goBack();
				}
				else
				{
					finish();
				}
			}
		});
		
	}
	private ImageView return_to_first;
	@Override
	protected void onDestroy() {
		//webview退出时清除缓存
		android.webkit.CookieSyncManager.createInstance(this); 
		android.webkit.CookieSyncManager.getInstance().startSync();
		android.webkit.CookieManager.getInstance().removeSessionCookie(); 
		webView.clearCache(true);
		webView.clearHistory();
        this.deleteDatabase("webview.db");
        this.deleteDatabase("webviewCache.db");  
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads only when the network is up; otherwise the view keeps what it showed. pauseTimers
		// and resumeTimers act on all WebViews in the process, so they are paired across onPause
		// and onResume.
		if(NetWorkUtil.isNetWorkOK(this)){
			webView.loadUrl(url);
			webView.resumeTimers();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.pauseTimers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	 // 此方法供其他活动跳转至此Activity时调用  
    public static void start(Context context, String title, String url) {  
        // For callers that already hold the full page address, which travels under the "id" key
        // that onCreate reads into url.
        final Intent webViewNews = new Intent(context, WebViewActivity.class);  
        webViewNews.putExtra("title", title);
        webViewNews.putExtra("id", url);  
        context.startActivity(webViewNews);  
    } 
    
    // Builds the question-detail address from the thread id and the current user's uid. With id 42
    // and no signed-in user, uid stays empty and the url ends in "?bbsId=42&uid=".
    public static void start(Context context, String title, String ask_name, String answer_name, String id){
    	String uid="";
    	String img = "";
    	String nickName = "";
    	if(App.currentUser != null){
    		if(App.currentUser.uid != null){
    			uid = App.currentUser.uid;
    		}
    		
    		if(App.currentUser.managerType.equals("super")){
    		}
    		if(App.currentUser != null){
    			if(App.currentUser.isThirdLogin() == false && App.currentUser.headImg != null){
    				img = App.currentUser.headImg;
    			}else if(App.currentUser.isThirdLogin() == true && App.currentUser.thirdHeadImg != null){
    				img = App.currentUser.thirdHeadImg;
    			}
    		}
    		if(App.currentUser != null && App.currentUser.nickName != null){
    			nickName = App.currentUser.nickName;
    		}
    	}
    	String url = UrlConstants.WEDDA_XIANGQING;
    	url+="?bbsId="+id;
    	url+="&uid="+uid;
    	 final Intent webViewNews = new Intent(context, WebViewActivity.class);  
    	 // Lets this start the activity from a context that is not itself an Activity.
    	 webViewNews.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         webViewNews.putExtra("title", title);
         webViewNews.putExtra("id", url);
         webViewNews.putExtra("bbsId", id);
         webViewNews.putExtra("ask_name", ask_name);
         webViewNews.putExtra("answer_name", answer_name);
         context.startActivity(webViewNews);
    }

	@Override
	protected void reloadData() {
		// Reload hook: loads the same url again without the network check that onResume makes.
		webView.loadUrl(url);
	}

	protected void requestDate() {
		
	}
     
}
