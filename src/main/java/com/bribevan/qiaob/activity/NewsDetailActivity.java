/*
 * Shows one news article and the actions around it. initVariables reads the intent extras, and
 * loadData then asks BaseGetDataPresent for the detail and the comment count. Each reply comes
 * back through updateView with a request tag. refreshNewsDetail fills an HTML template from assets
 * and loads it into the WebView. When the page finishes, MyWebViewClient injects click scripts,
 * shows related reading and requests more news. A right-side SlidingMenu holds the paged comment
 * list, and the bottom widget and share board drive liking, collecting, commenting, font size and
 * sharing. The temp array, filled while the template is built, carries the title, links and video
 * address to sharing, video playback and the comment title.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.CommentListAdapter;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.BaseVideoActivity;
import com.bribevan.qiaob.db.HistoryDBUtils;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.entity.CollectInfo;
import com.bribevan.qiaob.entity.Comment;
import com.bribevan.qiaob.entity.DetailIntentBean;
import com.bribevan.qiaob.entity.NewsDetail;
import com.bribevan.qiaob.entity.RelateNews;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.network.AddLikeNetWork;
import com.bribevan.qiaob.presenter.view.NewsCacheView;
import com.bribevan.qiaob.response.NewsDetailResponse;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.CollectionHttpUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.NewsDetailFontUtils;
import com.bribevan.qiaob.utils.OperationUtil;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.ScoreNetWork;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.bribevan.qiaob.widget.BottomFunctionWidget;
import com.bribevan.qiaob.widget.CommentDialogFragment;
import com.bribevan.qiaob.widget.HeartLayout;
import com.bribevan.qiaob.widget.ObservableScrollView;
import com.bribevan.qiaob.widget.PullToRefreshView;
import com.bribevan.qiaob.widget.ScrollViewListView;
import com.bribevan.qiaob.widget.UmengShareBoard;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.bribevan.qiaob.widget.VideoFinishWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the callbacks of the sliding comment menu, both pull-to-refresh widgets (the comment
 * list and the more-news area), the collection requests, the cached-news view and the share board.
 * Each callback works on the fields below.
 */
