/*
 * Shows one detail screen for the id passed in its arguments: it fetches a head record, fills a
 * header and a row of type tabs, and lists paged items for the chosen tab inside a pull-to-refresh
 * scroll view. The head reply reaches updateView with tag TYPE_INFO. That calls
 * initHelpCenterInfo, which opens the first tab through onButtonClick. List pages come back
 * through callback1 into updateView with tag TYPE_NEWS. The "mood" tab instead swaps the list to
 * dongtaiAdapter and loads pages through request(), with results handled in onSuccess. newsPageNo,
 * buttonType and isNewsLastPage are shared by the tab, pull-down and load-more paths, so each tab
 * switch resets the page to 1.
 */
package com.bribevan.qiaob.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.DongtaiAdapter;
import com.brivoza.abroads.bean.Comment;
import com.brivoza.abroads.bean.DongTaiList;
import com.brivoza.abroads.request.all.QiaoYouQuanRequest;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.qiaoyouquan.PublicMethodInFriendZone;
import com.brivoza.abroads.ui.view.AppriseView;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.OverseasAffairOfficeAdapter;
import com.bribevan.qiaob.db.HistoryDBUtils;
import com.bribevan.qiaob.entity.BuryPoints;
import com.bribevan.qiaob.entity.HelpAndListEntity;
import com.bribevan.qiaob.entity.HelpCenterDetailEntity;
import com.bribevan.qiaob.entity.ReadHistory;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.SubscribeResponse;
import com.bribevan.qiaob.utils.BuryPointsUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.OperationUtil;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.ScoreNetWork;
import com.bribevan.qiaob.utils.SoftKeyInputHidWidget;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.ButtonLayoutInOffice;
import com.bribevan.qiaob.widget.FirstItemInHelpAndArt;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.bribevan.qiaob.widget.WebViewInHelpAndArt;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.API23SonScrollView;
import com.handmark.pulltorefresh.library.OverseasScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OverseasAffairFragment extends BaseVideoFragment implements FirstItemInHelpAndArt.OnHeaderViewWidgetClick,
        WebViewInHelpAndArt.OnCommentSendComplete, PullToRefreshBase.OnRefreshListener<API23SonScrollView>,
        ButtonLayoutInOffice.onButtonClickListener, View.OnClickListener, AdapterView.OnItemClickListener,
        OverseasScrollView.OnPullDownToRefresh, View.OnLayoutChangeListener {
    public final static int resultCode = 10;
    /**
     * Tag given to callback1, so list replies reach updateView with tag 3 and are parsed as news
     * pages.
     */
    private final int TYPE_NEWS = 3;


    private String hzID;
    private String storeInfo;//hzID對應的json數據
    private FrameLayout rootView;
    private TextView mainpage;
    private View titleView;
    private ImageView ivLeft, ivRight;//左箭頭，右箭頭
    private ImageView askQuestion;//提问题按钮
    private LinearLayout linearLayout;//底部标题
    private TextView centerName;
    /**
     * True while the copied tab row is pinned at the top; onScrollChange checks it so the copy is
     * built once per threshold crossing, not on every scroll event.
     */
    private boolean buttonInTopVisible;
    private LinearLayout buttonContainer;
    private WebViewInHelpAndArt webViewInHelpAndArt;//网页显示
    private FirstItemInHelpAndArt firstItemInHelpAndArt;//拍大头视图
    private ButtonLayoutInOffice buttonLayoutInOffice;
    private OverseasScrollView plv;
    private OverseasScrollView.InternalScrollViewSDK9 scrollView;
    private ListView listView;//下面拉动的listView
    private ImageView noInternetPic, defaultPic;//无网络和默认图片
    private TextView loadingText;//拉动加载
    /**
     * Set by onRefreshListener; whichever load finishes next (initHelpCenterNews or onSuccess)
     * plays the finish animation and clears it.
     */
    private boolean isPullDown;
    /**
     * Null until the first head reply parses; share, subscribe, the pinned tab copy and request()
     * all read it.
     */
    private HelpCenterDetailEntity infoEntity;//综合类详情(信息)
    private FragmentFactory fragmentFactory;
    /**
     * Once true it stays true; later empty states remove and re-add the same defaultPic instead of
     * adding a new footer.
     */
    private boolean hasAddFootView;//footer是否添加layout(无网络等)
    private List<HelpCenterDetailEntity> detailEntityList = new ArrayList<>();
    /**
     * List requests use this callback, while the head request reuses the inherited callback
     * retagged to TYPE_INFO, so the two replies can be told apart in updateView.
     */
    private HttpCallback callback1;
    private String GET_TOP_INFO_ACTION = "gethzdetail";
    private final int TYPE_INFO = 1;
    private FragmentActivity activity;
    private BuryPoints buryPoints;
    private AppriseView appriseView;
    private String commentId;
    private String targetName;
    private int currentPosition;//记录当前点击评论功能的列表的position
    private String currentMid;//评论功能的mid
    /**
     * hzID travels in the arguments Bundle, so initVariables can read it back even after the
     * system recreates the fragment.
     */
    public static OverseasAffairFragment newInstance(String hzID) {
        Bundle bundle = new Bundle();
        bundle.putString("hzID", hzID);
        OverseasAffairFragment overseasAffairFragment = new OverseasAffairFragment();
        overseasAffairFragment.setArguments(bundle);
        return overseasAffairFragment;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Assumes the fragment was built through newInstance; a fragment made without arguments
        // has no Bundle to read here.
        hzID = getArguments().getString("hzID");
        activity = getActivity();
        // Built in code rather than taken from the layout; it becomes the list footer that shows
        // an empty-state image.
        defaultPic = new ImageView(activity);
        fragmentFactory = FragmentFactory.getInstance(activity);
        // This fragment is the update target, so every list reply arrives in updateView tagged
        // TYPE_NEWS.
        callback1 = new HttpCallback(true,TYPE_NEWS);
        callback1.setBaseViewUpdateInterface(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_overseas_affair;
    }

    @Override
    protected void initView() {
        super.initView();

        rootView = (FrameLayout) view.findViewById(R.id.root_view);
        // Root layout changes are how the soft keyboard closing is detected; see onLayoutChange
        // and keyHeight, which is set at the end of this method.
        rootView.addOnLayoutChangeListener(this);
        //评论弹框框
        webViewInHelpAndArt = (WebViewInHelpAndArt) view.findViewById(R.id.mWebViewInHelpAndArt);
        webViewInHelpAndArt.setActivity(activity);
        webViewInHelpAndArt.setOnCommentSendComplete(this);
        webViewInHelpAndArt.setHzID(hzID);
        //拍大头
        firstItemInHelpAndArt = (FirstItemInHelpAndArt) view.findViewById(R.id.mFirstItemInHelpAndArt);
        firstItemInHelpAndArt.setOnHeaderViewWidgetClick(this);
        //综合类标题
        buttonLayoutInOffice = (ButtonLayoutInOffice) view.findViewById(R.id.mButtonLayoutInOffice);
        buttonLayoutInOffice.setmOnButtonClickListener(this);
        buttonContainer = (LinearLayout) view.findViewById(R.id.button_container);
        //ScrollView和list
        plv = (OverseasScrollView) view.findViewById(R.id.scrollview);
        plv.setFocusable(true);
        // The outer scroll view may take focus, while the list below is made non-focusable, so the
        // outer view and not the inner list takes focus.
        plv.setFocusableInTouchMode(false);
        scrollView = (OverseasScrollView.InternalScrollViewSDK9) plv.getRefreshableView();
        scrollView.setOnPullDownToRefresh(this);
        scrollView.setScaleView(firstItemInHelpAndArt);
        scrollView.setScrollViewListener(new API23SonScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(API23SonScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Forwards scroll offsets to onScrollChange, which pins the title and tabs and
                // releases video once the user scrolls far enough.
                OverseasAffairFragment.this.onScrollChange(scrollView, x, y, oldx, oldy);
            }
        });
        listView = (ListView) view.findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // Pull-up at the bottom triggers onRefresh and loads the next page; pull-down at the top
        // is reported separately through onRefreshListener on the inner scroll view.
        plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        plv.setOnRefreshListener(this);
        // The adapter is built over adpaterList; later code clears or appends that same list and
        // then notifies the adapter.
        adapter = new OverseasAffairOfficeAdapter(adpaterList, this);
        // Built up front but attached to the list only when the "mood" tab is chosen.
        dongtaiAdapter = new DongtaiAdapter(activity, getFragmentManager(), true, "", "", "");//news下面切换到动态，显示数据
        listView.setAdapter(adapter);
        askQuestion = (ImageView) view.findViewById(R.id.ask_question);//提出问题
        askQuestion.setOnClickListener(this);
        titleView = view.findViewById(R.id.main_title_bar);
        ivLeft = (ImageView) view.findViewById(R.id.main_page_left);
        ivLeft.setOnClickListener(this);
        //评论功能是否显示
        appriseView=(AppriseView)view.findViewById(R.id.iq_apprise);
        centerName = (TextView) view.findViewById(R.id.main_page_title);
        centerName.setVisibility(View.GONE);
        ivRight = (ImageView) view.findViewById(R.id.main_page_right);
        ivRight.setOnClickListener(this);
        //网络默认界面
        noInternetPic = (ImageView) view.findViewById(R.id.default_pic);
        noInternetPic.setOnClickListener(this);
        loadingText = (TextView) view.findViewById(R.id.loading_text);
        // The head is requested only when online. Offline, the tabs and list are hidden and
        // noInternetPic is shown; tapping it reaches the default_pic branch of onClick, which
        // calls onButtonClick.
        if (InternetUtils.isNetworkAvailable(activity)) {
            loadData();
            buttonLayoutInOffice.setVisibility(View.VISIBLE);
        } else {
            buttonLayoutInOffice.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noInternetPic.setVisibility(View.VISIBLE);
        }
        SoftKeyInputHidWidget.assistActivity(activity);
        // The helper shares dongtaiAdapter and appriseView with this fragment; the edit listener
        // below copies the reply target into it.
        publicMethodInFriendZone = new PublicMethodInFriendZone(dongtaiAdapter, getActivity(), appriseView,this);
        dongtaiAdapter.setOnEditClickListener(new DongtaiAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, final int move, String mid, String replyCommentId, String targetNames,String targetUid) {
                // Logged-out users are sent to login. Otherwise the mid, row position, reply id
                // and target are stored both here and on the helper, whose listener is attached to
                // appriseView below, so it holds the same reply target.
                if (App.isLogin()) {
                    currentMid = mid;
                    publicMethodInFriendZone.currentMid = currentMid;
                    currentPosition = position;
                    publicMethodInFriendZone.currentPosition = currentPosition;
                    commentId = replyCommentId;
                    publicMethodInFriendZone.commentId = commentId;
                    targetName = targetNames;
                    publicMethodInFriendZone.targetName = targetName;
                    publicMethodInFriendZone.targetUid=targetUid;
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Toggles the soft keyboard and then shows the comment input; the bottom
                        // bar given through setRadioGroup is hidden while typing, and
                        // onLayoutChange restores it.
                        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    appriseView.show(targetName);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                    }

                } else {
                    LoginActivity.start(activity);
                }
            }

            @Override
            public void hideAppriseView() {
                // Closes the keyboard and hides the comment input.
                KeyBoardUtils.closeSoftKeyInput(context);
                appriseView.clearAnimation();
                appriseView.hidden();
            }
        });
        // The comment input starts hidden and is shown only from onEditClick.
        appriseView.setVisibility(View.GONE);
        appriseView.setAppriseListener(publicMethodInFriendZone.appriseListener);
        // A third of the screen height. For example, a 1920 px screen gives 640, so the root
        // bottom must grow by more than 640 px before onLayoutChange treats it as the keyboard
        // closing.
        keyHeight = Utils.getScreenHeight(activity) / 3;
    }
    private PublicMethodInFriendZone publicMethodInFriendZone;
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerEventBus in onResume; the flag inside both helpers makes repeated
        // calls harmless.
        unRegisterEventBus();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks titleView as the title bar so that it sits below the transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(titleView).init();

        // buryPoints exists only after the head is parsed, so a resume before that records no
        // entry point; later resumes record it again.
        if (buryPoints != null) {
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
        }
        registerEventBus();
        // The subscribe flag is static and outlives this fragment, so the icon is re-synced on
        // every resume.
        if (Constants.hasSubscribeCenter) {
            firstItemInHelpAndArt.getSubscribeButton().setImageResource(R.drawable.help_center_detail_cancel_subscription);
        } else {
            firstItemInHelpAndArt.getSubscribeButton().setImageResource(R.drawable.subscribe_button);
        }
        // The comment web view reloads for the current buttonType only while it is visible and a
        // uid is stored.
        if ((webViewInHelpAndArt.getVisibility() == View.VISIBLE)
                && !TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getUid())) {
            webViewInHelpAndArt.initWebViewData(buttonType);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors pause and resume for fragments toggled with hide and show, where onPause and
        // onResume may not run.
        if (hidden) {
            unRegisterEventBus();
        } else {
            ImmersionBar.with(this).transparentStatusBar().titleBar(titleView).init();
            registerEventBus();
        }
    }

    @Override
    public void loadData() {
        // A logged-out user sends an empty user id.
        String qbNumber = App.currentUser == null ? "" : App.currentUser.qbNumber;
        String param1 = new RequestParamsUtils.Build("get_overseas_affair_head")
                .putParams("userId", qbNumber)
                .putParams("hzId", hzID)
                .encodeParams();
        // Retags the inherited callback, so the head reply is dispatched to the TYPE_INFO branch
        // of updateView.
        callback.setRequestType(TYPE_INFO);
        HttpUtils.getOverseasAffairsHead(param1, callback);
    }

    @Override
    public void updateView(boolean isSuccess,JSONObject object,String obj,int tag) {
        if (isSuccess) {
            if (!"success".equals(object.getString("status"))) {
                return;
            }
            switch (tag) {
                case TYPE_INFO:
                    // Optional fields: qbNumbe feeds the header click and uid feeds the share URL
                    // and request(); if a field is absent, the earlier value is kept.
                    if(object.containsKey("qbNumber")){
                        qbNumbe=object.getString("qbNumber");
                    }
                    if (object.containsKey("uid")){
                        uid=object.getString("uid");
                    }
                    initHelpCenterInfo(object.getString("content"));
                    initReadHistory();
                    break;
                case TYPE_NEWS:
                    // For example, "page":"2" with "isLastPage":"true" sets newsPageNo to 2 and
                    // marks the last page. Only the exact string "true" counts, and a page value
                    // that is missing or not numeric throws here.
                    newsPageNo = Integer.valueOf(object.getString("page"));
                    String isLast = object.getString("isLastPage");
                    isNewsLastPage = !TextUtils.isEmpty(isLast) && "true".equals(isLast);
                    initHelpCenterNews(object.getString("contentList"));
                    break;
            }
        }
    }

    /**
     * Saves the browsing record once a head has been parsed; it is skipped when there is no head
     * or hzID is empty.
     */
    private void initReadHistory() {// 浏览纪录
        if (infoEntity != null && !TextUtils.isEmpty(hzID)) {
            ReadHistory history = new ReadHistory(infoEntity);
            history.setType(infoEntity.getCategory());
            new HistoryDBUtils().insertData(history, hzID, false);
        }
    }


    /**
     * Stores the raw head JSON and fills the header. It then opens the first tab from types, which
     * is a comma list of "type-..." entries, for example "0-公告,1-新闻" opens "0". A head that parses
     * to null leaves the screen as it is.
     */
    private void initHelpCenterInfo(String obj) {
        storeInfo = obj;
        infoEntity = JSONObject.parseObject(obj, HelpCenterDetailEntity.class);
        if (infoEntity == null) return;
        OperationUtil.open("8",hzID,infoEntity.getTitle(),infoEntity.getPubtime());
        if (null != infoEntity) {
            buryPoints = new BuryPoints.Build(activity).setTargetID(infoEntity.getHzID()).setUrl(infoEntity.getWap_url()).build();
            BuryPointsUtils.getInNewsDetailPoint(buryPoints);
            firstItemInHelpAndArt.setHeadDetail(infoEntity);
            String types = infoEntity.getTypes();
            if (types != null) {
                buttonLayoutInOffice.setButtonTypes(types);
            }
            // detailEntityList is reset so it holds only the current head.
            detailEntityList.clear();
            detailEntityList.add(infoEntity);
            adapter.notifyDataSetChanged();
        }
        String types = infoEntity.getTypes();
        if (!TextUtils.isEmpty(types)) {
            String[] split = types.split(",");
            if (split.length > 0) {
                String[] second = split[0].split("-");
                if (second.length > 0) {
                    onButtonClick(second[0], 0);
                }
            }
        }
        // This title is what the pinned title bar shows once onScrollChange passes its threshold.
        if (infoEntity.getTitle() != null) {
            centerName.setText(infoEntity.getTitle());
        }
    }
    private String newsType;//用于网络恢复时使用，加载当前类型数据
    /**
     * Shared by news pages and mood pages; 1 means the first page, which replaces content instead
     * of appending.
     */
    private int newsPageNo = 1;
    private boolean isNewsLastPage;
    private final String GET_NEWS_ACTION = "getHzHxNews";

    private void initHelpCenterNews(String obj) {
        // Page 1 clears the list before parsing, so a tab switch or pull-down replaces the old
        // rows.
        if (newsPageNo == 1) {
            adpaterList.clear();
            adapter.notifyDataSetChanged();
        }
        List<HelpAndListEntity> list = JSONArray.parseArray(obj, HelpAndListEntity.class);
        // A null list, or an empty first page, shows the empty image. An empty later page takes
        // the else branch and appends nothing.
        if (null == list || (list.size() == 0 && newsPageNo == 1)) {
            if (isPullDown) {
                finishLoadingAnim();
                isPullDown = false;
            }
            initAddDefaultPic();
        } else {
            int leng = list.size();
            // Each item gets a fixed style number for the current tab before it is added; items
            // for other tab types keep the style the server sent.
            if (buttonType == NOTICE_BUTTOB_TYPE) {//通知公告
                for (int i = 0; i < leng; i++) {
                    list.get(i).setStyleType(13);
                }
            } else if (buttonType == NEWS_BUTTON_TYPE) {//新闻资讯
                for (int i = 0; i < leng; i++) {
                    list.get(i).setStyleType(16);
                }
            }
            adpaterList.addAll(list);
            adapter.notifyDataSetChanged();
            if (isPullDown) {
                finishLoadingAnim();
                isPullDown = false;
            }
            // The hint shows on the page whose reply said it was last; onRefresh then stops asking
            // for more pages.
            if (isNewsLastPage) {
                initLastPageHint(plv);
            }
        }
    }

    /**
     * 无数据设置defaultPic
     */
    private void initAddDefaultPic() {
        // Only the notice and news tabs have empty images; any other buttonType leaves the list
        // without a footer.
        if (buttonType == NOTICE_BUTTOB_TYPE) {
            initDefaultPic(R.drawable.hz_no_notice);
        } else if (buttonType == NEWS_BUTTON_TYPE) {
            initDefaultPic(R.drawable.hz_no_news_info);
        }
    }

    /**
     * 加载完成动画
     */
    private void finishLoadingAnim() {
        // Swaps the text to the done message and fades it out, then hides it once the animation
        // ends.
        loadingText.setText("加载完成");
        Animation fade_out = AnimationUtils.loadAnimation(activity, R.anim.anim_fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingText.clearAnimation();
                loadingText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loadingText.startAnimation(fade_out);
    }

    private void initDefaultPic(int resId) {
        // The 200 px top padding pushes the image down from the top of the list.
        defaultPic.setPadding(0, 200, 0, 0);
        defaultPic.setImageResource(resId);
        // Removing before adding keeps a single copy of defaultPic among the footers.
        if (!hasAddFootView) {
            listView.addFooterView(defaultPic);
            hasAddFootView = true;
        } else {//解决defaultPic显示异常问题
            listView.removeFooterView(defaultPic);
            listView.addFooterView(defaultPic);
        }
    }

    /**
     * Title passed to the share dialog in onClick.
     */
    private String share_huazhu_title = "中国侨网";
    private final int SUBSCRIBE_OR_UNSUBSCRIBE_HZ = 5;
    private String uid;
    private String qbNumbe="";

    @Override
    public void onSubscribeButtonClick() {//订阅按钮点击
        // Requires network, login and a parsed head. It asks for the opposite of the current
        // static flag, and the Boolean reply decides whether the flag flips.
        if (InternetUtils.isNetworkAvailable(activity)) {
            if (App.isLogin()) {
                if (null != infoEntity) {
                    RetrofitFactory.getInstance().setSubscribe(infoEntity.getCategory(), hzID, !Constants.hasSubscribeCenter, new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            initDoSubscribeHelpCenter(aBoolean);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Toast.makeText(App.getInstance(), "网络请求失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                LoginActivity.start(activity);
            }
        } else {
            ToastUtil.showToast(activity, "网络异常");
        }
    }

    @Subscribe
    public void onEventMainThread(SubscribeResponse subscribeResponse) {
    }

    /**
     * Only a true reply flips the static flag and icon. The score call runs only when the new
     * state is subscribed.
     */
    private void initDoSubscribeHelpCenter(boolean bool) {
        if (bool) {
            Constants.hasSubscribeCenter = !Constants.hasSubscribeCenter;
            if (Constants.hasSubscribeCenter) {
                ScoreNetWork.getSubscribe(context);
                firstItemInHelpAndArt.getSubscribeButton().setImageResource(R.drawable.help_center_detail_cancel_subscription);
            } else {
                firstItemInHelpAndArt.getSubscribeButton().setImageResource(R.drawable.subscribe_button);
            }
        }
    }

    @Override
    public void onHeaderViewClick() {//拍大头
        if (App.isLogin()) {
            // qbNumbe comes from the head reply and stays "" if the head lacked it.
            FriendDetailFragment.start(activity,qbNumbe);
        } else {
            LoginActivity.start(activity);
        }
    }

    private int buttonIndex;//通知公告，新闻资讯，提问
    /**
     * -1 until a tab is chosen; afterwards it holds 0 for notices, 1 for news or 7 for mood.
     */
    private int buttonType = -1;
    private List<HelpAndListEntity> adpaterList = new ArrayList<>();
    private final int NEWS_BUTTON_TYPE = 1;
    private final int NOTICE_BUTTOB_TYPE = 0;
    private final int DONG_TAI_TYPE=7;//根据其他友友拉取动态数据界面添加的type值
    private DongtaiAdapter dongtaiAdapter;

    @Override
    public void onButtonClick(String type, int index) {
        initFirstPageHint(plv);
        newsType = type;
        buttonIndex = index;
        buttonLayoutInOffice.setTabSelected(index);
        if (askQuestion.getVisibility() == View.VISIBLE) {
            askQuestion.setVisibility(View.GONE);
        }
        if (hasAddFootView) {//解决defaultPic变形问题
            listView.removeFooterView(defaultPic);
        }
        if (noInternetPic.getVisibility() == View.VISIBLE) {
            noInternetPic.setVisibility(View.GONE);
        }
        if (webViewInHelpAndArt.getVisibility() == View.VISIBLE) {
            webViewInHelpAndArt.setVisibility(View.GONE);
        }
        if (listView.getVisibility() == View.GONE) {
            listView.setVisibility(View.VISIBLE);
        }
        newsPageNo = 1;
        // "mood" attaches dongtaiAdapter and loads through request(); hasClickDongtai records the
        // swap, so the next other tab restores the original adapter once.
        if ("mood".equals(type)) {
            buttonType = DONG_TAI_TYPE;
            listView.setAdapter(dongtaiAdapter);
            hasClickDongtai = true;
            request();
        } else {
            if (hasClickDongtai){
                hasClickDongtai=false;
                listView.setAdapter(adapter);
            }
            // A type other than "0", "1", "zszp" or "mood" leaves buttonType at its previous
            // value, unless that was the mood value, which is cleared. That value then decides the
            // style and the empty image.
            if ("0".equals(type)) {
                buttonType = NOTICE_BUTTOB_TYPE;
            } else if ("1".equals(type) || "zszp".equals(type)) {
                buttonType = NEWS_BUTTON_TYPE;
            } else if (buttonType == DONG_TAI_TYPE) {
                buttonType = -1;
            }
            // Offline, the tab shows its empty image instead of sending a request.
            if (InternetUtils.isNetworkAvailable(activity)) {
                getNewsListData(type);
            } else {
                initAddDefaultPic();
            }
        }
    }

    /**
     * Asks for page newsPageNo of the given type, ten rows at a time; the reply comes back through
     * callback1 tagged TYPE_NEWS.
     */
    private void getNewsListData(String type) {
        String params_news = new RequestParamsUtils.Build(GET_NEWS_ACTION)
                .putParams("hzId", hzID)
                .putParams("type", type)
                .putParams("page", String.valueOf(newsPageNo))
                .putParams("pagesize", "10")
                .encodeParams();
        HttpUtils.getOverseasAffairsItemData(params_news, callback1);
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-up load more. The mood tab always moves to the next page, because its end is
        // detected in onSuccess. Other tabs advance only until isNewsLastPage, and after that they
        // just show the last-page hint.
        if (buttonType==DONG_TAI_TYPE){
            newsPageNo ++;
            request();
            finishLoadingAnim(plv);
            return;
        }else if (!isNewsLastPage) {
            newsPageNo++;
            String type = newsType;
            if (InternetUtils.isNetworkAvailable(activity)) {
                getNewsListData(type);
            }
        } else {
            initLastPageHint(plv);
        }
        // The pull state is ended right away, not when the reply arrives.
        finishLoadingAnim(plv);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mood rows are left to dongtaiAdapter; here the position indexes adpaterList.
        if (buttonType ==DONG_TAI_TYPE){
            return;
        }
        if (adpaterList.size() > 0) {
            // Playing video is released before another screen is opened for the tapped item.
            releaseVideo();
            HelpAndListEntity entity = adpaterList.get(position);
            ClickEventUtils.onChannelClick(activity, entity, view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If an entry point was recorded, the matching exit point is recorded as well.
        unRegisterEventBus();
        if (buryPoints != null) {
            BuryPointsUtils.getOutNewsDetailPoint(buryPoints);
        }
    }

    /**
     * 下拉刷新，显示加载动画后重新加载当前类型数据
     */
    @Override
    public void onRefreshListener() {
        // The flag lets the next finished load fade the text out. If the device is offline when
        // the fade-in ends, nothing is requested and the flag stays set until a later load
        // finishes.
        isPullDown = true;
        loadingText.setText("正在加载中");
        loadingText.setVisibility(View.VISIBLE);
        Animation fade_in = AnimationUtils.loadAnimation(activity, R.anim.anim_fade_in);
        fade_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingText.clearAnimation();
                if (InternetUtils.isNetworkAvailable(activity)) {
                    // Mood resets to page 1 and asks again; other tabs replay onButtonClick, which
                    // resets the page itself.
                    if (buttonType == DONG_TAI_TYPE) {
                        newsPageNo = 1;
                        request();
                    } else {
                        onButtonClick(newsType, buttonIndex);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        loadingText.startAnimation(fade_in);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_page_left:
                activity.finish();
                break;
            case R.id.main_page_right:
                // The share link carries hzID and the uid taken from the head reply.
                String url = UrlConstants.HZHX_SHARE_URL + "?hzhxId=" + hzID + "&uid=" + uid;
                if (infoEntity != null) {
                    String category = infoEntity.getCategory();
                    // For example, category "hz" is shared as "hzzx"; any other category passes
                    // through unchanged.
                    category = "hz".equals(category) ? "hzzx" : category;
                    UmengShareDialog umengShareDialog = new UmengShareDialog(activity,
                            share_huazhu_title, url,
                            infoEntity.getImgUrl(),
                            infoEntity.getTitle(),
                            infoEntity.getId(), category,"","");
                    umengShareDialog.getUmengShareBoard().setRemoveCopy(false);
                    umengShareDialog.getUmengShareBoard().setRemoveSnape(false);
                    umengShareDialog.show();
                }
                break;
            case R.id.ask_question:
                if (App.isLogin()) {
                    webViewInHelpAndArt.initCommentDialog(true);
                } else {
                    LoginActivity.start(activity);
                }
                break;
            case R.id.default_pic://网络问题
                if (InternetUtils.isNetworkAvailable(activity)) {
                    if (buttonLayoutInOffice.getVisibility() == View.GONE) {
                        buttonLayoutInOffice.setVisibility(View.VISIBLE);
                    }
                    // Offline taps do nothing; once online, the tab row reappears and the current
                    // tab reloads.
                    onButtonClick(newsType, buttonIndex);
                }
                break;
        }
    }

    /**
     * 注册事件
     */
    private void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so the flag guards the call.
        if (!hasRegistEventBus) {
            EventBus.getDefault().register(this);
            hasRegistEventBus = true;
        }
    }

    /**
     * 注销事件
     */
    private void unRegisterEventBus() {
        if (hasRegistEventBus) {
            EventBus.getDefault().unregister(this);
            hasRegistEventBus = false;
        }
    }

    /**
     * 设置底部标题栏
     *
     * @param linearLayout
     */
    public void setRadioGroup(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    private boolean hasClickDongtai;//刷新展示动态类型数据
    private int compareHeight;
    /**
     * The threshold is the header bottom minus 40 dp. For example, with the bottom at 800 px and
     * 3x density, the threshold is 800 - 120 = 680, so y 700 pins the title and tabs and y 600
     * unpins them.
     */
    public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
        compareHeight = firstItemInHelpAndArt.getBottom();
        compareHeight -= Utils.dp2px(40, activity);
        if (y >= compareHeight) {
            if (!buttonInTopVisible) {
                centerName.setVisibility(View.VISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);
                // The 60dp top margin places the copied tabs below the title bar.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The 60dp top margin places the copied tabs below the title bar.
                layoutParams.setMargins(0, Utils.dp2px(60, activity), 0, 0);
                buttonContainer.setLayoutParams(layoutParams);
                buttonContainer.removeAllViews();
                // This local copy hides the field of the same name. onButtonClick highlights only
                // the field's row, so the copy's selection is set from buttonIndex when it is
                // built; removeAllViews drops the previous copy.
                ButtonLayoutInOffice buttonLayoutInOffice = new ButtonLayoutInOffice(activity);
                buttonLayoutInOffice.setmOnButtonClickListener(OverseasAffairFragment.this);
                if (infoEntity != null && infoEntity.getTypes() != null) {
                    buttonLayoutInOffice.setButtonTypes(infoEntity.getTypes());
                    buttonContainer.addView(buttonLayoutInOffice);
                }
                buttonLayoutInOffice.setTabSelected(buttonIndex);
                buttonInTopVisible = true;
                if (infoEntity != null) {
                    // The head image, loaded through Glide, becomes the title bar background while
                    // pinned; unpinning sets it back to null.
                    Glide.with(context).load(infoEntity.getImgUrl())
                            .placeholder(R.drawable.banner_default_in_art)
                            .error(R.drawable.banner_default_in_art)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    titleView.setBackground(resource);
                                }
                            });
                }
            }
        } else {
            if (buttonInTopVisible) {
                centerName.setVisibility(View.GONE);
                titleView.setBackground(null);
                buttonContainer.setVisibility(View.GONE);
                buttonInTopVisible = false;
            }
        }
        // Scrolling more than half a screen height away releases the video.
        if (Math.abs(y) > Utils.getScreenHeight(activity) / 2) {
            releaseVideo();
        }
    }

    @Override
    public void onCommentSendCom(String comment) {
        // buryPoints is set only after the head parses, so infoEntity is non-null whenever this
        // runs.
        if (buryPoints != null) {
            buryPoints.setComment(comment);
            buryPoints.setTargetURL(infoEntity.getWap_url());
            BuryPointsUtils.clickNewsCommentPoint(buryPoints);
        }
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass is ignored. For example, 1200 to
        // 1900 with keyHeight 640 is a growth of 700, which counts as the keyboard closing.
        if (oldBottom != 0 && bottom != 0 && ((oldBottom - bottom) > keyHeight)) {
        } else if (oldBottom != 0 && bottom != 0 && ((bottom - oldBottom) > keyHeight)) {//软键盘收起
            appriseView.setVisibility(View.GONE);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stays 0 until initView sets it.
     */
    private int keyHeight = 0;

    //评论功能
    @Subscribe
    public void onEventMainThread(Comment comment) {
        // Comment deletion events are handed to the shared helper, which owns the mood list state.
        publicMethodInFriendZone.deleteApprise(comment);
    }

    //	删除活动
    @Subscribe
    public void onEventMainThread(Integer activePosition) {
        // The Integer event is treated as a row position and passed to the helper for removal.
        publicMethodInFriendZone.deleteActivity(activePosition);
    }

    @Subscribe
    public void onEventMainThread(String msg) {
        // "show_progress5" starts the base request() and stores 5 as the current position; the
        // text left after stripping the marker must be a number. "cancel_progress" ends through
        // the base onSuccess, and any other string is ignored.
        if (msg.contains("show_progress")) {
            super.request();
            currentPosition = Integer.parseInt(msg.replace("show_progress", ""));
            publicMethodInFriendZone.currentPosition = currentPosition;
        } else if (msg.equals("cancel_progress")) {
            super.onSuccess(0, 0);
        }
    }

    @Override
    public void request() {
        // Reads infoEntity, so the head must already be loaded. It asks for page newsPageNo, ten
        // rows at a time, filtered by the head category and hzID.
        QiaoYouQuanRequest.requestTabMoodList(2,this, DongTaiList.class,uid,String.valueOf(newsPageNo),"10",infoEntity.getCategory(),hzID);
    }

    @Override
    public void onSuccess(int type, Object obj) {
        // Runs the base handling first, then ends any pull-down animation.
        super.onSuccess(type, obj);
        if (isPullDown) {
            finishLoadingAnim();
            isPullDown = false;
        }
        if (obj!=null){
            DongTaiList dongTaiList=(DongTaiList)obj;
            if (dongTaiList.getRes()!=null){
                int size=dongTaiList.getRes().size();
                // An empty page shows the last-page hint and leaves the list untouched. A short
                // page, such as 4 rows on page 2, shows the hint and still appends those 4 rows.
                if (size==0){
                    if (context!=null){
                        initLastPageHint(plv);
                    }
                    return;
                }else if (size<10){
                    initLastPageHint(plv);
                }
                // Page 1 replaces the adapter data; later pages append, or set the data if the
                // adapter has none yet.
                if (newsPageNo==1){
                    dongtaiAdapter.setData(dongTaiList.res);
                }else{
                    if (dongtaiAdapter.getData()==null){
                        dongtaiAdapter.setData(dongTaiList.res);
                    }else {
                        dongtaiAdapter.getData().addAll(dongTaiList.res);
                    }
                }
                dongtaiAdapter.notifyDataSetChanged();

            }

        }

    }
}
