/*
 * Hosts a JavaScript-bridge WebView that shows a question-and-answer page, a meeting sign-up Q&A
 * page or an activity page, depending on the extras that the static start methods put into the
 * Intent. onCreate reads those extras, picks which header and share button are visible, and
 * registers one bridge handler that can open a user's profile or the login screen. The page is
 * loaded in onResume, not in onCreate: it first rewrites the uid parameter of the stored url to
 * the current user, so each return to the screen reloads with the latest login. reloadData reuses
 * that same url, and onDestroy clears session cookies, cache, history and the WebView databases
 * before destroying the view.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.NetWorkUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.base.ErrorHandleWebChromeClient;
import com.bribevan.qiaob.base.ErrorHandleWebClient;
import com.bribevan.qiaob.db.HistoryDBUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.umeng.socialize.UMShareAPI;

public class AskWebActivity extends BaseLoadActivity {

    private BridgeWebView webView;
    private String url;
    private ImageView share_wd;

    private ImageView return_to_first;
    private String shareurl;
    private String ask_name;
    private String answer_name;
    private String bbsId;
    private static Boolean refresh = true;
    private FrameLayout activeHead;
    private RelativeLayout topHead;
    private View showLine;
    private ImageView shareActive;
    private String shareTitle;
    private String activeId;
    private String activeShareUrl;
    private String shareImageUrl;
    /**
     * Stays 0 unless the meeting Q&A start overload supplied a meeting id.
     */
    private int meetingId;
    private String meetingName;

    //活动（1），其他为普通页面
    private int type;
    private ImageView returnTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_web);

        share_wd = (ImageView) findViewById(R.id.share_wd);
        webView = (BridgeWebView) findViewById(R.id.webview2);
        activeHead = (FrameLayout) this.findViewById(R.id.active_head);
        topHead = (RelativeLayout) this.findViewById(R.id.top_head);
        showLine = this.findViewById(R.id.show_line);
        shareActive = (ImageView) this.findViewById(R.id.share_active);

        returnTo = (ImageView) this.findViewById(R.id.return_to);
        returnTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskWebActivity.this.finish();
            }
        });

        initLoadView(webView);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.dzwimg);
        return_to_first = (ImageView) findViewById(R.id.return_to_first);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        ask_name = intent.getStringExtra("ask_name");
        answer_name = intent.getStringExtra("answer_name");
        bbsId = intent.getStringExtra("bbsId");
        // Of the start methods shown, only the Q&A detail overload puts bbsId, so only those pages
        // are recorded in reading history. This runs before the title check below swaps ask_name,
        // so the history entry keeps the name exactly as it was passed.
        if (!TextUtils.isEmpty(bbsId)) {
            initReadHistroy();
        }
        meetingId = getIntent().getIntExtra("meetingId", 0);
        meetingName = getIntent().getStringExtra("meetingName");
        shareTitle = intent.getStringExtra("shareTitle");
        activeId = intent.getStringExtra("activeId");
        // Only the activity overload puts type 1. Every other launch gets the default 0 and
        // therefore the normal header.
        type = getIntent().getIntExtra("type", 0);
        shareImageUrl = getIntent().getStringExtra("shareImageUrl");
        //活动（1），其他为普通页面
        if (type == 1) {
            activeHead.setVisibility(View.VISIBLE);
            topHead.setVisibility(View.GONE);
            showLine.setVisibility(View.GONE);
        }else {
            activeHead.setVisibility(View.GONE);
            topHead.setVisibility(View.VISIBLE);
            showLine.setVisibility(View.VISIBLE);
        }
        SharedPreferencesUtils sf = SharedPreferencesUtils.getInstance();
        String ecountryCode = sf.getData("choose_country_code");
        // Built on every launch, even though only the activity page uses it. String concatenation
        // turns a missing activeId or country code into the text null.
        activeShareUrl = UrlConstants.franceShareUrl + "?id=" + activeId + "&country=" +ecountryCode;
        shareActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UmengShareDialog shareDialog = new UmengShareDialog(AskWebActivity.this, "中国侨网活动",
                    activeShareUrl, shareImageUrl, shareTitle, activeId, "fgp", "", "");
                        shareDialog.show();
            }
        });
        // On the question-detail page the asker's name becomes the share description and the site
        // name becomes the share title. For example, ask_name "A" and answer_name "B" become
        // answer_name "A" and ask_name "中国侨网". If ask_name is null, answer_name keeps the value it
        // was passed.
        if ("问答详情".equals(title)) {
            if (ask_name != null) {
                answer_name = ask_name;
            }
            ask_name = "中国侨网";
            share_wd.setVisibility(View.VISIBLE);
            title = "侨宝";
        }
        // The click listener reads ask_name, shareurl, answer_name and bbsId when it is clicked,
        // not when it is created, so the reassignments above and below decide what is actually
        // shared.
        shareurl = "http://www.share.example/qbapp/zcwdShare.html?bbsId=" + bbsId;
        share_wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                UmengShareDialog shareDialog = new UmengShareDialog(AskWebActivity.this, ask_name,
                    shareurl, "", answer_name, bbsId, "zcwd", "", "");
                shareDialog.show();

            }
        });

        // For the meeting sign-up Q&A title, shareurl is overwritten and a new listener replaces
        // the one set just above. The same button then shares the meeting page, with meetingName
        // prefixed to the description.
        if ("报名问答".equals(title)) {
            shareurl = UrlConstants.meetingShareWenDaUrl + "?meetingId=" + meetingId;
            share_wd.setVisibility(View.VISIBLE);
            showLine.setVisibility(View.GONE);
            share_wd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    UmengShareDialog shareDialog = new UmengShareDialog(AskWebActivity.this, "中国侨网",
                        shareurl, shareImageUrl, meetingName + "报名问答", "1", "meetingqa", "", "");
                    shareDialog.show();

                }
            });
        }
        TextView tv_title = (TextView) findViewById(R.id.get_title);
        tv_title.setText(title);

        webView.setWebChromeClient(new ErrorHandleWebChromeClient(AskWebActivity.this));
        webView.setWebViewClient(new ErrorHandleWebClient(AskWebActivity.this, webView));
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setDomStorageEnabled(true);
        // Web pages call "handleJSCall" with a JSON object whose type field selects the action. An
        // empty or unknown type is ignored, and neither branch calls function, so the page gets no
        // reply.
        webView.registerHandler("handleJSCall", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                final JSONObject jsonObject = JSON.parseObject(data);
                String type = jsonObject.getString("type");
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                if ("userInfo".equals(type)) {
                    if (TextUtils.isEmpty(jsonObject.getString("userId"))) {
                        return;
                    }
                    // The profile screen needs a QB number, so the web userId is converted with
                    // App.getQbNumberByUID. The conversion happens only inside the Runnable handed
                    // to App.safeLoginHandle.
                    App.safeLoginHandle(AskWebActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            FriendDetailFragment.start(AskWebActivity.this,
                                App.getQbNumberByUID(jsonObject.getString("userId")));
                        }
                    });
                } else if ("login".equals(type)) {
                    // The flag defaults to true, so a message without isLogin does nothing. Only
                    // an explicit false opens the login screen.
                    boolean flag = true;
                    if (jsonObject.containsKey("isLogin")) {
                        flag = jsonObject.getBoolean("isLogin");
                    }
                    if (!flag){
                        LoginActivity.start(AskWebActivity.this);
                    }
                }
            }
        });

        // This button steps back through web history first and closes the activity only when there
        // is nothing left to go back to. returnTo, by contrast, always closes immediately.
        return_to_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Writes a "zcwd" history entry keyed by bbsId, using the ask_name value as it was at launch.
     */
    private void initReadHistroy() {
        BaseChannelBean entity = new BaseChannelBean();
        entity.setId(bbsId);
        entity.setTitle(ask_name);
        entity.setType("zcwd");
        HistoryDBUtils dbUtils = new HistoryDBUtils();
        dbUtils.insertData(entity, bbsId, false);
    }

    /**
     * The cleanup calls run while the WebView still exists. destroy is called last, just before
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
       /*清除cookies即可*/
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieSyncManager.getInstance().startSync(); // sync the cookies in the background
        CookieManager.getInstance().removeSessionCookie(); // remove all session cookies
       /*清除cookies 结束*/

      /*清除缓存数据*/
        webView.clearCache(true);
        webView.clearHistory();

        this.deleteDatabase("webview.db");
        this.deleteDatabase("webviewCache.db");
        /*清除缓存数据--结束*/
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a network nothing is loaded here; reloadData can load the page later. The uid is
        // replaced on every resume, so logging in or out on another screen takes effect on return.
        if (NetWorkUtil.isNetWorkOK(this)) {
            String userId = "";
            if (App.currentUser != null && App.currentUser.uid != null) {
                userId = App.currentUser.uid;
            }
            // userId is an empty string when no one is logged in, which leaves the parameter as
            // "uid=" with no value.
            url = replaceUrlParamValue(url, "uid", userId);
            webView.loadUrl(url);
        }
    }

    /**
     * 替换url中某个参数的值
     */
    private String replaceUrlParamValue(String url, String paramName, String value) {
        if (!TextUtils.isEmpty(url)) {
            int uidIndex = url.indexOf(paramName + "=");
            if (uidIndex != -1) {
                StringBuilder newUrl = new StringBuilder();
                newUrl.append(url.substring(0, uidIndex)).append(paramName + "=").append(value);
                int nextParamIndex = url.indexOf("&", uidIndex);
                if (nextParamIndex != -1) {
                    newUrl.append(url.substring(nextParamIndex));
                }
                return newUrl.toString();
            }
        }
        return url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the app that received a share back to the Umeng share SDK used by
        // UmengShareDialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through web history first and leaves the activity only when
        // there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the "my questions" page. The uid, token and imei are put in the query, with empty
     * strings used when no one is logged in.
     */
    public static void start(Context context) {
        refresh = true;
        String uid = "";
        if (App.currentUser != null && App.currentUser.uid != null) {
            uid = App.currentUser.uid;
        }
        String url = UrlConstants.myAskUrl + "?uid=" + uid + "&token=" + (App.currentUser == null ? "" : App.currentUser.token) +
            "&imei=" + App.getImei();
        Intent intent = new Intent(context, AskWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "我的提问");
        context.startActivity(intent);
    }

    /**
     * Passing the title "报名问答" is what switches onCreate to the meeting share button and meeting
     * share url.
     */
    public static void start(Context context, String title, String url, int meetingId, String meetingName, String shareImageUrl) {
        refresh = true;
        Intent intent = new Intent(context, AskWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("meetingName", meetingName);
        intent.putExtra("shareImageUrl", shareImageUrl);
        context.startActivity(intent);
    }

    /**
     * Opens an activity page: type 1 selects the activity header. The url carries the stored
     * country code, the token and the imei, and the country code is also reused for the share url
     * in onCreate.
     */
    public static void start(Context context, String id, String shareTitle,String shareImage) {
        Intent intent = new Intent(context, AskWebActivity.class);
        String activeUrl = "";
        SharedPreferencesUtils sf = SharedPreferencesUtils.getInstance();
        String ecountryCode = sf.getData("choose_country_code");
        String token = App.currentUser == null ? "" : App.currentUser.token;
        activeUrl = UrlConstants.franceActive + "?id=" + id + "&country=" +ecountryCode + "&token=" + token + "&imei=" + App.getImei();
        intent.putExtra("url", activeUrl);
        refresh = false;
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("activeId", id);
        intent.putExtra("type", 1);
        intent.putExtra("shareImageUrl",shareImage);
        context.startActivity(intent);
    }

    /**
     * Builds the Q&A detail intent. FLAG_ACTIVITY_NEW_TASK lets it start from a context that is
     * not an activity. When isFromNotification is true the intent is only returned, so the caller
     * decides how to launch it.
     */
    public static Intent start(Context context, String title, String ask_name, String answer_name, String
        id, boolean isFromNotification) {
        refresh = true;
        String uid = "";
        if (App.currentUser != null && App.currentUser.uid != null) {
            uid = App.currentUser.uid;
        }
        String WenDa_url = UrlConstants.WEDDA_XIANGQING + "?bbsId=" + id;
        WenDa_url = WenDa_url + "&uid=" + uid;
        WenDa_url = WenDa_url + "&version=" + App.APP_VERSION_CODE;
        WenDa_url = WenDa_url + "&OS=" + App.OS;
        Intent intent = new Intent(context, AskWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", WenDa_url);
        intent.putExtra("bbsId", id);
        intent.putExtra("ask_name", ask_name);
        intent.putExtra("answer_name", answer_name);
        if (!isFromNotification) {
            context.startActivity(intent);
        }
        return intent;
    }

    /**
     * Reloads the url as last rewritten by onResume, without replacing the uid again.
     */
    @Override
    protected void reloadData() {
        webView.loadUrl(url);
    }
}