public class NewsDetailActivity extends BaseVideoActivity implements View.OnClickListener, SlidingMenu.OnOpenedListener,
        SlidingMenu.OnClosedListener, PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, CollectionHttpUtils.CollectionHttpUtilsCallBack, NewsCacheView, VideoFinishWidget.OnVideoReplayListener,
        UmengShareBoard.OnCustomerShareListener {

    /**
     * Value of newsType when category is "institution". In that case initVariables also sets
     * isRemoveExtendsNews, which hides the bottom bar and the extra news lists.
     */
    public static final int COME_FROM_INSTITUTION = 2;

    /**
     * Value of newsType when isHZNewsDetail matches. httpInit then sends the detail request to the
     * second detail endpoint instead of the general one.
     */
    public static final int COME_FROM_HZ = 1;

    /**
     * Found in webViewInit, loaded in refreshNewsDetail and torn down in onDestroy. The injected
     * scripts and the font dialog also act on it.
     */
    private WebView webView = null;

    /**
     * Read from the "id" intent extra. It is the id parameter of every request this screen sends,
     * and it is passed to collection, scoring and the image gallery.
     */
    protected String newsID = null;

    /**
     * Null until the first detail reply has news. Both refreshNewsDetail and refreshLikeApprise
     * assign it, and the page-finished callback, the HZ touch listener and initStoreClick read it
     * later.
     */
    protected volatile NewsDetail newsDetailEntity = null;

    /**
     * Right-side menu holding the comment list. Opening it switches the screen into comment mode
     * through onOpened, and closing it switches back through onClosed.
     */
    private SlidingMenu menu = null;

    /**
     * Slots filled in getNewsFromAssets: 0 is the content HTML, 1 the title, 2 the source, 3 the
     * publish time, 4 the video address, 5 the video poster, 6 the wap URL and 7 the article
     * image.
     */
    protected String[] temp = new String[9];

    /**
     * Backing list of commentAdapter. It is cleared when a page-1 reply arrives and appended to
     * for later pages.
     */
    private List<Comment> commentArray = new ArrayList<Comment>();

    /**
     * Comment list inside the menu. It swaps visibility with noCommentBackground depending on
     * whether any comments exist.
     */
    private PullToRefreshListView plv = null;

    /**
     * Next comment page to request. It is reset to 1 on menu open and on pull-down, and after a
     * reply that is not the last page it is set to the reply's page plus one.
     */
    private int page = 1;

    /**
     * Taken from the "islastpage" field of the last comment reply. While true, a pull-up only
     * stops the animation and sends no request.
     */
    private boolean isLastPage = false;

    // 当前的类型0是新闻详情,1是评论列表
    protected int type = 0;

    /**
     * Accumulates every page of more-news items. Items already present are removed from each new
     * page before it is appended, so repeats are not shown twice.
     */
    private List<RelateNews> extendNewsList = new ArrayList<>();// 推荐新闻列表

    /**
     * Page number for getExtendsMoreNews. The first request after page load uses 1, and each
     * footer pull increments it before asking.
     */
    private int extendPage = 1;

    /**
     * Adapter over extendNewsList. It is notified after initExtendsNews appends items.
     */
    protected CommonListAdapter extendNewsAdapter = null;

    /**
     * Shown once at least one comment has been loaded.
     */
    private TextView allCommentTip = null;

    private FrameLayout frameLayout;

    /**********************************
     * 相关新闻变量声明
     ******************************************/
    private ScrollViewListView relateListView;

    /**
     * Related items from the detail reply. It is only taken when extra news is not suppressed, and
     * it is shown in onPageFinished.
     */
    private List<RelateNews> relateNewsList;

    /**
     * Created in onPageFinished over relateNewsList, only when that list is non-empty.
     */
    protected CommonListAdapter relateAdapter;

    /**
     * Container for the related and more-news lists. It is made visible when either list has
     * items.
     */
    private LinearLayout moreNewsLayout;

    // 1表示HZ新闻,2代表新闻来自于机构
    protected int newsType;

    /**
     * Touch-down X recorded by dispatchTouchEvent while the comment list is open. It is compared
     * with the lift-off point to detect a rightward swipe.
     */
    private float downX = 0;

    /**
     * Touch-down Y used with downX. It limits how far a swipe may drift vertically and still
     * count.
     */
    private float downY = 0;

    /**
     * Sends the detail, comment count, comment list, more-news and comment-submit requests. Each
     * result is delivered to updateView together with the tag passed here.
     */
    private BaseGetDataPresent baseGetDataPresent;

    // 是否隐藏扩展新闻（机构新闻）
    private boolean isRemoveExtendsNews = false;

    /**
     * Built only after the detail loads, so onResume, onDestroy and writeComment check it for
     * null. It records entry and exit of the detail and comment submissions.
     */
    private BuryPoints buryPoints;

    // 评论菜单是否打开
    private boolean menuOpen = false;

    /**********************************
     * 新闻列表来源
     ******************************************/
    private String newsListType;

    /**
     * Like button area. It is shown only when the article allows likes (isLike "1"), and each
     * heart animation sends a like request.
     */
    protected HeartLayout heartLayout;

    /**
     * Bottom bar with the comment, comment-list, store and share actions.
     * NewsDetailButtonFunctionImpl handles them.
     */
    protected BottomFunctionWidget mBottomFunctionWidget;

    /**
     * Store icon taken from the bottom widget. Its image reflects hasBeenCollected.
     */
    private ImageView collectView;

    /**
     * Wraps the article and lists. A footer pull loads another more-news page, and a header pull
     * only completes with a timestamp.
     */
    private PullToRefreshView mPullToRefreshView;

    /**
     * Intent extra, with a blank value replaced by a single space. The later category.equals calls
     * therefore never run on null.
     */
    private String category = "";

    /**
     * Set from the detail only for categories "hm" and "dfqb". It is sent with subscribe requests
     * and when opening HelpCenterAndArtActivity.
     */
    private String hzID;
    /**
     * Header views of the HZ block, filled in refreshNewsDetail for "hm" and "dfqb" articles.
     */
    private TextView hzNameView;
    private TextView hzSubNumView;
    private ImageView hzLogoView;
    private ImageView hzSubView;
    private View hzView;
    /**
     * Decides whether tapping the subscribe icon subscribes or opens the center. It is set from
     * the detail's hzIsSub, from Constants.hasSubscribeCenter on resume, and after a successful
     * subscribe.
     */
    private boolean hasSubscribed;
    /**
     * Starts as the "shareImgUrl" intent extra. onShareClickView replaces it with temp[7] when the
     * article has an image.
     */
    protected String shareImageUrl;
    /**
     * Created lazily by the first share action and then reused. The values passed at creation stay
     * with it.
     */
    private UmengShareDialog umengShareDialog;

    // 详情是否已经显示过
    private volatile boolean hasShownDetail = false;

    /**
     * Set by the first refreshLikeApprise call. After that, calls with isFromNet false return at
     * once, while network calls still run.
     */
    private volatile boolean hasShowNetOnOff = false;

    /**
     * Request tags passed to getData and matched in updateView to choose the handler for a reply.
     */
    private final int WEB = 1;
    private final int COMMENT = 2;
    private final int COMMENTCOUNT = 3;
    private final int EXTENDSNEWS = 4;
    private final int SUBSCRIBERCENTER = 5;
    private final int SUBMIT_COMMENT = 6;

    /**
     * 500 ms, used both as the delay before the read-score report and as the minimum gap between
     * handled taps in onTouchListener.
     */
    private final int READ_TIME = 500;

    /**
     * what-code of the delayed read-score message. onDestroy removes messages with this code.
     */
    private int MESSAGR_WHAT = 0x00;

    /**********************************
     * 选择字体变量声明
     ******************************************/
    private NewsDetailFontUtils mNewsDetailFontUtils;
    /**
     * Font preference read in initVariables. Utils.getFontSize turns it into the pixel size of the
     * content div.
     */
    protected String fontSize;
    /**
     * Pixel sizes written inline into the template: 14 for the source, time and editor lines, 22
     * for the title, and a title line height of 30.
     */
    protected String otherTextSize = "14";
    protected String titleTextSize = "22";
    protected String lineHeight = "30";
    /**
     * "zw" by default, "tj" or "llt" from the list type, and "hznews" for HZ news. It goes to the
     * share dialog, and "tj" selects code "4" instead of "3" in OperationUtil.open.
     */
    private String shareType = "zw";

    /**
     * Image list of the article content, passed to the share board when a share is opened from
     * onClick.
     */
    private List<String> picList;
    /**
     * Shown instead of the comment list when commentArray is empty.
     */
    private LinearLayout noCommentBackground;
    /**
     * Topic row, hidden when the detail has no ztInfo. ztLink shows the topic title and opens the
     * topic on tap.
     */
    private LinearLayout ztContainer;
    private TextView ztLink;

    /**
     * Protected hook for the layout, called from initView(Bundle) before any view is looked up.
     */
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }


    /**
     * Sends the detail and comment-count requests again through httpInit.
     */
    @Override
    protected void reloadData() {
        httpInit();
    }

    /**
     * Re-reads the shared Constants.hasSubscribeCenter flag on every resume, so a subscription
     * changed on another screen shows on the icon. It also logs re-entry once buryPoints exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.hasSubscribeCenter) {
            hasSubscribed = true;
            hzSubView.setImageResource(R.drawable.hz_chakan);
        } else {
            hasSubscribed = false;
            hzSubView.setImageResource(R.drawable.hz_dingyue);
        }
        if (buryPoints != null) {
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before stopping, disabling script, clearing and
        // destroying it, so the view tree holds no destroyed view.
        if (webView != null) {
            ViewParent p = webView.getParent();
            if (p != null) {
                ViewGroup g = (ViewGroup) p;
                g.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        if (buryPoints != null) {
            BuryPointsUtils.getOutNewsDetailPoint(buryPoints);
        }

        // Drops a read-score message still pending, so it does not fire after the activity is
        // gone. The handler is also nulled.
        if (handler != null) {
            handler.removeMessages(MESSAGR_WHAT);
            handler = null;
        }
    }

    /**
     * Dispatches results from baseGetDataPresent by tag, and replies with success false are
     * ignored. A WEB reply is converted once to NewsDetailResponse, then rendered, then used for
     * like and comment state, and finally written to read history.
     */
    @Override
    @Subscribe
    public void updateView(boolean success, JSONObject jsob, String msg, int type) {
        if (success) {
            if (type == WEB) {
                final NewsDetailResponse newsDetailResponse = JSON.toJavaObject(jsob, NewsDetailResponse.class);
                refreshNewsDetail(newsDetailResponse);
                refreshLikeApprise(newsDetailResponse, true);
                insertReadHistory(newsDetailResponse);
            } else if (type == COMMENT) {
                initComment(jsob);
            } else if (type == COMMENTCOUNT) {
                initCommentCount(jsob);
            } else if (type == EXTENDSNEWS) {
                initExtendsNews(jsob);
            } else if (type == SUBMIT_COMMENT) {
                initUpLoadComment(jsob);
            }
        }
    }

    /**
     * Reads the intent extras into state before any view or request exists. It also creates the
     * presenter that loadData needs.
     */
    @Override
    public void initVariables() {
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setBaseViewUpdateInterface(this);
        // 变量赋值
        // 获取传递来的intent对象
        Intent intent = getIntent();
        newsID = intent.getStringExtra("id");
        newsListType = intent.getStringExtra("xy_type");
        category = intent.getStringExtra("category");
        // An empty or null category becomes " ". For example, no extra yields " ", which matches
        // neither isHZNewsDetail's list nor "institution", so newsType stays 0.
        if (TextUtils.isEmpty(category)) {
            category = " ";
        }
        shareImageUrl = intent.getStringExtra("shareImgUrl");

        // Maps the list type to shareType: "tj" and "llt" pass through, and anything else, or no
        // value, becomes "zw".
        if (!TextUtils.isEmpty(newsListType)) {
            if ("tj".equals(newsListType)) {
                shareType = "tj";
            } else if ("llt".equals(newsListType)) {
                shareType = "llt";
            } else {
                shareType = "zw";
            }
        } else {
            shareType = "zw";
        }

        // The HZ check runs after the mapping above, so it overrides shareType with "hznews". The
        // institution branch is only reached when the article is not HZ.
        if (isHZNewsDetail()) {
            newsType = COME_FROM_HZ;
            shareType = "hznews";
        } else if ("institution".equals(category)) {
            newsType = COME_FROM_INSTITUTION;
            isRemoveExtendsNews = true;
        }
        fontSize = SharedPreferencesUtils.getInstance().getFontSize();

    }

    /**
     * The layout must be set before initView() runs its findViewById calls.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView();
        initView();
    }

    /**
     * Starts the detail and count requests. The collection helper is created even for guests,
     * because initStoreClick uses it later.
     */
    @Override
    public void loadData() {

        //网络请求
        httpInit();

        mCollectionHttpUtils = new CollectionHttpUtils(this);
        //网络请求判断是否已经收藏
        if (App.isLogin()) {
            // For logged-in users, asks whether this article is already collected. The answer
            // arrives in hasBeenCollected and sets the store icon.
            mCollectionHttpUtils.setCollectionHttpUtilsCallBack(this);//回调监听
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setUrl("");
            collectInfo.setId(newsID);
            mCollectionHttpUtils.isCollected(collectInfo);
        }
    }

    /**
     * True when the list type is "hznews" or the category is one of the fixed values. It relies on
     * category having been normalized to non-null in initVariables.
     */
    private boolean isHZNewsDetail() {
        return (!TextUtils.isEmpty(newsListType)
                && "hznews".equals(newsListType))
                || category.equals("hm")
                || category.equals("hz")
                || category.equals("hx")
                || category.equals("qmy")
                || category.equals("dfqb")
                || category.equals("qkxx")
                || category.equals("qt")
                || category.equals("school");
    }

    /**
     * Builds the menu, web view, HZ header and bottom bar first, then the loading animation and
     * the list views. initVariables has already run, so isRemoveExtendsNews is known when the
     * bottom bar is set up.
     */
    public void initView() {
        menuViewInit();
        webViewInit();
        hzViewInit();
        peopleViewInit();

        // Loading placeholder helpers from the base class. MyWebChromeClient ends the animation
        // once page progress passes 50.
        initLoadView(findViewById(R.id.loading_anim_place));
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.dzwimg);
        initLoadingAnim();

        ztContainer = (LinearLayout) findViewById(R.id.zt_container);
        ztLink = (TextView) findViewById(R.id.zt_link);

        frameLayout = (FrameLayout) findViewById(R.id.frame);
        moreNewsLayout = (LinearLayout) findViewById(R.id.pinglun);

        // 相关新闻初始化
        relateListView = (ScrollViewListView) findViewById(R.id.xinwen_pull_list);
        relateListView.setOnItemClickListener(new RelativeNewsItemClick());

        setChangeSizeEnable();
        //返回按钮
        findViewById(R.id.back_button).setOnClickListener(this);

        // 为多看了初始化下拉刷新
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Initial "last updated" text for the header pull, in the device's locale format.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

        //推荐列表的adapter
        extendListView = (ScrollViewListView) findViewById(R.id.xinwen_pull_list_newset);
        // More-news list adapter over extendNewsList. Items open through ExtendsNewsItemClick.
        extendNewsAdapter = new CommonListAdapter<RelateNews>(extendNewsList, this);
        extendListView.setFocusable(false);
        extendListView.setAdapter(extendNewsAdapter);
        extendListView.setOnItemClickListener(new ExtendsNewsItemClick());
    }

    /**
     * Created anew in each getScoreCount call and nulled in onDestroy.
     */
    private Handler handler;
    private Message message;

    /**
     * Sends a message delayed by READ_TIME (500 ms). When it fires, ScoreNetWork is told this
     * article (newsID, with the title in temp[1]) was read. It is called from getNewsFromAssets,
     * once per rendered page.
     */
    protected void getScoreCount() {
        message = new Message();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MESSAGR_WHAT) {
                    ScoreNetWork.getReadNews(NewsDetailActivity.this, newsID, temp[1]);
                }
            }
        };
        message.what = MESSAGR_WHAT;
        handler.sendMessageDelayed(message, READ_TIME);
    }

    /**
     * Wires only the top share button to onClick.
     */
    protected void setChangeSizeEnable() {
        findViewById(R.id.iv_top_share).setOnClickListener(this);

    }

    /**
     * The uid and qbNumber parameters are empty strings when no user is logged in. The detail
     * reply goes to updateView as WEB and the count reply as COMMENTCOUNT.
     */
    private void httpInit() {
        // 获取新闻的详情
        String params = new RequestParamsUtils.Build("get_news_detail")
                .putParams("uid", App.currentUser == null ? "" : App.currentUser.uid)
                .putParams("qbNumber", App.currentUser == null ? "" : App.currentUser.qbNumber)
                .putParams("type", newsListType)
                .putParams("id", newsID)
                .encodeParams();

        //若为通用新闻传递值为0或者null
        if (newsType != COME_FROM_HZ) {
            // Articles with newsType 0 (general) or COME_FROM_INSTITUTION use the general detail
            // endpoint, and HZ articles use the HZ one.
            baseGetDataPresent.getData(this, params,
                    "http://api.newsportal.example/qb/api/getNewsDetail.do", WEB);
        } else {
            baseGetDataPresent.getData(this, params,
                    "http://api.newsportal.example/qb/api/hz/newsDetail", WEB);
        }

        //---------------------新闻评论数据获取-------------------
        String comParams = new RequestParamsUtils.Build("get_news_detail_comment_count")
                .putParams("id", newsID)
                .putParams("type", newsListType)
                .putParams("page", "1")
                .encodeParams();
        // Comment total request. initCommentCount reads "comment_total" from the reply.
        baseGetDataPresent.getData(this, comParams,
                "http://api.newsportal.example/qb//api/comment/getCommentTotal.do", COMMENTCOUNT);

    }

    /**
     * Both the whole HZ block and its subscribe icon share onTouchListener, which acts by view id.
     */
    private void hzViewInit() {
        hzView = findViewById(R.id.hz_container_in_detail);
        hzNameView = (TextView) hzView.findViewById(R.id.hz_title);
        hzSubNumView = (TextView) hzView.findViewById(R.id.hz_sub_num);
        hzSubView = (ImageView) hzView.findViewById(R.id.hz_subscribe);
        hzLogoView = (ImageView) hzView.findViewById(R.id.hz_head);
        hzView.setOnTouchListener(onTouchListener);
        hzSubView.setOnTouchListener(onTouchListener);
    }


    /**
     * Gets the like area and bottom bar. The bottom bar's button row is hidden for institution
     * news.
     */
    private void peopleViewInit() {
        heartLayout = (HeartLayout) findViewById(R.id.heart_layout);
        mBottomFunctionWidget = (BottomFunctionWidget) findViewById(R.id.bottomFunctionLayout);
        collectView = mBottomFunctionWidget.getStoreView();
        mBottomFunctionWidget.setBottomFunctionInterface(new NewsDetailButtonFunctionImpl());
        if (isRemoveExtendsNews) {
            mBottomFunctionWidget.getButtomFunctionContainer().setVisibility(View.GONE);
        }
    }

    /**
     * The menu slides in from the right over the content and holds the comment list layout. Its
     * open and close callbacks switch between article mode and comment mode.
     */
    private void menuViewInit() {
        menu = new SlidingMenu(this);
        // 菜单从右侧滑出
        menu.setMode(SlidingMenu.RIGHT);
        menu.setMenu(R.layout.commentlist);
        menu.setOnOpenedListener(this);
        menu.setOnClosedListener(this);
        // 附加到内容区域
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        noCommentBackground = (LinearLayout) menu.findViewById(R.id.noCommentListBack);
        allCommentTip = (TextView) menu.findViewById(R.id.allCommentTip);
        // The menu's share icon goes through the same onClick branch as the top share button.
        menu.findViewById(R.id.iv_share).setOnClickListener(this);
        ((ImageView) menu.findViewById(R.id.comment_back)).setOnClickListener(new View.OnClickListener() {// 评论返回按钮

            @Override
            public void onClick(View v) {
                menu.toggle();
            }
        });
        // The write-comment button opens the comment dialog, or the login screen for guests.
        menu.findViewById(R.id.comment_button).setOnClickListener(new View.OnClickListener() {// 进入写评论页面

            @Override
            public void onClick(View v) {

                writeComment();
            }
        });

        plv = (PullToRefreshListView) menu.findViewById(R.id.commentList);
        commentAdapter = new CommentListAdapter(this, commentArray);
        plv.setAdapter(commentAdapter);
        // BOTH lets a pull-down reload page 1 and a pull-up fetch the next page, through
        // onPullDownToRefresh and onPullUpToRefresh.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        plv.setOnRefreshListener(this);


    }

    /**
     * JavaScript is enabled because the click handlers are injected as scripts after load. The
     * interface name "imagelistner" must match the window.imagelistner calls inside those scripts.
     */
    private void webViewInit() {
        webView = (WebView) findViewById(R.id.newsIntroduction);
        webView.setHorizontalScrollBarEnabled(false);// 设置水平不显示
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");        //设置网页的编码格式
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);// 是否可以缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  // 限定图片大小
        webSettings.setBuiltInZoomControls(false);// 是否显示缩放按钮
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);// 设置DOM storage API是可用
        webSettings.setDatabaseEnabled(true);// 数据库是打开的
        // 应用可以有缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setSaveFormData(true);//表单数据需要被保存
        webSettings.setAllowFileAccess(false);
        // MyWebViewClient 重写shouldOverrideUrlLoading()方法来禁止图片链接跳转
        webView.setWebViewClient(new MyWebViewClient());    //客户端
        webView.setWebChromeClient(new MyWebChromeClient());    //网页界面
        webView.addJavascriptInterface(new JavascriptImageInterface(this), "imagelistner");
    }

    /**
     * 初始化分享的dialog
     */
    protected void onShareClickView() {
        // Used by the bottom widget's share action. It prefers the article image (temp[7]) for
        // sharing and hides the board's bottom icons, unlike the top share button. Because the
        // dialog is created once, a later shareImageUrl change does not reach an existing dialog.
        if (!TextUtils.isEmpty(temp[7])) {
            shareImageUrl = temp[7];
        }

        if (umengShareDialog == null) {
            umengShareDialog = new UmengShareDialog(this, "示例新闻", temp[6], shareImageUrl, temp[1], newsID, shareType, "", category);
        }
        umengShareDialog.getUmengShareBoard().setShowBottomIcon(false);
        umengShareDialog.show();
    }

    /**
     * Acts only in comment mode (type 1). A lift-off more than 300 px to the right of the
     * touch-down, with less than 200 px vertical drift, toggles the menu. For example, down at
     * (100,400) and up at (450,480) gives dx 350 and dy 80, so it toggles. The event always goes
     * on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (type == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    break;
                case MotionEvent.ACTION_UP:
                    if (ev.getX() - downX > 300
                            && Math.abs(ev.getY() - downY) < 200) {
                        menu.toggle();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Debounces taps using systemTime. A touch within READ_TIME (500 ms) of the last handled one
     * falls through and returns false. The article category is read first, because it is sent with
     * the subscribe request.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        long systemTime = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Intent intent = new Intent();
            String topic = newsDetailEntity.getCategory();
            switch (v.getId()) {
                case R.id.hz_container_in_detail:
                    // Tapping the HZ block opens its center page for a result, passing hzID.
                    if ((System.currentTimeMillis() - systemTime) > READ_TIME) {
                        intent.putExtra("hzID", hzID);
                        intent.setClass(NewsDetailActivity.this, HelpCenterAndArtActivity.class);
                        NewsDetailActivity.this.startActivityForResult(intent, 0);
                        systemTime = System.currentTimeMillis();
                        return true;
                    }
                    break;
                // Guests go to login. Logged-in users who are not subscribed send a subscribe
                // request, and subscribed users open the center page.
                case R.id.hz_subscribe:
                    if ((System.currentTimeMillis() - systemTime) > READ_TIME) {
                        if (App.isLogin()) {
                            if (!hasSubscribed) {
                                // hasSubscribed is false in this branch, so the request always
                                // asks to subscribe. The reply goes to initDoSubscribeHelpCenter.
                                RetrofitFactory.getInstance().setSubscribe(topic, hzID, !hasSubscribed, new RequestCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        initDoSubscribeHelpCenter(aBoolean);
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        Toast.makeText(App.getInstance(), "网络请求失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                                    }
                                });


                            } else {
                                HelpCenterAndArtActivity.startActivity(hzID, NewsDetailActivity.this);
                            }
                        } else {
                            LoginActivity.start(NewsDetailActivity.this);
                        }
                        // The timestamp is updated for all three outcomes, so a second tap within
                        // 500 ms is ignored.
                        systemTime = System.currentTimeMillis();
                        return true;
                    }
                    break;
            }
            // Returning false leaves the touch to normal view handling.
            return false;
        }
    };

    /**
     * Stores the result in the shared flag that onResume reads. Only a true result changes the
     * icon, shows the success toast and reports the subscription for scoring.
     */
    private void initDoSubscribeHelpCenter(boolean value) {
        Constants.hasSubscribeCenter = value;
        if (Constants.hasSubscribeCenter) {
            hasSubscribed = true;
            ToastUtil.showToast(NewsDetailActivity.this, "订阅成功", 1000);
            hzSubView.setImageResource(R.drawable.hz_chakan);
            ScoreNetWork.getSubscribe(this);
        }
    }

    /**
     * Shows the count badge only for a non-empty value other than "0". Otherwise the badge is left
     * as it was.
     */
    private void initCommentCount(JSONObject jsob) {
        String countNum = jsob.getString("comment_total");
        if (!TextUtils.isEmpty(countNum) && !countNum.equals("0")) {
            mBottomFunctionWidget.getCommentCountView().setVisibility(View.VISIBLE);
            mBottomFunctionWidget.getCommentCountView().setText(countNum);
        }
    }

    /**
     * A "success" status shows the under-review toast. Any other status shows the server's msg
     * text.
     */
    public void initUpLoadComment(JSONObject jsob) {
        String status = jsob.getString("status");
        String msg = jsob.getString("msg");
        if ("success".equals(status)) {
            ToastUtil.showToast(this, "评论已经提交，正在审核中");
        } else {
            ToastUtil.showToast(this, msg);
        }
    }

    /**
     * Parses "commentList". A page-1 reply first clears the old list, so a refresh replaces
     * instead of appending. When the reply is not the last page, the next page is the reply's page
     * plus one: a reply with page "2" makes the next pull ask for 3.
     */
    public void initComment(JSONObject jsob) {
        List<Comment> commentList = JSON.parseArray(jsob.getString("commentList"), Comment.class);
        if (page == 1) {
            commentArray.clear();
        }
        if (commentList != null && commentList.size() > 0) {
            commentArray.addAll(commentList);
            commentAdapter.notifyDataSetChanged();
            allCommentTip.setVisibility(View.VISIBLE);
        }

        // The empty state depends on the whole accumulated list, not on this page, so an empty
        // later page keeps the list visible.
        if (commentArray != null && commentArray.size() == 0) {
            noCommentBackground.setVisibility(View.VISIBLE);
            plv.setVisibility(View.GONE);
        } else {
            noCommentBackground.setVisibility(View.GONE);
            plv.setVisibility(View.VISIBLE);
        }

        // A missing "islastpage" leaves the previous value in place.
        if (jsob.getString("islastpage") != null) {
            isLastPage = Boolean.parseBoolean(jsob.getString("islastpage"));
        }
        if (isLastPage) {
            initLastPageHint(plv);
        } else {
            page = Integer.valueOf(jsob.getString("page")) + 1;
        }
        // Ends the pull animation whichever branch ran.
        finishLoadingAnim(plv);
    }

    /**
     * Records the article in read history, but only when the reply has news and a non-empty id.
     */
    @Override
    public void insertReadHistory(NewsDetailResponse newsDetailResponse) {
        if (newsDetailResponse.getNews() != null && !TextUtils.isEmpty(newsDetailResponse.getId())) {
            HistoryDBUtils historyDBUtils = new HistoryDBUtils();
            historyDBUtils.insertData(newsDetailResponse.getNews(), newsDetailResponse.getId(), false);
        }
    }

    /**
     * Handles link taps and the work done after the article page finishes.
     */
    public class MyWebViewClient extends WebViewClient {    //客户端


        /*
         * 图片链接不跳转，其余链接交给默认处理
         *
         * String url 点击的网页链接
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Taps on URLs ending in the listed image extensions are swallowed by returning true,
            // so the WebView does not open the bare image. Images are opened through the injected
            // openImage handler instead.
            if (url.endsWith("jpg") || url.endsWith("png") || url.endsWith("jpeg")
                    || url.endsWith("gif") || url.endsWith("JPG") || url.endsWith("PNG") || url.endsWith("JPEG")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Runs after the template loads: it injects the image and video click scripts, then
         * requests the first more-news page or hides the footer text, then shows related reading,
         * the like area and the topic row.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            addImageClickListener();
            addVideoClickListener();
            pagePrepare();
            if (!(isRemoveExtendsNews)) {
                getExtendsMoreNews();
            } else {
                mPullToRefreshView.mFooterTextView.setVisibility(View.GONE);
            }
            // Related reading appears only with a non-empty list when extra news is allowed. The
            // list height is set from its children because it sits inside a scroll view.
            if (relateNewsList != null && relateNewsList.size() > 0 && !isRemoveExtendsNews) {
                findViewById(R.id.relativeDecorLayout).setVisibility(View.VISIBLE);
                TextView relativeTvAview = (TextView) findViewById(R.id.relativeDecorLayout).findViewById(R.id.xinwen_pull_list_newset_tv);
                relativeTvAview.setText("相关阅读");
                relateAdapter = new CommonListAdapter<RelateNews>(relateNewsList, NewsDetailActivity.this);
                relateListView.setFocusable(false);
                relateListView.setAdapter(relateAdapter);
                moreNewsLayout.setVisibility(View.VISIBLE);
                WidgetUtils.setListViewHeightBasedOnChildren(relateListView);
                ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
                scrollView.smoothScrollTo(0, 20);
            }
            // Likes are shown only when the article's isLike is "1", the same test addLikeNum
            // uses.
            if ("1".equals(newsDetailEntity.isLike)) {
                heartLayout.setVisibility(View.VISIBLE);
            }

            JSONObject ztInfo = newsDetailEntity.getZtInfo();
            if (ztInfo != null && ztInfo.size() > 0) {
                ztContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only calls super.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * 刷新新闻的主要内容
     *
     * @param newsDetailResponse
     */
    @Override
    public void refreshNewsDetail(NewsDetailResponse newsDetailResponse) {
        //多次调用refresh，避免显示多个缓存新闻
        if (hasShownDetail) {
            // Only the first call renders. Cached and network replies may both arrive, and later
            // calls return here even if the first failed.
            return;
        } else {
            hasShownDetail = true;
        }

        // A "failed" status shows a placeholder image on white and stops before any state is set.
        if ("failed".equals(newsDetailResponse.getStatus())) {
            frameLayout.setBackgroundResource(R.color.white);
            ImageView photo = ((ImageView) findViewById(R.id.default_loading_pic));
            photo.setImageResource(R.drawable.yemianxiaosh);
            return;
        }
        // Related news is kept only when extra news is not suppressed. onPageFinished shows it
        // after the page loads.
        if (newsDetailResponse.getRelatedNews() != null && !isRemoveExtendsNews) {
            relateNewsList = newsDetailResponse.getRelatedNews();
        }
        // A reply without news returns here, leaving the loading placeholder in place.
        newsDetailEntity = newsDetailResponse.getNews();
        if (newsDetailEntity == null) {
            return;
        }

        //数据初始化
        buryPoints = new BuryPoints.Build(this)
                .setTargetID(newsID)
                .setUrl(newsDetailEntity.getWap_url()).build();
        if (buryPoints != null) {
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
            heartLayout.setBuryPoints(buryPoints);
        }

        // Only "hm" and "dfqb" articles fill the HZ header. MyWebChromeClient shows it once
        // progress passes 80.
        if (category.equals("hm") || category.equals("dfqb")) {
            hzID = newsDetailEntity.getHzID();

            if (!TextUtils.isEmpty(newsDetailEntity.getHzLogo())) {
                ImageLoader.getInstance().displayImage(newsDetailEntity.getHzLogo(),
                        hzLogoView, App.getInstance().optionsRoundHead);
            }
            if (!TextUtils.isEmpty(newsDetailEntity.getHzTitle())) {
                hzNameView.setText(newsDetailEntity.getHzTitle());
            }
            // A specific placeholder value from the server is treated the same as no count, and
            // both show the no-subscribers text.
            if (!TextUtils.isEmpty(newsDetailEntity.getHzSubNum())
                    && !"暂无最新信息".equals(newsDetailEntity.getHzSubNum())) {
                hzSubNumView.setText(newsDetailEntity.getHzSubNum() + "人已订阅");
            } else {
                hzSubNumView.setText("暂无订阅");
            }

            // An empty hzIsSub leaves hasSubscribed and the icon as onResume set them.
            if (!TextUtils.isEmpty(newsDetailEntity.getHzIsSub())) {
                if ("true".equals(newsDetailEntity.getHzIsSub())) {
                    hasSubscribed = true;
                    hzSubView.setImageResource(R.drawable.hz_chakan);
                } else {
                    hasSubscribed = false;
                    hzSubView.setImageResource(R.drawable.hz_dingyue);
                }
            }
        }

        // Fills the asset template and fills temp as a side effect. An empty result, for example
        // when the asset cannot be read, skips loading.
        String html = getNewsFromAssets("zw1.html", newsDetailEntity);

        if (webView != null && !TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        }

        // With no topic info the row is hidden and the method ends. Otherwise the link is
        // underlined and built from whichever of id, title, img and type are present.
        JSONObject ztInfo = newsDetailEntity.getZtInfo();
        if (ztInfo == null || ztInfo.size() <= 0) {
            //没有专题隐藏
            ztContainer.setVisibility(View.GONE);
            return;
        }
        ztLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        String ztId = null;
        if (ztInfo.containsKey("id")) {
            ztId = ztInfo.getString("id");
        }

        String ztTitle = null;
        if (ztInfo.containsKey("title")) {
            ztTitle = ztInfo.getString("title");
            if (!TextUtils.isEmpty(ztTitle)) {
                ztLink.setText(ztTitle);
            }
        }

        String ztImg = null;
        if (ztInfo.containsKey("img")) {
            ztImg = ztInfo.getString("img");
        }

        String ztType = null;
        if (ztInfo.containsKey("type")) {
            ztType = ztInfo.getString("type");
        }
        // Captured by the click listener. A tap opens the topic only when both the id and the type
        // are non-empty, and otherwise shows an error toast.
        final BaseChannelBean channelBean = new BaseChannelBean();
        channelBean.setId(ztId);
        channelBean.setImgs(ztImg);
        channelBean.setTitle(ztTitle);
        channelBean.setNewsType(ztType);
        ztLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(channelBean.getId()) && !TextUtils.isEmpty(channelBean.getNewsType())) {
                    ClickEventUtils.onChannelClick(NewsDetailActivity.this, channelBean, null);
                } else {
                    ToastUtil.showToast(NewsDetailActivity.this, "参数有误");
                }
            }
        });
    }

    /**
     * isFromNet true always runs. A cache call runs only if nothing ran before. Example: cache
     * then network both run, but network then cache skips the cache call.
     */
    @Override
    public void refreshLikeApprise(NewsDetailResponse newsDetailResponse, boolean isFromNet) {
        if (!isFromNet && hasShowNetOnOff) {
            return;
        } else {
            hasShowNetOnOff = true;
        }
        newsDetailEntity = newsDetailResponse.getNews();
        if (newsDetailEntity == null) {
            return;
        }
        addLikeNum();
        // An isReply of "0" disables sliding the comment menu open and makes both bottom comment
        // controls show a no-comments toast.
        if ("0".equals(newsDetailEntity.isReply)) {
            menu.setSlidingEnabled(false);
            mBottomFunctionWidget.getCommentButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(NewsDetailActivity.this, "此新闻不支持评论");
                }
            });
            mBottomFunctionWidget.getCommentListLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(NewsDetailActivity.this, "此新闻不支持评论");
                }
            });
        }
    }

    /**
     * When likes are allowed, shows the count (or "0" if empty) and sends a like request on each
     * heart animation. Otherwise it zeroes the WebView's margins in its existing layout params.
     */
    protected void addLikeNum() {
        if (("1").equals(newsDetailEntity.isLike)) {
            // 文章如果没点过赞则改参数为0
            heartLayout.setZanNum(TextUtils.isEmpty(newsDetailEntity.pointNum) ? "0" : newsDetailEntity.pointNum);
            heartLayout.setOnAddAnimListener(new HeartLayout.OnAddAnimListener() {
                @Override
                public void onAddAnim() {
                    AddLikeNetWork addLikeNetWork = new AddLikeNetWork(NewsDetailActivity.this, newsDetailEntity.getId());
                    addLikeNetWork.requestNetWork();
                }
            });
        } else {
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) webView.getLayoutParams();
            layout.setMargins(0, 0, 0, 0);
        }
    }

    /**
     * Appends one more-news page. Items already in extendNewsList, judged by RelateNews.equals,
     * are dropped first. The list height is recomputed to fit the scroll view. A last page sets
     * all three footer labels to the loaded-all text, and an empty page blanks them.
     */
    private void initExtendsNews(JSONObject jsob) {
        List<RelateNews> relativeNews = null;
        String contentlist = jsob.getString("contentlist");
        if (!TextUtils.isEmpty(contentlist)) {
            relativeNews = JSON.parseArray(contentlist, RelateNews.class);
        }
        if (relativeNews != null && relativeNews.size() > 0) {
            if (moreNewsLayout.getVisibility() != View.VISIBLE) {
                moreNewsLayout.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.extendDecorLayout).setVisibility(View.VISIBLE);
            relativeNews.removeAll(extendNewsList);
            extendNewsList.addAll(relativeNews);
            extendNewsAdapter.notifyDataSetChanged();
            // 为更多新闻加载的base
            mPullToRefreshView.setPullLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_pull_label));
            mPullToRefreshView.setRefreshingLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
            mPullToRefreshView.setReleaseLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_release_label));
            WidgetUtils.setListViewHeightBasedOnChildren(extendListView);
            String islastpage = jsob.getString("islastpage");
            if (!TextUtils.isEmpty(islastpage) && "true".equals(islastpage)) {
                String lastPage = App.getInstance().getString(R.string.loaded_all);
                mPullToRefreshView.setPullLabel(lastPage);
                mPullToRefreshView.setRefreshingLabel(lastPage);
                mPullToRefreshView.setReleaseLabel(lastPage);
            }
        } else {
            mPullToRefreshView.setPullLabel("");
            mPullToRefreshView.setRefreshingLabel("");
            mPullToRefreshView.setReleaseLabel("");
        }
    }

    /**
     * Reads the template with readLine, which strips line ends, so the template must work as one
     * line. It then replaces fixed placeholder fragments by exact text match, so any change to
     * that markup in the template silently leaves the placeholder. On any exception, html is
     * returned as it stood: empty if the read failed, otherwise partly filled.
     */
    protected String getNewsFromAssets(String pagePath, NewsDetail newsDetailEntity) {
        String html = "";
        StringBuilder newHtml = new StringBuilder();
        BufferedReader bufread = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(pagePath));
            bufread = new BufferedReader(inputReader);

            String line;
            while ((line = bufread.readLine()) != null) {
                newHtml.append(line);
            }
            inputReader.close();
            html = newHtml.toString();
            temp[0] = newsDetailEntity.getContent();
            temp[1] = newsDetailEntity.getTitle();
            // "tj" lists report code "4" and all others code "3", along with the id, title and
            // publish time.
            if ("tj".equals(shareType)) {
                OperationUtil.open("4", newsID, temp[1], newsDetailEntity.getPubtime());
            } else {
                OperationUtil.open("3", newsID, temp[1], newsDetailEntity.getPubtime());
            }

            // 请求上传阅读新闻的积分接口
            getScoreCount();
            // Remaining fields are captured for sharing, video playback and the comment title.
            temp[2] = newsDetailEntity.getSource();
            temp[3] = newsDetailEntity.getPubtime();
            temp[4] = newsDetailEntity.getSpaddress();
            temp[5] = newsDetailEntity.getVideoImg();
            temp[6] = newsDetailEntity.getWap_url();
            temp[7] = newsDetailEntity.getImg();
            // Next, content is prepared: one specific image URL is swapped for the bundled
            // default.jpg, and every <img gets an onerror that falls back to the same file.
            picList = newsDetailEntity.getContentImgList();

            //默认图片,遇到加载不出来的图片则显示默认的图片
            temp[0] = temp[0].replace("http://www.newsportal.example/2017/0208/20172811954.png",
                    "file:///android_asset/default.jpg").replace("<img",
                    "<img onerror=\"this.src = 'file:///android_asset/default.jpg'\"");

            // 填入新闻标题
            if (!TextUtils.isEmpty(temp[1])) {
                // The title is escaped and written with inline padding, line height and size. It
                // is skipped when empty, leaving the template's empty title div.
                html = html
                        .replace(
                                "<div class=\"title\" id=\"title\" ></div>",
                                "<div class=\"title\" id=\"title\"  style='padding-left:14px;padding-right:14px;padding-top:16px;line-height:" + lineHeight + "px;"
                                        + "padding-bottom:8px;font-size:" + titleTextSize + "px; font-weight:bold; text-align:left;color:#000;word-break:break-all'>"
                                        + encodeHtmlText(temp[1]) + "</div>");
            }

            // 填入来源和时间
            if (!TextUtils.isEmpty(temp[2]) || !TextUtils.isEmpty(temp[3])) {
                // Written when either the time or the source is present. Both pass through
                // encodeHtmlText, with four non-breaking spaces between them.
                html = html
                        .replace(
                                "<div class=\"time\" ><span id=\"pubtime\"></span><span id=\"source\"></span></div>",
                                "<div class=\"time\" style='padding-left:14px;padding-right:14px;font-size:"+ otherTextSize + "px;text-align:left;color:#888888;'><span id=\"pubtime\">"
                                        + encodeHtmlText(temp[3])
                                        + "</span>"
                                        + "&nbsp;&nbsp;&nbsp;&nbsp;"
                                        + "<span id=\"source\">"
                                        + encodeHtmlText(temp[2]) + "</span></div> ");
            }
            // The summary and editor are escaped, while temp[0] is inserted as raw HTML because it
            // is the article markup.
            String summary = encodeHtmlText(this.newsDetailEntity.getSummary());
            String dutyEditor = encodeHtmlText(newsDetailEntity.getDutyEditor());
            // 如果是视频，需要设置一个视频封面图，填入新闻视频缩略图
            if (!TextUtils.isEmpty(temp[4])) {
                // Four cases follow (video or not, summary or not). In each, the content div gets
                // the chosen font size, and the editor line is either filled or removed. The video
                // block overlays the play image on the poster, and its ids qbVideo and videoplay
                // are what the injected scripts look up.
                String video = "<div class=\"video_container\" id=\"qb\"  style=\"position:relative;z-index:1;\"> " +
                        "<video src=\"" + encodeHtmlText(temp[4]) + "\"type=\"video/mp4\" poster=\"" + encodeHtmlText(temp[5])
                        + "\"preload=\"none\" id=\"qbVideo\"></video> " +
                        "<img src=\"file:///android_asset/videoplay.png\" style=\"position:absolute;z-index:2;top:45%; left:45%; width:40px;height:40px; \"" +
                        "id=\"videoplay\"/> </div>";
                if (TextUtils.isEmpty(this.newsDetailEntity.getSummary())) {
                    html = html.replace("<div class=\"content\" id=\"contents\"><p id=\"content\"></p></div>",
                            "<div class=\"content\" id=\"contents\" style='font-size:" + Utils.getFontSize(fontSize) + "px;'><p id=\"content\">"
                                    + video + temp[0] + "</p></div>");
                    if (!TextUtils.isEmpty(newsDetailEntity.getDutyEditor())) {
                        html = html.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>",
                                "<div class=\"editor\"style='padding-top:16px;padding-bottom:18px;font-size:"+ otherTextSize + "px;color:#888888;'>责任编辑："
                                        + dutyEditor + "</div>");
                    } else {
                        html = html.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>", "");
                    }
                } else {
                    html = html.replace("<div class=\"content\" id=\"contents\"><p id=\"content\"></p></div>",
                            "<div class=\"content\" id=\"contents\" style='font-size:" + Utils.getFontSize(fontSize) + "px;'><div class=\"summary\"><span>“</span>"
                                    + summary
                                    + "<br><span class=\"r\">”</span></div> <p id=\"content\">"
                                    + video + temp[0] + "</p></div>");
                    if (!TextUtils.isEmpty(newsDetailEntity.getDutyEditor())) {
                        html = html.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>",
                                "<div class=\"editor\"style='padding-top:16px;padding-bottom:18px;font-size:"+ otherTextSize + "px;color:#888888;'>责任编辑："
                                        + dutyEditor + "</div>");
                    } else {
                        html = html.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>", "");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(this.newsDetailEntity.getSummary())) {
                    html = html.replace("<div class=\"content\" id=\"contents\"><p id=\"content\"></p></div>",
                            "<div class=\"content\" id=\"contents\" style='font-size:" + Utils.getFontSize(fontSize) + "px;'><div class=\"summary\"><span>“</span>"
                                    + summary
                                    + "<br><span class=\"r\">”</span></div> <p id=\"content\">"
                                    + temp[0] + "</p></div>");
                    if (!TextUtils.isEmpty(newsDetailEntity.getDutyEditor())) {
                        html = html.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>",
                                "<div class=\"editor\"style='padding-top:16px;padding-bottom:18px;font-size:"+ otherTextSize + "px;color:#888888;'>责任编辑："
                                        + dutyEditor + "</div>");
                    } else {
                        html = html.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>", "");
                    }
                } else {
                    html = html.replace("<div class=\"content\" id=\"contents\"><p id=\"content\"></p></div>",
                            "<div class=\"content\" id=\"contents\" style='font-size:" + Utils.getFontSize(fontSize) + "px;'> <p id=\"content\">"
                                    + temp[0] + "</p></div>");

                    if (!TextUtils.isEmpty(newsDetailEntity.getDutyEditor())) {
                        html = html.replace("<div class=\"editor\"><span>责任编辑：editor</span></div>",
                                "<div class=\"editor\"style='padding-top:16px;padding-bottom:18px;font-size:"+ otherTextSize + "px;color:#888888;'>责任编辑："
                                        + dutyEditor
                                        + "</div>");
                    } else {
                        html = html.replace(
                                "<div class=\"editor\"><span>责任编辑：editor</span></div>", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing is attempted even after an exception, and a failure to close is ignored.
            if (bufread != null) {
                try {
                    bufread.close();
                } catch (Exception e) {
                    bufread = null;
                }
            }
        }
        return html;
    }

    /**
     * Null passes through as null. Other text has <, >, &, and quote characters replaced by
     * entities, so server text cannot add tags.
     */
    private static String encodeHtmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Both share icons reuse one dialog. Here the board shows bottom icons, the current store
     * state and the content images. The text_cancle branch closes the font dialog that
     * onFontClickListener creates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button://返回
                finish();
                break;
            case R.id.iv_top_share://分享
            case R.id.iv_share://分享


                if (umengShareDialog == null) {
                    umengShareDialog = new UmengShareDialog(NewsDetailActivity.this, "示例新闻", temp[6], shareImageUrl, temp[1], newsID, shareType, "", category);
                }

                umengShareDialog.getUmengShareBoard().setOnCustomerShareListener(this);
                umengShareDialog.getUmengShareBoard().setShowBottomIcon(true);
                umengShareDialog.getUmengShareBoard().setHasStore(hasBeenCollected);
                if (picList != null && picList.size() > 0) {
                    String[] images = new String[picList.size()];
                    umengShareDialog.getUmengShareBoard().setPicList(picList.toArray(picList.toArray(images)));
                }
                umengShareDialog.show();
                break;
            case R.id.text_cancle:
                mNewsDetailFontUtils.fontDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Consumes only the first back press (repeat 0). In article mode it goes back, and in comment
     * mode it closes the menu if it is open. Held back repeats and other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            switch (type) {
                case 0:// 新闻界面 选择返回
                    onBackPressed();
                    break;
                case 1:
                    if (menuOpen) {//评论列表
                        menu.toggle();// 收回侧滑栏
                        menuOpen = false;
                    }
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Entering comment mode disables the back gesture, shows the title from temp[1] and requests
     * page 1 afresh. page must be reset before getCommentListData reads it.
     */
    @Override
    public void onOpened() {
        setNeedBackGesture(false);
        ((TextView) findViewById(R.id.commentTitle)).setText(temp[1]);
        menuOpen = true;
        type = 1; // 评论列表界面
        page = 1;
        // 请求服务器获取评论列表
        getCommentListData();
    }

    /**
     * Requests the page held in page. initComment handles the reply under the COMMENT tag.
     */
    private void getCommentListData() {
        String params = new RequestParamsUtils.Build("getCommentList")
                .putParams("id", newsID)
                .putParams("page", String.valueOf(page))
                .putParams("type", newsListType)
                .encodeParams();
        baseGetDataPresent.getData(this, params,
                "http://api.newsportal.example/qb//api/comment/getCommentList.do", COMMENT);
    }

    /**
     * Asks for three items per page at extendPage. The reply goes to initExtendsNews.
     */
    private void getExtendsMoreNews() {
        String params = new RequestParamsUtils.Build("getMoreNews")
                .putParams("id", newsID)
                .putParams("page", String.valueOf(extendPage))
                .putParams("pagesize", "3")
                .encodeParams();
        baseGetDataPresent.getData(this, params,
                "http://api.newsportal.example/qb//api/getMoreNews.do", EXTENDSNEWS);
    }

    /**
     * Returns to article mode, so dispatchTouchEvent and onKeyDown stop treating input as
     * comment-list gestures.
     */
    @Override
    public void onClosed() {
        setNeedBackGesture(true);
        type = 0; // 新闻界面 SlidingMenu关闭
    }

    /**
     * 加载完毕后调用页面js方法对视频播放按钮点击效果处理
     */
    public void pagePrepare() {
        // Attaches a click on the overlay play image that calls back into myFunction. The element
        // ids come from the video block built in getNewsFromAssets.
        webView.loadUrl("javascript:(function(){"
                + "var videoplay = document.getElementById(\"qbVideo\");  "
                + "var videourl=videoplay.src;"
                + "var newImg = document.getElementById(\"videoplay\");  "
                + "newImg.onclick=function() { "
                + "  window.imagelistner.myFunction(); "
                + "}"
                + "})()");
    }

    //图片点击
    private void addImageClickListener() {
        //遍历所有<img>节点，并添加onclick函数，方法名为openImage
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); "
                + "var objAry = new Array();"
                + "var j = 0;"
                + "for(var i=0;i<objs.length;i++){"
                + "var par = objs[i].parentNode;"
                + "if((par.tagName=='a' && (par.href.indexOf('jpg')>-1 || par.href.indexOf('png')>-1))||par.tagName!='a'){"
                + "objAry[j]=objs[i];"
                + "j++;"
                + "}"
                + "}"
                + "var images=new Array();"
                + "for(var i=0;i<objAry.length;i++){"
                + "images[i]=objAry[i].src;"
                + "}"
                + "for(var i=0;i<objAry.length;i++){"
                + "objAry[i].onclick=function(){"
                + "window.imagelistner.openImage(this.src,this.title,images);  "
                + "}  "
                + "}"
                + "})()");
    }

    //视频点击
    private void addVideoClickListener() {
        // Also makes a tap on the video element itself start playback through myFunction.
        webView.loadUrl("javascript:(function(){" +
                "var videoplay = document.getElementById(\"qbVideo\");  "
                + "var videourl=videoplay.src; "
                + "videoplay.onclick=function() { "
                + "  window.imagelistner.myFunction(); "
                + "}"
                + "})()");
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Opens the full-screen player with the video address temp[4] and the title temp[1] set
        // while the template was built.
        Intent intent = new Intent();
        intent.putExtra("url", temp[4]);
        intent.putExtra("title", temp[1]);
        intent.setClass(this, FullVideoActivity.class);

        startActivity(intent);
    }

    /**
     * Pull-down reloads comments from page 1, clearing the last-page flag and restoring the
     * first-page hint.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isLastPage = false;
        initFirstPageHint(plv);
        getCommentListData();
    }

    /**
     * Requests the next page until a reply marks the last page. After that it only ends the pull
     * animation.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isLastPage) {
            // 请求服务器获取评论列表
            getCommentListData();
        } else {
            finishLoadingAnim(plv);
        }
    }

    /**
     * The increment runs before the request, so the first footer pull asks page 2, after page 1
     * from onPageFinished. The footer completes right away without waiting for the reply. With
     * extra news suppressed it just hides the footer text.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (!isRemoveExtendsNews) {
            mPullToRefreshView.post(new Runnable() {
                @Override
                public void run() {
                    extendPage++;
                    getExtendsMoreNews();
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            });
        } else {
            mPullToRefreshView.mFooterTextView.setVisibility(View.GONE);
            mPullToRefreshView.onFooterRefreshComplete();
        }
    }

    /**
     * Reloads nothing. It posts the completion with the current time as the update text.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mPullToRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullToRefreshView.onHeaderRefreshComplete("更新于:"
                        + Calendar.getInstance().getTime().toLocaleString());
                mPullToRefreshView.onHeaderRefreshComplete();
            }
        }, 0);
    }

    /**
     * The replay button on the end-of-video widget starts the player again.
     */
    @Override
    public void onVideoReplayClick() {
        playVideo();
    }

    /**
     * 文章保存和撤销
     */
    @Override
    public void onStoreClickListener() {
        // The share board's store action uses the same path as the bottom widget.
        initStoreClick();
    }

    /**
     * Closes the share dialog, creates the font helper once and applies its choice to the WebView.
     * The helper's dialog is shown at the bottom of the window.
     */
    @Override
    public void onFontClickListener() {
        if (umengShareDialog != null) {
            umengShareDialog.dismiss();
        }
        if (mNewsDetailFontUtils == null) {
            mNewsDetailFontUtils = new NewsDetailFontUtils();
        }
        //调用更改 字体的方法
        mNewsDetailFontUtils.changeFont(this, webView);
        mNewsDetailFontUtils.fontDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //<editor-fold desc="点击大图代码">
    public class JavascriptImageInterface {

        /**
         * Context passed to the image gallery.
         */
        private Context context;
        /**
         * Bundled overlay image address. It is removed from the gallery list, because the image
         * script also collects it.
         */
        private String playButton = "file:///android_asset/videoplay.png";


        public JavascriptImageInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击视频
         */
        @JavascriptInterface
        public void myFunction() {
            // WebView calls interface methods off the main thread, so playback is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playVideo();
                }
            });
        }

        /**
         * 点击图片
         *
         * @param img
         */
        @JavascriptInterface
        public void openImage(final String img, final String title, final String[] objs) {
            // Ignores an empty src and images titled "my". The overlay play image is removed once
            // from the list: [a.jpg, play button, b.jpg] becomes [a.jpg, b.jpg]. The gallery then
            // opens at the tapped image.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(img) && !"my".equals(title)) {
                        String[] originObjs;
                        List list = Arrays.asList(objs);

                        List<String> imgList = new ArrayList<>(list);
                        if (imgList.contains(playButton)) {
                            imgList.remove(playButton);
                            originObjs = new String[imgList.size()];
                            for (int i = 0; i < imgList.size(); i++) {
                                originObjs[i] = imgList.get(i);
                            }
                        } else {
                            originObjs = objs;
                        }
                        ClickEventUtils.goToImageGallery(img, originObjs, context, newsID, true);
                    }
                }
            });
        }
    }

    //</editor-fold>

    /**
     * 评论的相关操作
     */
    protected void writeComment() {
        // Guests go to login. Otherwise the dialog's onSend submits the text, closes the keyboard
        // and dialog, and logs the comment with the article URL. App.currentUser.uid is read in
        // onSend, after the login check made when the dialog opened.
        if (App.isLogin()) {
            final CommentDialogFragment mDialog = CommentDialogFragment.getFragment(260);

            mDialog.setISendInterface(new CommentDialogFragment.ISendInterface() {
                @Override
                public void onSend(String content) {
                    //1.请求服务器提交评论
                    //2.关闭键盘
                    String params = new RequestParamsUtils.Build("submitComment")
                            .putParams("id", newsID)
                            .putParams("content", content)
                            .putParams("type", newsListType)
                            .putParams("app_type", "42")
                            .putParams("uid", App.currentUser.uid)
                            .encodeParams();
                    baseGetDataPresent.getData(NewsDetailActivity.this, params,
                            "http://api.newsportal.example/qb//api/comment/addComment.do", SUBMIT_COMMENT);
                    KeyBoardUtils.closeSoftKeyInput(NewsDetailActivity.this);
                    mDialog.dismiss();
                    if (buryPoints != null) {
                        buryPoints.setComment(content);
                        buryPoints.setTargetURL(temp[6]);
                        BuryPointsUtils.clickNewsCommentPoint(buryPoints);
                    }
                }
            });
            mDialog.show(getFragmentManager(), "commentDialog");
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * Mirrors the server's collected state. It chooses add or delete in initStoreClick and is
     * passed to the share board.
     */
    private boolean hasBeenCollected = false;

    /**
     * Created in loadData. The callback is set again before each use in initStoreClick.
     */
    private CollectionHttpUtils mCollectionHttpUtils;

    /**
     * List adapter bound to commentArray in menuViewInit.
     */
    private CommentListAdapter commentAdapter;

    private ScrollViewListView extendListView;

    /**
     * Reply to the isCollected query made in loadData. It sets the flag and the icon.
     */
    @Override
    public void hasBeenCollected(boolean hasBeenCollected) {
        this.hasBeenCollected = hasBeenCollected;
        if (hasBeenCollected) {
            collectView.setImageResource(R.drawable.text_shoucang_h);
        } else {
            collectView.setImageResource(R.drawable.text_shoucang_n);
        }
    }

    /**
     * After an add request, stores the reported state, raises the shared
     * Constants.cancleCollection flag and updates the icon.
     */
    @Override
    public void addCollectionToServer(boolean hasBeenCollect) {
        Constants.cancleCollection = true;
        hasBeenCollected = hasBeenCollect;
        if (hasBeenCollect) {//collect
            collectView.setImageResource(R.drawable.text_shoucang_h);
        } else {//not collect
            collectView.setImageResource(R.drawable.text_shoucang_n);
        }
    }

    /**
     * Here the argument is the opposite of the stored state: true means the delete worked, so
     * hasBeenCollected becomes false and the icon shows not collected.
     */
    @Override
    public void deleteCollectionFromServer(boolean hasBeenCollect) {
        hasBeenCollected = !hasBeenCollect;
        Constants.cancleCollection = true;
        if (hasBeenCollect) {
            collectView.setImageResource(R.drawable.text_shoucang_n);
        } else {
            collectView.setImageResource(R.drawable.text_shoucang_h);
        }
    }

    /**
     * Dismisses the share dialog first. Guests go to login. A collected article is deleted.
     * Otherwise it is added only once the detail has loaded, because the record needs the
     * category, title and URL, and the store score is reported when the add request is sent.
     */
    private void initStoreClick() {
        if (umengShareDialog != null) {
            umengShareDialog.dismiss();
        }

        if (App.isLogin()) {
            mCollectionHttpUtils.setCollectionHttpUtilsCallBack(this);
            CollectInfo collectInfo = new CollectInfo();
            collectInfo.setUrl("");
            collectInfo.setId(newsID);
            if (hasBeenCollected) {//has collected
                mCollectionHttpUtils.deleteCollection(collectInfo);
            } else {//has not been collected and add to collection
                if (newsDetailEntity != null) {
                    CollectInfo info = new CollectInfo(newsID, temp[1], newsListType, newsDetailEntity.getCategory(), "", temp[6], "", TimeUtils.getCurrentTime());
                    mCollectionHttpUtils.addCollectionsToServer(info);
                    ScoreNetWork.getStore(NewsDetailActivity.this);

                }

            }
        } else {
            LoginActivity.start(NewsDetailActivity.this);
        }


    }

    /**
     * Maps the bottom bar actions: comment, open the comment menu, store, and share.
     */
    private class NewsDetailButtonFunctionImpl implements BottomFunctionWidget.BottomFunctionInterface {
        @Override
        public void makeComment() {
            writeComment();
        }

        @Override
        public void checkCommentList() {
            menu.toggle();
        }

        @Override
        public void storeVideo() {
            initStoreClick();
        }

        @Override
        public void shareVideo() {
            onShareClickView();
        }
    }

    /**
     * 点击拓展事件
     */
    private class ExtendsNewsItemClick implements AdapterView.OnItemClickListener {
        /**
         * Positions index extendNewsList directly. The item opens through ClickEventUtils.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            RelateNews relateNews = extendNewsList.get(position);
            ClickEventUtils.onChannelClick(NewsDetailActivity.this, relateNews, view);
        }
    }

    /**
     * Same as above for the related reading list.
     */
    private class RelativeNewsItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            RelateNews relateNews = relateNewsList.get(position);
            ClickEventUtils.onChannelClick(NewsDetailActivity.this, relateNews, view);
        }
    }

    /**
     * Watches load progress: above 50 it ends the loading animation and cancels the timer, and
     * above 80 it shows the HZ header for "hm" and "dfqb" articles. It can run several times per
     * load.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 50) {
                finishLoadingAnim();
                cancelTimeTask();
            }

            if (newProgress > 80) {
                if (category.equals("hm")
                        || category.equals("dfqb")) {
                    hzView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Results are also passed to UMShareAPI so share flows that return here can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转新闻详情页面的方式
     */
    public static Intent startActivity(Context context, DetailIntentBean intentBean, boolean isActivityOnCreate) {
        // Puts in the four extras that initVariables reads. NEW_TASK lets a non-activity context
        // start it. With isActivityOnCreate true it only returns the intent for the caller to use.
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //id,xy_type,category,shareImgUrl
        intent.putExtra("id", intentBean.getId());
        intent.putExtra("xy_type", intentBean.getXy_type());
        intent.putExtra("shareImgUrl", intentBean.getShareImgUrl());
        intent.putExtra("category", intentBean.getCategory());
        if (!isActivityOnCreate) {
            context.startActivity(intent);
        }
        return intent;
    }

}
