/*
 * MainActivity hosts the app's five-tab bottom bar and swaps a single content area between lazily
 * created fragments through FragmentFactory.replaceMainContent when a tab is clicked. Holiday
 * settings are read from SharedPreferences and handed to the IM, before-login and My fragments.
 * Red-dot requests are fired on resume and on tab clicks; their EventBus responses update
 * RedPointUtils, whose listener toggles dots in the tab views, and are forwarded to fragments
 * through updateReceiver. In initView, EventBus and the local receiver are registered, which
 * onDestroy undoes, and a URL-config callback fills UrlConstants from the server or from cached
 * preferences.
 */
package com.bribevan.qiaob.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.LoginBean;
import com.brivoza.abroads.request.all.LoginRequest;
import com.brivoza.abroads.ui.im.IMHomeFragment;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.login.MyFragment;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.callback.LoginCallBack;
import com.bribevan.qiaob.entity.Holiday;
import com.bribevan.qiaob.entity.NewZcwd;
import com.bribevan.qiaob.entity.QYColumn;
import com.bribevan.qiaob.entity.ShowDot;
import com.bribevan.qiaob.fragment.BeforeLoginFragment;
import com.bribevan.qiaob.fragment.FragmentFactory;
import com.bribevan.qiaob.fragment.MainFragment;
import com.bribevan.qiaob.fragment.SubscribeFragment;
import com.bribevan.qiaob.fragment.VideoFragment;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.network.GetRedPointOfCircleReplyNetWork;
import com.bribevan.qiaob.network.GetRedPointOfQYQNetWork;
import com.bribevan.qiaob.network.GetRedPointOfZCWDNetWork;
import com.bribevan.qiaob.network.UpJPushNetWork;
import com.bribevan.qiaob.response.GetCircleReplyResponse;
import com.bribevan.qiaob.response.QYColumnResponse;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.GetIsHolidayUtils;
import com.bribevan.qiaob.utils.RedPointUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.widget.AddDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseFragmentActivity implements Observer {

    /**
     * Passing false only refreshes the holiday and isHoliday fields; no fragment is told here.
     * Holiday data is handed on later, either when a fragment is first created or when the home
     * tab is clicked.
     */
    @Override
    public void initVariables() {
        // 这里做节日模式
        initHolidayModle(false);
        setNeedBackGesture(false);
    }

    /**
     * 节日模式相关
     */
    private void initHolidayModle(boolean clickInMainFragment) {
        // The stored value is a JSON string under "holiday_mode". When it is missing or empty, the
        // parse is skipped and holiday keeps whatever object it already held.
        String mode = SharedPreferencesUtils.getInstance().getData("holiday_mode");
        if (!TextUtils.isEmpty(mode)) {
            try {
                // Parse errors are swallowed, so malformed JSON leaves both holiday and isHoliday
                // at their previous values.
                holiday = JSON.parseObject(mode, Holiday.class);
                // Only the exact string "true" turns the mode on; "TRUE", "false" or a null field
                // all give false.
                isHoliday = "true".equals(holiday.getHolidayMode());
                // The cache is cleared, so the next call skips parsing. The holiday field still
                // keeps the object just parsed, with its mode not equal to "true".
                if (!isHoliday) {
                    // 非节日模式时清除缓存
                    SharedPreferencesUtils.getInstance().saveData("holiday_mode", "").apply();
                }
            } catch (Exception e) {
            }
        }
        // Only the home-tab path passes true. It pushes the current holiday to fragments that
        // already exist; a null fragment is skipped and gets the value when it is created.
        if (clickInMainFragment) {
            if (myFragment != null) {
                myFragment.setHoliday(holiday, clickInMainFragment);
            }
            if (imHomeFragment != null) {
                imHomeFragment.setHoliday(holiday, clickInMainFragment);
            }
            if (beforeLoginFragment != null) {
                beforeLoginFragment.setHoliday(holiday, clickInMainFragment);
            }
        }
    }

    /**
     * ACTION_UPDATE and ACTION_LOGIN_OUT are the two actions the local updateReceiver listens for.
     * ACTION_LOGIN_SUCCESS is not in that filter and is handled only when an Intent arrives as an
     * EventBus event.
     */
    public static final String ACTION_UPDATE = "action.update";
    public static final String ACTION_LOGIN_SUCCESS = "action.loginSuccess";
    public static final String ACTION_LOGIN_OUT = "action.loginOut";
    public static final int LAYOUT_ID = R.id.layout_id;

    // 请求码
    public final int REQUEST_PHONE_PERMISSIONS = 0;

    // 节假日获取
    public Holiday holiday;
    // 是否存储的节假日
    public static boolean isHoliday;

    /**
     * Apart from mainPageFragment, each fragment is created the first time its tab is needed and
     * then reused. Later tab switches therefore show the same instance again.
     */
    private MainFragment mainPageFragment;
    private VideoFragment videoFragment;
    private SubscribeFragment subscribeFragment;
    private IMHomeFragment imHomeFragment;
    private BeforeLoginFragment beforeLoginFragment;
    private MyFragment myFragment;
    private FragmentFactory fragmentFactory;

    // 被选中的页卡
    private int checkedID = R.id.foot_main;
    private GetIsHolidayUtils getIsHolidayUtils;

    /**
     * Static flag set to true by notifyDataChange and reset to false in onPause and onDestroy. It
     * reports whether a data-change broadcast was sent since the last pause.
     */
    public static boolean loginStateChange;
    public boolean isMainPage;
    private RedPointUtils redPointUtils;
    private MagicIndicator mIndicator;
    private CommonNavigator commonNavigator;

    /**
     * The three tab lists are index-aligned: index i gives the title, the normal icon and the
     * selected icon of tab i. Their size of five is also the tab count and matches the 0 to 4
     * cases in the click switch.
     */
    private List<String> tabNameList=new ArrayList<String>(){
        {
            add("首页");
            add("直播");
            add("订阅");
            add("侨友");
            add("我的");
        }
    };
    private List<Integer> tabPicList=new ArrayList<Integer>(){
        {
            add(R.drawable.tab_main_normal);
            add(R.drawable.tab_live_normal);
            add(R.drawable.tab_sub_normal);
            add(R.drawable.tab_im_normal);
            add(R.drawable.tab_mine_normal);
        }
    };
    private List<Integer> tabSelectedPicList=new ArrayList<Integer>(){
        {
            add(R.drawable.tab_main_selected);
            add(R.drawable.tab_live_selected);
            add(R.drawable.tab_sub_selected);
            add(R.drawable.tab_im_selected);
            add(R.drawable.tab_mine_selected);
        }
    };

    private CommonNavigatorAdapter mBottomTabAdapter;

    private void changeTab(int res) {
    }

    private void checkIMPermission() {
    }

    public void dialog() {
    }


    /**
     * EventBus is registered before autoLogin and the other requests below are started. Any event
     * they post after registration then finds this subscriber.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        checkIMPermission();
        // RedPointUtils reports a tab position and a show flag. setRedDotView maps that position
        // directly to the child index of the tab container.
        redPointUtils = RedPointUtils.getInstance();
        redPointUtils.setOnRedDotStateChangerListener(new RedPointUtils.OnRedDotStateChangerListener() {
            @Override
            public void onRedDotStateChange(int position,boolean isShow) {
                // 底部 导航栏
                setRedDotView(position,isShow);
            }
        });
        initIndicator();
        autoLogin();

        // A channel bean in the launching intent is handled straight away as a channel click,
        // before any tab content is shown.
        BaseChannelBean channelBean = (BaseChannelBean) getIntent().getSerializableExtra("basechannelbean");
        if (channelBean != null) {
            ClickEventUtils.onChannelClick(this, channelBean, null);
        }

        // The home fragment is created eagerly because clickFootMain, called at the end of
        // initView, replaces the content with it unconditionally.
        mainPageFragment = new MainFragment();
        fragmentFactory = FragmentFactory.getInstance(this);
        // The filter is registered with LocalBroadcastManager, so only broadcasts sent inside this
        // app through that manager, such as those from notifyDataChange, reach updateReceiver.
        IntentFilter filter = new IntentFilter(ACTION_UPDATE);
        filter.addAction(ACTION_LOGIN_OUT);
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);

        //获取问答相关地址
        HttpUtils.getAskActive("http://news.example/api/index/bbsUrl", askActiveCallBack);

        // This selects tab 0 in the indicator and then shows the home fragment, so the highlighted
        // tab matches the content at startup. It must run after initIndicator, which attaches the
        // indicator, and after mainPageFragment and fragmentFactory are created. The extras are
        // handled after it, so a launch asking for the IM tab is not covered by the home fragment.
        mFragmentContainerHelper.handlePageSelected(0, false);
        clickFootMain();
        processExtraData();
    }

    /**
     * The helper is created once and reused. clickFootMain also calls getData on it, but only
     * after it exists, so holiday data is requested here first.
     */
    @Override
    public void loadData() {
        if (getIsHolidayUtils == null) {
            getIsHolidayUtils = new GetIsHolidayUtils();
        }
        getIsHolidayUtils.getData();
    }

    /**
     * Keeps the indicator's selection in step with handlePageSelected calls. Passing false as the
     * second argument moves the selection without a smooth transition.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private void initIndicator() {

        mIndicator = (MagicIndicator) findViewById(R.id.indicator_bottom);
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles evenly across the bar's width instead of sizing each
        // one to its content.
        commonNavigator.setAdjustMode(true);
        mBottomTabAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates a custom layout. Its red_dot_view child is the view that
                // setRedDotView later finds by the tab's child position.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                View titleLayout = LayoutInflater.from(context).inflate(R.layout.layout_indicator_tab_bottom, null);
                final ImageView titleImg = (ImageView) titleLayout.findViewById(R.id.iv_tab_indicator);
                final TextView titleText = (TextView) titleLayout.findViewById(R.id.tv_tab_indicator);
                titleImg.setImageResource(tabPicList.get(index));
                titleText.setText(tabNameList.get(index));
                commonPagerTitleView.setContentView(titleLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        // The index the navigator passes in selects the icon, so tab 2 shows
                        // tabSelectedPicList.get(2) together with the highlight color.
                        titleImg.setImageResource(tabSelectedPicList.get(i));
                        titleText.setTextColor(Color.parseColor("#0491ED"));
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        titleImg.setImageResource(tabPicList.get(i));
                        titleText.setTextColor(Color.parseColor("#000000"));
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });
                // The click first refreshes red dots, then moves the indicator, then swaps the
                // content, so the highlighted tab matches the fragment shown.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshRedPoint();
                        //切换到选中的position
                        mFragmentContainerHelper.handlePageSelected(index, false);
                        // Indexes 0 to 4 follow the tabNameList order; any other index leaves the
                        // content as it is.
                        switch (index) {
                            case 0:
                                clickFootMain();
                                break;
                            case 1:
                                clickFootVideo();
                                break;
                            case 2:
                                clickFootSub();
                                break;
                            case 3:
                                clickFootIM();
                                break;
                            case 4:
                                clickFootMy();
                                break;
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Returning null draws no moving indicator line, so a selected tab is marked only
                // by the icon and color changes in the title listener.
                return null;
            }
        };
        commonNavigator.setAdapter(mBottomTabAdapter);
        mIndicator.setNavigator(commonNavigator);
        // Attaching the indicator lets handlePageSelected drive its selection; without it, the
        // calls in initView and the click handler would not move the highlight.
        mFragmentContainerHelper.attachMagicIndicator(mIndicator);
        mIndicator.onPageSelected(0);

    }

    // 底部导航 (MainActivity_ViewBinding)
    LinearLayout footGroup;
    ImageView footIM, footMy, footSy, footPan, footSub;

    /**
     * Each View-argument overload delegates to its no-argument version, so view callbacks and code
     * share the same switching path.
     */
    public void clickFootMain(View v) {
        clickFootMain();
    }

    public void clickFootSub(View v) {
        clickFootSub();
    }

    public void clickFootIM(View v) {
        clickFootIM();
    }

    public void clickFootMy(View v) {
        clickFootMy();
    }

    /**
     * The dialog is shown from the Runnable handed to App.safeLoginHandle, so whether and when it
     * appears depends on that call.
     */
    public void clickFootAdd(View v) {
        App.safeLoginHandle(this, new Runnable() {
            @Override
            public void run() {
                new AddDialog().show(getFragmentManager(), "add");
            }
        });
    }

    /**
     * Re-reads holiday mode and pushes it to existing fragments, requests fresh holiday data, then
     * shows the home fragment. refresh runs only when the fragment is already visible, so the
     * first replace at startup does not trigger it.
     */
    public void clickFootMain() {

            initHolidayModle(true);
        if (getIsHolidayUtils != null) {
            getIsHolidayUtils.getData();
        }

        fragmentFactory.replaceMainContent(mainPageFragment);
        if (mainPageFragment != null && mainPageFragment.isVisible()) {
            mainPageFragment.refresh();
        }
    }
    private void clickFootVideo() {

        if (videoFragment == null) {
            videoFragment = new VideoFragment();
        }
        fragmentFactory.replaceMainContent(videoFragment);
    }
    public void clickFootSub() {
        if (App.isLogin()) {
            initChangeSubPage();
        } else {
            if (subscribeFragment == null) {
                subscribeFragment = new SubscribeFragment();
            }
            fragmentFactory.replaceMainContent(subscribeFragment);
        }
        checkedID = R.id.foot_sub;
    }

    public void clickFootIM() {
        clickFootIMImp();
    }

    /**
     * Shared with processExtraData, so a launch with from=IM reaches the same fragment choice as a
     * tab click.
     */
    private void clickFootIMImp() {

        initIMButtonClick();
        checkedID = R.id.foot_im;
    }

    public void clickFootMy() {

        // The holiday is passed only at creation; later changes reach this fragment through
        // initHolidayModle(true) on the home tab.
        if (myFragment == null) {
            myFragment = new MyFragment();
            myFragment.setHoliday(holiday, false);
        }

        fragmentFactory.replaceMainContent(myFragment);
        checkedID = R.id.foot_my;
    }

    /**
     * Login state decides between the IM home fragment and the before-login fragment. Each is
     * created once with the current holiday and reused afterwards.
     */
    private void initIMButtonClick() {
        if (App.isLogin()) {
            if (imHomeFragment == null) {
                imHomeFragment = new IMHomeFragment();
                imHomeFragment.setHoliday(holiday, false);
            }
            fragmentFactory.replaceMainContent(imHomeFragment);

        } else {
            if (beforeLoginFragment == null) {
                beforeLoginFragment = new BeforeLoginFragment();
                beforeLoginFragment.setHoliday(holiday, false);
            }
            fragmentFactory.replaceMainContent(beforeLoginFragment);
        }
    }

    private void initChangeSubPage() {
        if (subscribeFragment == null) {
            subscribeFragment = new SubscribeFragment();
        }
        fragmentFactory.replaceMainContent(subscribeFragment);
    }

    /**
     * setIntent replaces the stored intent, so processExtraData reads the new extras instead of
     * those the activity was first launched with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }

    /**
     * Fires when the activity resumes and on every tab click. When logged out nothing is
     * requested, so the dots keep their last state.
     */
    public void refreshRedPoint() {
        if (App.isLogin()) {
            new GetRedPointOfCircleReplyNetWork(false).requestNetWork();
            new GetRedPointOfQYQNetWork(false).requestNetWork();
            new GetRedPointOfZCWDNetWork(false).requestNetWork();
            RetrofitFactory.getInstance().getQYColumns();
        }
    }

    /**
     * 处理额外的数据
     */
    private void processExtraData() {
        // Only a "from" extra equal to "IM" acts; a missing, empty or other value leaves the
        // current tab as it is.
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("from");
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("IM")) {
                    clickFootIMImp();
                }
            }
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Dots are re-requested each time the activity returns to the foreground.
        refreshRedPoint();
    }

    /**
     * Returns early when no user is cached. Third-party users need both thirdID and
     * thirdLoginType; other users need a uid plus a saved user name and password. A thirdLoginType
     * that is not a number makes Integer.parseInt throw NumberFormatException out of this method.
     */
    public void autoLogin() {
        if (App.currentUser == null) {
            Log.i("jing", "自动登录时 App.currentUser == null");
            return;
        }
        if (App.currentUser.isThirdLogin()) {
            // 判断是否存在第三方标识，存在的话，就自动进行第三方登录
            if (!TextUtils.isEmpty(App.currentUser.thirdID)
                    && !TextUtils.isEmpty(App.currentUser.thirdLoginType)) {
                LoginRequest.requestThirdLogin(22, new LoginCallBack(null, "", ""
                        , App.currentUser.thirdID, true)
                        , LoginBean.class, App.currentUser.thirdID, Integer.parseInt(App.currentUser.thirdLoginType)
                        , App.currentUser.nickName, App.currentUser.thirdHeadImg);
            }
        } else {
            if (!TextUtils.isEmpty(App.currentUser.uid)) {
                String userName = SharedPreferencesUtils.getInstance().getUserName();
                String userPwd = SharedPreferencesUtils.getInstance().getUserPwd();
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {
                    LoginRequest.requestLogin(10, new LoginCallBack(null
                            , userName, userPwd, "", true)
                            , LoginBean.class, userName, userPwd);
                }
            } else {
                Log.i("jing", "没有登录");
            }
        }
    }

    /**
     * After a login success, at most one visible fragment reacts, checked in order: subscribe,
     * then before-login, then My. After that, push info is uploaded and the dots are refreshed.
     */
    @Subscribe
    public void onEventMainThread(Intent intent) {
        // 本地账号登陆成功
        if (intent != null) {
            if (ACTION_LOGIN_SUCCESS.equals(intent.getAction())) {
                Log.i("jing", "本地登陆成功");
                if (subscribeFragment != null && subscribeFragment.isVisible()) {
                    // 登录后，订阅的数据变化
                    initChangeSubPage();
                } else if (beforeLoginFragment != null && beforeLoginFragment.isVisible()) {
                    // 登录后进入侨友
                    if (imHomeFragment == null) {
                        // The before-login fragment is on screen, so it is replaced with the IM
                        // home, created now if this is its first use.
                        imHomeFragment = new IMHomeFragment();
                        imHomeFragment.setHoliday(holiday, false);
                    }
                    fragmentFactory.replaceMainContent(imHomeFragment);
                } else {
                    if (myFragment != null && myFragment.isVisible()) {
                        // 登录后，我的页面的数据变化
                        myFragment.refreshView();
                    }
                }
                initIM();
                String token = intent.getStringExtra("token");
                // The dialog goes only to a just-registered user. A null token also passes the
                // "".equals check; only an empty string blocks it. Clearing the flag afterwards
                // keeps it to one showing.
                if (SharedPreferencesUtils.getInstance().getIsJustRegistered()
                        && !"".equals(token)) {
                    dialog();
                    SharedPreferencesUtils.getInstance().saveIsJustRegistered(false).apply();
                }
                refreshRedPoint();
            }
        }
    }

    /**
     * recordNum "0" clears IM dot slot 3; any other value, for example "2" or null, sets it. The
     * count is then passed to the IM home fragment as notify.type 7.
     */
    @Subscribe
    public void onEventMainThread(final GetCircleReplyResponse getCircleReplyResponse) {
        if (App.isLogin()) {
            if (!"0".equals(getCircleReplyResponse.recordNum)) {
                redPointUtils.setQiaoYouRedPoint(3);
            } else {
                redPointUtils.clearQiaoYouRedPoint(3);
            }
            // 通知侨友页面
            if (imHomeFragment != null) {
                Intent intent = new Intent();
                intent.putExtra("notify.type", 7);
                intent.putExtra("recordNum", getCircleReplyResponse.recordNum);
                imHomeFragment.updateViews(intent);
            }
        }
    }


    /**
     * Position is the child index in the navigator's title container, the same as the tab index.
     * An index with no child returns without change, and a tab layout without red_dot_view is
     * skipped.
     */
    private void setRedDotView(int position, boolean isShow) {

        if (commonNavigator != null) {
            LinearLayout titleContainer = commonNavigator.getTitleContainer();

            if (titleContainer != null) {
                if (titleContainer.getChildAt(position) == null) {
                    return;
                }
                View view = titleContainer.getChildAt(position).findViewById(R.id.red_dot_view);
                if (view != null) {
                    view.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Any of the four IM flags being "true" sets IM slot 2. mymeetingShow and isShowMsRedot drive
     * My slots 2 and 3 on their own. The three intents are then passed straight to updateReceiver.
     */
    @Subscribe
    public void onEventMainThread(final ShowDot showDot) {
        if (App.isLogin()) {
            if ("true".equals(showDot.xqShow)
                    || "true".equals(showDot.siteShow)
                    || "true".equals(showDot.friendShow)
                    || "true".equals(showDot.communityShow)) {
                redPointUtils.setQiaoYouRedPoint(2);
            } else {
                redPointUtils.clearQiaoYouRedPoint(2);
            }
            if ("true".equals(showDot.mymeetingShow)) {
                redPointUtils.setMyRedPoint(2);
            } else {
                redPointUtils.clearMyRedPoint(2);
            }
            if ("true".equals(showDot.isShowMsRedot)) {
                redPointUtils.setMyRedPoint(3);
            } else {
                redPointUtils.clearMyRedPoint(3);
            }

            Intent intent = new Intent(MainActivity.ACTION_UPDATE);
            intent.putExtra("notify.type", 6);
            intent.putExtra("type", 6);
            intent.putExtra("isShowHong", showDot.xqShow);
            intent.putExtra("siteDot", showDot.siteShow);
            intent.putExtra("friendShow", showDot.friendShow);
            intent.putExtra("friendHeadImg", showDot.friendHeadImg);
            intent.putExtra("communityShow", showDot.communityShow);
            intent.putExtra("communityheadImg", showDot.communityheadImg);
            // Calling onReceive directly delivers the intent at once and passes a null context,
            // which the receiver never reads. notify.type 6 is not 4, so the call only forwards to
            // the IM and My fragments.
            updateReceiver.onReceive(null, intent);

            Intent intentFroMyFragment = new Intent(MainActivity.ACTION_UPDATE);
            intentFroMyFragment.putExtra("notify.type", 10);
            intentFroMyFragment.putExtra("isActiveShowRed", showDot.mymeetingShow);
            intentFroMyFragment.putExtra("isPublishShowRed", showDot.isShowMsRedot);

            updateReceiver.onReceive(null, intentFroMyFragment);

            Intent intentSubscribe = new Intent(MainActivity.ACTION_UPDATE);
            intentSubscribe.putExtra("notify.type", 99);

            updateReceiver.onReceive(null, intentSubscribe);

        }
    }

    /**
     * bbsShowRed "true" sets My slot 1 and anything else clears it; the same value is forwarded as
     * notify.type 1.
     */
    @Subscribe
    public void onEventMainThread(NewZcwd newObject) {
        if (App.isLogin()) {

            if ("true".equals(newObject.object.bbsShowRed)) {
                redPointUtils.setMyRedPoint(1);
            } else {
                redPointUtils.clearMyRedPoint(1);
            }

            // 发消息，让通信录fragment设置布局的小红点状态
            Intent intent = new Intent(MainActivity.ACTION_UPDATE);
            intent.putExtra("notify.type", 1);
            intent.putExtra("isBbsShowRed", newObject.object.bbsShowRed);
            updateReceiver.onReceive(null, intent);
        }
    }

    /**
     * The loop stops at the first column whose redDot is "true"; an empty list leaves hasRedDot
     * false and clears IM slot 4. The response is sent only to imHomeFragment, not to myFragment.
     */
    @Subscribe
    public void onEventMainThread(QYColumnResponse response) {
        if (App.isLogin()) {
            boolean hasRedDot = false;
            for (QYColumn column : response.getContentList()) {
                if ("true".equals(column.getRedDot())) {
                    hasRedDot = true;
                    break;
                }
            }
            if (hasRedDot) {
                redPointUtils.setQiaoYouRedPoint(4);
            } else {
                redPointUtils.clearQiaoYouRedPoint(4);
            }

            Intent intent = new Intent(MainActivity.ACTION_UPDATE);
            intent.putExtra("notify.type", 2);
            intent.putExtra("data", response);
            if (imHomeFragment != null) {
                imHomeFragment.updateViews(intent);
            }
        }
    }

    /**
     * For ACTION_UPDATE, a true "finish" extra closes the activity; otherwise notify.type 4 swaps
     * a visible IM home for the before-login page. In both cases the intent is then forwarded to
     * whichever of the IM and My fragments exist.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_UPDATE.equals(intent.getAction())) {
                if (intent.getBooleanExtra("finish", false)) {
                    finish();
                } else {
                    // 当前在侨友页面时，替换为未登录状态下的页面
                    if (intent.getIntExtra("notify.type", 0) == 4) {
                        if (imHomeFragment != null && imHomeFragment.isVisible()) {
                            if (beforeLoginFragment == null) {
                                beforeLoginFragment = new BeforeLoginFragment();
                                beforeLoginFragment.setHoliday(holiday, false);
                            }
                            fragmentFactory.replaceMainContent(beforeLoginFragment);
                        }
                    }
                }
                if (imHomeFragment != null) {
                    imHomeFragment.updateViews(intent);
                }
                if (myFragment != null) {
                    myFragment.updateViews(intent);
                }
            } else if (ACTION_LOGIN_OUT.equals(intent.getAction())) {
                // 登出的时候，需要解除绑定
                App.getInstance().loginOut();
                // After logging out, the My page redraws and a visible IM home is swapped for the
                // before-login page before the login screen opens.
                if (myFragment != null) {
                    myFragment.refreshView();
                }
                if (imHomeFragment != null && imHomeFragment.isVisible()) {
                    if (beforeLoginFragment == null) {
                        beforeLoginFragment = new BeforeLoginFragment();
                        beforeLoginFragment.setHoliday(holiday, false);
                    }
                    fragmentFactory.replaceMainContent(beforeLoginFragment);
                }
                LoginActivity.start(MainActivity.this);
            }
        }
    };
    /**
     * For each key, a non-empty server value is saved and applied. Otherwise the cached value is
     * used when it is non-empty, and else UrlConstants keeps its current value. Example: if
     * answerBbsUrl comes back empty and the cache holds a URL, WEDDA_XIANGQING takes the cached
     * URL.
     */
    private final HttpCallback askActiveCallBack = new HttpCallback() {

        @Override
        public void onSuccess(JSONObject jsonObject, int code) {
            try {
                if (jsonObject != null && !"".equals(jsonObject.toString())) {
                    String meetingQA = jsonObject.getString("meetingBbsUrl");
                    String meetingBbsShareUrl = jsonObject.getString("meetingBbsShareUrl");
                    String wedaXiangqing = jsonObject.getString("answerBbsUrl");
                    String hzhxShareUrl = jsonObject.getString("hzhxShareUrl");
                    String hzhxBbsUrl = jsonObject.getString("hzhxBbsUrl");
                    String meetingShareUrl = jsonObject.getString("meetingShareUrl");
                    String myAskUrl = jsonObject.getString("myAskUrl");
                    String franceActive = jsonObject.getString("fgpDetailUrl");
                    String franceShareUrl = jsonObject.getString("fgpDetailShareUrl");
                    String qmy_contact_url = jsonObject.getString("qmyContactUrl");
                    // The "baseUrl" preferences file is the cache read again by onError below.
                    SharedPreferences sp = getSharedPreferences("baseUrl", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    if (!"".equals(meetingQA) && meetingQA != null) {
                        editor.putString("meetingBbsUrl", meetingQA);
                        UrlConstants.URL_MEETING_QA = meetingQA;
                    } else {
                        UrlConstants.URL_MEETING_QA = "".equals(sp.getString("meetingBbsUrl", "")) ? UrlConstants.URL_MEETING_QA : sp.getString("meetingBbsUrl","");;
                    }
                    if (!"".equals(wedaXiangqing) && wedaXiangqing != null) {
                        editor.putString("answerBbsUrl", wedaXiangqing);
                        UrlConstants.WEDDA_XIANGQING = wedaXiangqing;
                    } else {
                        UrlConstants.WEDDA_XIANGQING = "".equals(sp.getString("answerBbsUrl", "")) ? UrlConstants.WEDDA_XIANGQING : sp.getString("answerBbsUrl","");
                    }
                    if (!"".equals(hzhxShareUrl) && hzhxShareUrl != null) {
                        editor.putString("hzhxShareUrl", hzhxShareUrl);
                        UrlConstants.HZHX_SHARE_URL = hzhxShareUrl;
                    } else {
                        UrlConstants.HZHX_SHARE_URL ="".equals(sp.getString("hzhxShareUrl", "")) ? UrlConstants.HZHX_SHARE_URL : sp.getString("hzhxShareUrl","");
                    }
                    if (!"".equals(hzhxBbsUrl) && hzhxBbsUrl != null) {
                        editor.putString("hzhxBbsUrl", hzhxBbsUrl);
                        UrlConstants.HZHX_XIANGQING = hzhxBbsUrl;
                    } else {
                        UrlConstants.HZHX_XIANGQING ="".equals(sp.getString("hzhxBbsUrl", "")) ? UrlConstants.HZHX_XIANGQING : sp.getString("hzhxBbsUrl","");
                    }
                    if (!"".equals(meetingShareUrl) && meetingShareUrl != null) {
                        editor.putString("meetingShareUrl", meetingShareUrl);
                        UrlConstants.meeting_share_urlString = meetingShareUrl;
                    } else {
                        UrlConstants.meeting_share_urlString = "".equals(sp.getString("meetingShareUrl", "")) ? UrlConstants.meeting_share_urlString : sp.getString("meetingShareUrl","");
                    }

                    if (!"".equals(meetingBbsShareUrl) && meetingBbsShareUrl != null) {
                        editor.putString("meetingBbsShareUrl", meetingBbsShareUrl);
                        UrlConstants.meetingShareWenDaUrl = meetingBbsShareUrl;
                    } else {
                        UrlConstants.meetingShareWenDaUrl = "".equals(sp.getString("meetingBbsShareUrl", "")) ? UrlConstants.meeting_share_urlString : sp.getString("meetingBbsShareUrl", "");
                    }
                    if (!"".equals(myAskUrl) && myAskUrl != null) {
                        editor.putString("myAskUrl", myAskUrl);
                        UrlConstants.myAskUrl = myAskUrl;
                    } else {
                        UrlConstants.myAskUrl = "".equals(sp.getString("myAskUrl", "")) ? UrlConstants.myAskUrl : sp.getString("myAskUrl","");
                    }
                    if (!"".equals(franceActive) && franceActive != null) {
                        editor.putString("franceActive", franceActive);
                        UrlConstants.franceActive = franceActive;
                    } else {
                        UrlConstants.franceActive = "".equals(sp.getString("franceActive", "")) ? UrlConstants.franceActive : sp.getString("franceActive", "");
                    }
                    if (!"".equals(franceShareUrl) && franceShareUrl != null) {
                        editor.putString("franceShareUrl", franceShareUrl);
                        UrlConstants.franceShareUrl = franceShareUrl;
                    } else {
                        UrlConstants.franceShareUrl = "".equals(sp.getString("franceShareUrl", "")) ? UrlConstants.franceShareUrl : sp.getString("franceShareUrl", "");
                    }
                    if (!"".equals(qmy_contact_url) && qmy_contact_url != null) {
                        editor.putString("qmyContactUrl", qmy_contact_url);
                        UrlConstants.qmyContactUrl = qmy_contact_url;
                    } else {
                        UrlConstants.qmyContactUrl = "".equals(sp.getString("qmyContactUrl", "")) ? UrlConstants.qmyContactUrl : sp.getString("qmyContactUrl", "");
                    }
                    // apply writes the edited keys asynchronously, so the cache on disk may lag
                    // the UrlConstants values for a short while.
                    editor.apply();
                }
            } catch (Exception e) {
                // Any parsing or read error ends here after logging, and no cached fallback is
                // applied on this path.
                Log.e("", "HttpPost转化JSONObject失败");
            }
        }

        @Override
        public void onError(JSONObject jsonObject, String msg, int code) {
            // When the request fails, each UrlConstants value takes its non-empty cached value
            // from "baseUrl"; nothing is written back.
            SharedPreferences sp = getSharedPreferences("baseUrl", Context.MODE_PRIVATE);
            UrlConstants.URL_MEETING_QA = "".equals(sp.getString("meetingBbsUrl", "")) ? UrlConstants.URL_MEETING_QA : sp.getString("meetingBbsUrl","");;
            UrlConstants.WEDDA_XIANGQING = "".equals(sp.getString("answerBbsUrl", "")) ? UrlConstants.WEDDA_XIANGQING : sp.getString("answerBbsUrl","");
            UrlConstants.HZHX_SHARE_URL ="".equals(sp.getString("hzhxShareUrl", "")) ? UrlConstants.HZHX_SHARE_URL : sp.getString("hzhxShareUrl","");
            UrlConstants.HZHX_XIANGQING ="".equals(sp.getString("hzhxBbsUrl", "")) ? UrlConstants.HZHX_XIANGQING : sp.getString("hzhxBbsUrl","");
            UrlConstants.meeting_share_urlString ="".equals(sp.getString("meetingShareUrl", "")) ? UrlConstants.meeting_share_urlString : sp.getString("meetingShareUrl","");
            UrlConstants.meetingShareWenDaUrl = "".equals(sp.getString("meetingBbsShareUrl", "")) ? UrlConstants.meetingShareWenDaUrl : sp.getString("meetingBbsShareUrl","");
            UrlConstants.myAskUrl = "".equals(sp.getString("myAskUrl", "")) ? UrlConstants.myAskUrl : sp.getString("myAskUrl","");
            UrlConstants.franceActive = "".equals(sp.getString("franceActive", "")) ? UrlConstants.franceActive : sp.getString("franceActive","");
            UrlConstants.franceShareUrl = "".equals(sp.getString("franceShareUrl", "")) ? UrlConstants.franceActive : sp.getString("franceShareUrl","");
            UrlConstants.qmyContactUrl = "".equals(sp.getString("qmyContactUrl", "")) ? UrlConstants.qmyContactUrl : sp.getString("qmyContactUrl", "");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so that share flows started from this
        // activity receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传推送信息
     */
    public void initIM() {
        // Runs after each login success so push registration data is uploaded for the newly
        // logged-in user.
        UpJPushNetWork netWork = new UpJPushNetWork(this);
        netWork.requestNetWork();
    }


    @Override
    public void update(Observable observable, Object data) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing resets the flag set by notifyDataChange.
        loginStateChange = false;
    }

    /**
     * Static, so any component with a Context can send it. The broadcast goes through
     * LocalBroadcastManager to updateReceiver while the activity is registered, and
     * loginStateChange stays true until the next onPause or onDestroy.
     */
    public static void notifyDataChange(Context context, int type) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra("notify.type", type);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        loginStateChange = true;
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in initView so that neither EventBus nor the local
        // broadcast manager keeps a reference to this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        fragmentFactory.onDestroy();
        loginStateChange = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果返回键按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is turned into a jump to the home screen, so the activity moves to the
            // background instead of finishing; returning false stops the default back handling
            // from running.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults before returning, so settings such as the
        // system font scale do not change the app's text size.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * super is not called, so nothing is written to outState and the framework saves no state for
     * this activity or its fragments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
