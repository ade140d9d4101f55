/*
 * Drives the home feed: a title bar with country choice, a carousel header and a button header,
 * and a pull-to-refresh list whose rows come from MainPagePresenterImpl. initView wires the views
 * and listeners. loadData asks the presenter for data, online or offline, and the presenter
 * answers through upadateMainPageView with a list and a request type. Each batch is merged into
 * detailList, placed by the index of its first entity. The chosen country lives in shared
 * preferences and in hasSetCountry, and changing it resets recommondPage and reloads. Touch and
 * scroll listeners share scrollToPosition to toggle the return-to-top button and to stop video
 * once the playing row leaves the screen.
 */
package com.bribevan.qiaob.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.CountryActivity;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.NewsWebViewActivity;
import com.bribevan.qiaob.activity.SearchMoreActivity;
import com.bribevan.qiaob.adapter.CarouselAdapterInMainPage;
import com.bribevan.qiaob.adapter.MainPageListAdapter;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.AdBean;
import com.bribevan.qiaob.entity.Holiday;
import com.bribevan.qiaob.entity.MainPageEntity;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.interfaces.MainPageViewUpdateInterface;
import com.bribevan.qiaob.presenter.GetNotifyShowPre;
import com.bribevan.qiaob.presenter.MainPagePresenterImpl;
import com.bribevan.qiaob.presenter.NewsCachePresenter;
import com.bribevan.qiaob.utils.CheckUpdateUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.EventBusEnum;
import com.bribevan.qiaob.utils.InternetUtils;
import com.bribevan.qiaob.utils.SoftKeyInputHidWidget;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.ButtonInMainPage;
import com.bribevan.qiaob.widget.CarouselInMainPage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Home fragment for items of type T. It handles header clicks, list item clicks, pull-down refresh
 * and pull-up paging, the adapter's refresh button and raw touches on the list.
 */
public class MainPageFragment<T extends BaseChannelBean> extends BaseVideoFragment implements MainPageViewUpdateInterface, View.OnClickListener, AdapterView.OnItemClickListener
        , PullToRefreshBase.OnRefreshListener2, MainPageListAdapter.OnRefreshButtonClickListener, View.OnTouchListener {
    private ImageView searchButton;
    /**
     * Set by each loadData call to the network state at that moment: true when data was requested
     * online, false when the offline cache was used.
     */
    public static boolean isInternetAviable;
    private boolean hasAddCarouse;//是否已经添加轮播图
    /**
     * Backing list of the adapter, which is mutated in place and then followed by
     * notifyDataSetChanged. Batches are kept in ascending order of their first entity's index. It
     * is cleared by loadData and refreshData.
     */
    private List<T> detailList = new ArrayList<>();
    private String choosedCountryName;
    private String choosedCountryCode;
    public PullToRefreshListView plv;
    public ListView listView;
    private CarouselInMainPage carouselInMainPage;
    private ButtonInMainPage buttonInMainPage;
    /**
     * Page number of the recommended news. It starts at 1, is incremented by pull-up, and is reset
     * to 1 by refresh, by a country change and by the adapter's refresh button.
     */
    private int recommondPage = 1;
    /**
     * Set only by onRefreshButtonClick, so the next RECMMOND result goes through the
     * duplicate-counting path. It is cleared in initDataIndex after the list scrolls back.
     */
    private boolean isRefresh;
    /**
     * Recomputed on every RECMMOND result. While true, pull-up does not request another page.
     */
    private boolean isLastPage;
    /**
     * True while buttonInMainPage is attached as the only header, which happens when the AD result
     * had no ads.
     */
    private boolean hasAddButton;
    private LinearLayout returnCustomerPage;
    /**
     * First visible list position, written by onScroll. It is the threshold for the return-to-top
     * button and the scroll target after a refresh.
     */
    private int scrollToPosition = 0;
    /**
     * First page of recommended news from a non-refresh load, or the latest refreshed batch. A
     * refresh compares its new items against this list.
     */
    private List<T> cacheList;
    private Button returntotop;
    /**
     * Raw screen Y values of the last ACTION_DOWN and ACTION_UP, compared in onTouch to tell the
     * swipe direction.
     */
    private float downY;
    private float upY;
    private GetNotifyShowPre getNotifyShowPre;
    /**
     * Index of the first entity in detailList, the smallest index held. initDataIndex uses it to
     * decide whether a batch goes in front.
     */
    private int index;
    /**
     * True when a country is chosen. Tapping tv_choose_country then clears the choice, while
     * tapping tv_country_name opens the picker.
     */
    private boolean hasSetCountry;

    //面板样式
    private TextView countryName;
    private TextView logoName;
    private RelativeLayout.LayoutParams params;
    private RelativeLayout titleBar;
    private ImageView holidayTopImg;

    //保存侨情通的id,判断主界面是否需要显示侨情通入口和海外事务
    private String hzID;
    /**
     * True for every category except "hz"; isSchool is true only for "school". Both are refreshed
     * by updateViews.
     */
    private boolean isHX;
    private boolean isSchool;

    private MainPagePresenterImpl mainPagePresenter;
    private NewsCachePresenter newsCachePresenter;//新闻缓存
    private SharedPreferencesUtils sharedPreferencesUtils;
    private CheckUpdateUtils checkUpdateUtils;

    /**
     * Single instance handed out by getInstance and set back to null in onDestroy, so the next
     * call builds a fresh fragment.
     */
    private static MainPageFragment mainPageFragment;
    /**
     * Extras waiting for a successful login. On that event each entry is copied into an intent for
     * NewsWebViewActivity.
     */
    public static HashMap<String, String> jumpDate = new HashMap<>();

    /**
     * Creates the fragment lazily on the first call. Later calls return the same object until
     * onDestroy clears it.
     */
    public static MainPageFragment getInstance() {
        if (mainPageFragment == null) {
            mainPageFragment = new MainPageFragment();
        }
        return mainPageFragment;
    }

    private Holiday holiday;

    /**
     * Always stores the holiday for later use by initView and initHolidayMode. Only when isClick
     * is true does it repaint the title bar right away and pass the holiday on to the button
     * header.
     */
    public void setHoliday(Holiday holiday, boolean isClick) {
        this.holiday = holiday;
        if (isClick) {
            initHolidayMode();
            if (buttonInMainPage != null) {
                buttonInMainPage.setHoliday(holiday, isClick);
            }
        }
    }

    /**
     * Builds the views in order: presenters, status-bar spacer, title bar, country controls,
     * headers, list and return-to-top button. Later calls rely on the fields set here.
     */
    @Override
    protected void initView() {
        super.initView();
        mainPagePresenter = new MainPagePresenterImpl(this);
        getNotifyShowPre = new GetNotifyShowPre(context);
        // Called right after the presenter exists, before any data request is made.
        mainPagePresenter.putCacheToOffLine();
        sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
        //初始化title
        titleBar = (RelativeLayout) view.findViewById(R.id.rl_title_bar);
        // Spacer as tall as the status bar, pinned to the top, so the title bar below clears the
        // status bar.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SoftKeyInputHidWidget.getStatusBarHeight(context));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        view.findViewById(R.id.v_top_view).setLayoutParams(params);

        // Runs after titleBar is found, because initHolidayMode does nothing to a null title bar.
        initHolidayMode();

        // Fixed 50dp title bar placed under the status-bar spacer.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 50));
        params.addRule(RelativeLayout.BELOW, R.id.v_top_view);
        titleBar.setLayoutParams(params);
        // The top image is shown only in holiday mode, with a holiday set and a non-empty image
        // URL.
        if (MainActivity.isHoliday && holiday != null && !TextUtils.isEmpty(holiday.getHomeTopImg())) {
            holidayTopImg = (ImageView) view.findViewById(R.id.iv_hua_biao);
            holidayTopImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(holiday.getHomeTopImg()).into(holidayTopImg);
        }
        //初始化选择国家按钮
        countryName = (TextView) view.findViewById(R.id.tv_choose_country);
        countryName.setOnClickListener(this);
        //初始化logo
        logoName = (TextView) view.findViewById(R.id.tv_country_name);
        logoName.setOnClickListener(this);
        //初始化搜索按钮
        searchButton = (ImageView) view.findViewById(R.id.iv_search_button);
        searchButton.setOnClickListener(this);
        //初始化国家
        choosedCountryCode = sharedPreferencesUtils.getData("choose_country_code");
        choosedCountryName = sharedPreferencesUtils.getData("choose_country_name");
        // An empty stored code means no country is chosen. The flag then first serves as
        // initTitleBar's isChina argument and is inverted afterwards. Example: code "" gives true,
        // so the default "选择国家" style is drawn, and the flag ends as false. Any other value, null
        // included, gives the chosen-country style.
        hasSetCountry = "".equals(choosedCountryCode);//首页默认按钮可点击
        //设置title样式
        initTitleBar(hasSetCountry, choosedCountryName);
        hasSetCountry = !hasSetCountry;//默认是选择国家状态
        //初始化侨情通入口和海外事务部监听
        returnCustomerPage = (LinearLayout) view.findViewById(R.id.ll_return_customer_page);
        // Visibility follows hzID as it stands now; updateViews sets it again on each resume and
        // on each show.
        if (!TextUtils.isEmpty(hzID)) {
            returnCustomerPage.setVisibility(View.VISIBLE);
        } else {
            returnCustomerPage.setVisibility(View.GONE);
        }
        returnCustomerPage.setOnClickListener(this);

        //初始化列表
        plv = (PullToRefreshListView) view.findViewById(R.id.plv_list_view);
        //初始化轮播图及按钮
        carouselInMainPage = new CarouselInMainPage(context);
        // Carousel height is a quarter of the screen width, e.g. 1080 px wide gives 270 px.
        AbsListView.LayoutParams pagerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.getScreenWidth(context) / 4);
        carouselInMainPage.setLayoutParams(pagerParams);
        // Defaults of 2000 ms and no auto wheel until an AD result arrives and sets them from the
        // server.
        carouselInMainPage.setTime(2000);
        carouselInMainPage.setWheel(false);

        buttonInMainPage = new ButtonInMainPage(context);
        buttonInMainPage.setHoliday(holiday, false);
        // The buttons are updated only when a code was stored. An empty code still goes through
        // and selects the default buttons.
        if (choosedCountryCode != null) {
            buttonInMainPage.updateButtonView(choosedCountryCode);
        }

        listView = plv.getRefreshableView();
        // The adapter holds detailList itself, so initDataIndex edits that list and then calls
        // notifyDataSetChanged.
        adapter = new MainPageListAdapter(detailList, this, BaseViewHolder.FromAdapter.FIRSTPAGE);
        ((MainPageListAdapter) adapter).setHoliday(holiday);
        ((MainPageListAdapter) adapter).setOnRefreshButtonClickListener(this);
        plv.setAdapter(adapter);
        // BOTH enables pull-down for refresh and pull-up for the next recommended page.
        plv.setMode(PullToRefreshBase.Mode.BOTH);
        plv.setOnItemClickListener(this);
        plv.setOnRefreshListener(this);
        // Touches on the inner ListView give the swipe direction for the return-to-top button. The
        // listener returns false, so scrolling is not blocked.
        listView.setOnTouchListener(this);
        //初始化回到顶部
        returntotop = (Button) view.findViewById(R.id.bt_return_to_top);
        returntotop.setVisibility(View.GONE);
        returntotop.setOnClickListener(this);
        listView.setOnScrollListener(new ScrollerListener());
        checkUpdateUtils = new CheckUpdateUtils(context);
        // Built with no argument and detached in onDestroy. It receives the today-news and
        // recommended lists.
        newsCachePresenter = new NewsCachePresenter(null);
    }

    /**
     * In holiday mode the tint color is applied first and a parse failure is only logged. The
     * navigation image then replaces the background once Glide delivers it. Outside holiday mode
     * main_color is used. Nothing is done while titleBar or context is still null.
     */
    private void initHolidayMode() {
        if (MainActivity.isHoliday && context != null) {
            if (titleBar != null) {
                try {
                    titleBar.setBackgroundColor(Color.parseColor(holiday.getMainTintColor()));
                } catch (Exception e) {
                    Log.e("TAG", "MainPageFragment 颜色解析错误");
                }
                Glide.with(context).load(holiday.getNaviBarImg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        titleBar.setBackground(resource);
                    }
                });
            }
        } else {
            if (titleBar != null && context != null) {
                titleBar.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            }
        }
    }


    /**
     * Clears the rows and then requests data online for the chosen country, or from the offline
     * cache when there is no network.
     */
    @Override
    protected void loadData() {
        detailList.clear();
        if (InternetUtils.isNetworkAvailable(context)) {
            mainPagePresenter.getData(choosedCountryCode);
            isInternetAviable = true;
        } else {
            isInternetAviable = false;
            if (mainPagePresenter != null)
                mainPagePresenter.getDataOffLine();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragemnt_main_page_layout;
    }

    /**
     * Handles one presenter result. AD rebuilds the headers and the carousel. The news types merge
     * their list through initDataIndex. RECMMOND also updates paging, cacheList and refresh
     * counting.
     */
    @Override
    public void upadateMainPageView(List list, MainPagePresenterImpl.RequestType type, JSONObject object) {
        switch (type) {
            case AD:
                if (list != null && list.size() > 0) {
                    // Going from button-only to carousel: the button header is removed, so it can
                    // be re-added below the carousel and the order stays carousel then button.
                    if (hasAddButton) {
                        hasAddButton = false;
                        hasAddCarouse = false;
                        listView.removeHeaderView(buttonInMainPage);
                    }
                    if (!hasAddCarouse) {
                        listView.addHeaderView(carouselInMainPage);
                        listView.addHeaderView(buttonInMainPage);
                        hasAddCarouse = true;
                    }
                    List<AdBean> lunBoTemp = new ArrayList<>();
                    // With several ads the list is padded for wrap-around. Example: [A,B,C]
                    // becomes [C,A,B,C,A], with 5 pages, and item 1 (A) is shown first.
                    if (list.size() > 1) {
                        lunBoTemp.add((AdBean) list.get(list.size() - 1));
                        lunBoTemp.addAll(list);
                        lunBoTemp.add((AdBean) list.get(0));
                        carouselInMainPage.setWheel(true);
                    } else {
                        lunBoTemp.addAll(list);
                    }
                    CarouselAdapterInMainPage mPagerAdapter = new CarouselAdapterInMainPage(context, lunBoTemp);
                    carouselInMainPage.getmViewpager().setAdapter(mPagerAdapter);
                    carouselInMainPage.initViewPagerIndicator(context, lunBoTemp.size());
                    carouselInMainPage.getmViewpager().setCurrentItem(1);
                    String isCarouselAd = "";//是否轮播标志
                    String adTimePeriod = "";//轮播间隔时间
                    // Server flags override the defaults: isCarouselAd "1" turns the wheel on, and
                    // anything else, or a missing key, turns it off. This also overrides the
                    // setWheel(true) above.
                    if (object.containsKey("isCarouselAd")) {
                        isCarouselAd = object.getString("isCarouselAd");
                    }
                    if (object.containsKey("adTimePeriod")) {
                        adTimePeriod = object.getString("adTimePeriod");
                    }
                    if ("1".equals(isCarouselAd)) {
                        carouselInMainPage.setWheel(true);
                    } else {
                        carouselInMainPage.setWheel(false);
                    }
                    // adTimePeriod is in seconds, e.g. "3" gives 3000 ms, and a missing or empty
                    // value gives 2000 ms. A non-numeric value makes Integer.parseInt throw
                    // NumberFormatException.
                    if (!"".equals(adTimePeriod) && adTimePeriod != null) {
                        carouselInMainPage.setTime(Integer.parseInt(adTimePeriod) * 1000);
                    } else {
                        carouselInMainPage.setTime(2000);
                    }
                } else {
                    // No ads: both headers are dropped, and the button header is re-added alone,
                    // once.
                    if (hasAddCarouse) {
                        listView.removeHeaderView(carouselInMainPage);
                        listView.removeHeaderView(buttonInMainPage);
                        hasAddCarouse = false;
                    }
                    if (!hasAddButton) {
                        listView.addHeaderView(buttonInMainPage);
                        hasAddButton = true;
                    }
                }
                break;
            case TODAT_NEWS://获取今日要闻
                // Today's news is merged into the rows and also handed to the news cache.
                initDataIndex(list);
                newsCachePresenter.initList(list);
                break;
            case SILK://获取丝路模块的新闻
            case QT://获取侨体模块的新闻
            case HW://获取华问模块的新闻
            case HS://获取华刺模块的新闻
            case HX://获取华娴模块的新闻
            case HZ://获取华姿模块的新闻
            case QMY://获取千面娱模块的新闻
            case MEETING://获取会议
            case POLICY:
            case FRANCE:
            case JAPAN:
            case AMERICA:
            case AUSTRALIA:
                initDataIndex(list);
                break;
            // Recommended news feeds the cache first. The last-page rule then depends on whether a
            // country is stored.
            case RECMMOND:
                newsCachePresenter.initList(list);
                // With no country stored, paging stops once the page number passes 4, e.g. page 5
                // sets isLastPage. With a country chosen, isLastPage is true only on page 1, and
                // later pages leave it false.
                if ("".equals(SharedPreferencesUtils.getInstance().getData("choose_country_code"))) {
                    isLastPage = recommondPage > 4;
                } else {
                    isLastPage = recommondPage == 1;
                }
                // Only the first page of an ordinary load becomes the comparison base for later
                // refreshes.
                if (recommondPage == 1 && !isRefresh) {
                    cacheList = list;
                }
                initRecommendNews(list);
                break;
        }
    }


    /**
     * For a refresh, counts how many of the fresh items were already shown, stores the count of
     * new ones in Constants.refreshNum, and drops the earlier index-10 rows. Then it merges the
     * list like any other batch. It expects cacheList to be set when isRefresh is true.
     */
    private void initRecommendNews(List<T> list) {
        //如果是刷新状态，选出新闻中的存在，则递增计数
        if (isRefresh) {
            // Counts inner items, skipping the first and last of both lists, whose id matches an
            // inner item of cacheList.
            int newNewsNum = 0;//新闻没有刷新出新的内容
            for (int i = 0; i < list.size(); i++) {
                if (i != 0 && i != list.size() - 1) {
                    for (int j = 0; j < cacheList.size(); j++) {
                        if (j != 0 && j != cacheList.size() - 1) {
                            if (list.get(i).getId().equals(cacheList.get(j).getId())) {
                                newNewsNum++;
                                break;
                            }
                        }
                    }
                }
            }
            // Example: 12 items of which 7 match gives 12 - 7 - 2 = 3. The 2 removes the excluded
            // first and last items.
            Constants.refreshNum = list.size() - newNewsNum - 2;
            cacheList = list;
            //刷新新闻时，删除上次刷新的新闻
            Iterator<T> it = detailList.iterator();
            while (it.hasNext()) {
                T t = it.next();
                // Rows with index 10 are removed, so the refreshed recommended batch replaces the
                // old one instead of stacking on it.
                if (((MainPageEntity) t).getIndex() == 10)
                    it.remove();
            }
        }
        initDataIndex(list);
    }


    /**
     * Inserts a batch by the index of its first entity, keeping detailList sorted by index. It
     * expects a non-empty batch.
     */
    private void initDataIndex(List list) {
        // On an empty list the batch goes in as is, and its first index becomes the reference.
        if (detailList.size() == 0) {
            detailList.addAll(0, list);
            index = ((MainPageEntity) detailList.get(0)).getIndex();
        } else {
            int tempIndex = ((MainPageEntity) list.get(0)).getIndex();
            // Example: rows with indices [1,3,5] and a batch with index 4 go in between 3 and 5. A
            // batch with index 6 finds no gap and is appended by the check below. Both comparisons
            // in the loop are strict.
            if (tempIndex >= index) {
                for (int j = 1; j < detailList.size(); j++) {
                    if (tempIndex > ((MainPageEntity) detailList.get(j - 1)).getIndex() &&
                            tempIndex < ((MainPageEntity) detailList.get(j)).getIndex()
                            ) {
                        detailList.addAll(j, list);//插入detailList
                        break;
                    }
                }
                if (tempIndex >= ((MainPageEntity) detailList.get(detailList.size() - 1)).getIndex()) {
                    detailList.addAll(list);
                }
            } else {
                // A batch with a lower index than every row is put in front, and the reference
                // index moves to it.
                detailList.addAll(0, list);
                index = ((MainPageEntity) detailList.get(0)).getIndex();
            }
        }
        adapter.notifyDataSetChanged();
        // After a refresh the list scrolls back to where the user was, and the flag is cleared so
        // later batches do not scroll.
        if (isRefresh) {
            listView.smoothScrollToPosition(scrollToPosition);
            isRefresh = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_country://跳转到选择国家页面
                // With no country set this opens the picker under request code 22. Otherwise it
                // clears both stored values, redraws the default title, resets the buttons and
                // paging, and reloads.
                if (!hasSetCountry) {
                    gotoClassForResult(CountryActivity.class, 22);
                } else {
                    hasSetCountry = false;
                    SharedPreferencesUtils.getInstance()
                            .saveData("choose_country_code", "")
                            .apply();
                    SharedPreferencesUtils.getInstance()
                            .saveData("choose_country_name", "")
                            .apply();
                    //设置Title UI信息
                    initTitleBar(true, null);
                    buttonInMainPage.updateButtonView("");
                    choosedCountryCode = "";
                    //重置页数
                    recommondPage = 1;
                    //重新加载首页内容
                    loadData();
                }
                break;
            case R.id.tv_country_name://未选择国家时点击无反应
                // The logo opens the picker only while a country is chosen, because the logo shows
                // the country name only then.
                if (hasSetCountry)
                    gotoClassForResult(CountryActivity.class, 22);
                break;
            case R.id.iv_search_button://跳转到搜索页面
                gotoClass(SearchMoreActivity.class);
                break;
            case R.id.ll_return_customer_page://回到侨情通频道
                ((MainActivity) getContext()).isMainPage = false;
                OverseasAffairFragment fragment = null;
                fragment = OverseasAffairFragment.newInstance(hzID);
                FragmentActivity activity = getActivity();
                FragmentFactory fragmentFactory = FragmentFactory.getInstance(activity);
                fragmentFactory.replaceMainContent(fragment);
                break;
            case R.id.bt_return_to_top:
                // Scrolls to the first row, which includes the headers.
                listView.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * 初始化titlebar按钮
     */
    private void initTitleBar(boolean isChina, String choosedCountryName) {
        // Bounds must be set because setCompoundDrawables uses the drawables' own bounds. Each
        // uses its minimum size.
        Drawable nameLeft = getResources().getDrawable(R.drawable.shouyehouse);
        Drawable nameRight = getResources().getDrawable(R.drawable.jiantou);
        nameLeft.setBounds(0, 0, nameLeft.getMinimumWidth(), nameLeft.getMinimumHeight());
        nameRight.setBounds(0, 0, nameRight.getMinimumWidth(), nameRight.getMinimumHeight());
        // Default style puts the arrow on "选择国家". Chosen style shows the house icon next to "侨宝",
        // and the arrow on the country name, which then becomes the control that opens the picker.
        if (isChina) {
            //显示默认样式
            countryName.setText("选择国家");
            logoName.setText("侨宝");
            countryName.setCompoundDrawables(null, null, nameRight, null);
            logoName.setCompoundDrawables(null, null, null, null);
        } else {
            //显示已选择国家样式
            countryName.setText("侨宝");
            logoName.setText(choosedCountryName);
            countryName.setCompoundDrawables(nameLeft, null, null, null);
            logoName.setCompoundDrawables(null, null, nameRight, null);
        }
    }

    /**
     * Starts the activity with no extras and no result expected.
     */
    private void gotoClass(Class mClass) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), mClass);
        startActivity(intent);
    }

    /**
     * Starts the activity for a result. Code 22 is the only one that onActivityResult handles.
     */
    private void gotoClassForResult(Class mClass, int intType) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), mClass);
        startActivityForResult(intent, intType);
    }

    /**
     * Adds nothing to the saved state beyond what the superclass stores.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A result with no data, such as a cancelled picker, leaves everything unchanged. A returned
     * code reloads the feed from page 1. A returned name redraws the title in the chosen-country
     * style.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            //判断，当data不为空时，更新ui
            if (data != null) {
                choosedCountryName = data.getStringExtra("choose_country_name");
                choosedCountryCode = data.getStringExtra("choose_country_code");//获取页面传过来的国家code
                if (choosedCountryCode != null) {
                    buttonInMainPage.updateButtonView(choosedCountryCode);
                    hasSetCountry = true;
                    //重置页数
                    recommondPage = 1;
                    //重新加载首页内容
                    loadData();//加载首页内容
                }
                if (choosedCountryName != null) {
                    //设置Title UI信息
                    initTitleBar(false, choosedCountryName);
                }
            }
        }
    }

    /**
     * A reload request takes the full refresh path, which resets paging as well.
     */
    @Override
    protected void reloadData() {
        refreshData();
    }

    /**
     * Releases video, maps the list position to a row in detailList and opens it. Empty ids are
     * ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        releaseVideo();
        int i;
        // Three leading positions are skipped while the carousel header is attached, and two
        // otherwise. Example: position 5 maps to row 2 with the carousel and to row 3 without it.
        if (hasAddCarouse) {
            i = position - 3;//轮播图 广告
        } else {
            i = position - 2;//无轮播图 广告
        }
        BaseChannelBean channelBean = detailList.get(i);
        // A meeting opens by its site id and the "meeting" news type, which replace its id and
        // type before the click handler runs.
        if (channelBean instanceof MeetBean) {
            channelBean.setId(((MeetBean) channelBean).getSiteId());
            channelBean.setNewsType("meeting");
        }
        if (channelBean != null && !TextUtils.isEmpty(channelBean.getId())) {
            ClickEventUtils.onChannelClick(context, channelBean, view);
        }
    }


    /**
     * Online, it checks for an app update, reloads everything and fetches notices. Offline it only
     * shows a toast. The loading animation is stopped in both cases.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (InternetUtils.isNetworkAvailable(context)) {
            checkUpdateUtils.checkUpdate();
            refreshData();

            if (getNotifyShowPre != null) {
                getNotifyShowPre.getData();
            }
        } else {
            ToastUtil.showToast(context, "网络异常");
        }
        loadFinish();
    }

    /**
     * Resets paging before loadData, so the footer hint is computed from a cleared isLastPage.
     */
    public void refreshData() {
        recommondPage = 1;
        isLastPage = false;
        detailList.clear();
        loadData();
        initPullToHint(isLastPage);
    }

    /**
     * Requests the next page only while isLastPage is false. The footer hint shows the current
     * flag, since the answer arrives later.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (InternetUtils.isNetworkAvailable(context)) {
            if (!isLastPage) {
                recommondPage++;
                mainPagePresenter.loadRecommondNews(recommondPage, choosedCountryCode);
            }
            initPullToHint(isLastPage);
        } else {
            ToastUtil.showToast(context, "网络异常");

        }
        loadFinish();
    }

    private void loadFinish() {
        finishLoadingAnim(plv);
    }

    /**
     * Chooses the last-page or the first-page footer text for the list.
     */
    private void initPullToHint(boolean isLastPage) {
        if (isLastPage) {
            initLastPageHint(plv);
        } else {
            initFirstPageHint(plv);
        }
    }

    /**
     * True between onResume and onPause. onScroll stops video only while it is true.
     */
    private boolean isFragmentShow;

    /**
     * On release, once the list is past row 6, a downward swipe (upY greater than downY) shows the
     * return-to-top button and any other swipe hides it. Example: down at 800 and up at 900 shows
     * it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                upY = event.getRawY();
                if (scrollToPosition > 6) {
                    if (upY - downY > 0) {
                        if (returntotop.getVisibility() == View.GONE) {
                            returntotop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (returntotop.getVisibility() == View.VISIBLE) {
                            returntotop.setVisibility(View.GONE);
                        }
                    }
                }
                break;

        }
        return false;
    }


    /**
     * On a login-success event with pending extras, opens NewsWebViewActivity with them. jumpDate
     * is left as it is afterwards.
     */
    @Subscribe
    public void onEventMainThread(EventBusEnum eventBusEnum) {
        if (jumpDate.size() != 0 && eventBusEnum == EventBusEnum.登陆成功) {
            Intent intent = new Intent(getActivity(), NewsWebViewActivity.class);
            for (Map.Entry<String, String> entry : jumpDate.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            getActivity().startActivity(intent);
        }
    }

    /**
     * Marks the first page as the source of view holders. Showing the fragment refreshes the entry
     * visibility, and hiding it stops video.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BaseViewHolder.enumValue = BaseViewHolder.FromAdapter.FIRSTPAGE;
        if (!hidden) {
            updateViews();
        } else {
            finishVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, because other screens may have changed this shared static value.
        BaseViewHolder.enumValue = BaseViewHolder.FromAdapter.FIRSTPAGE;
        updateViews();
        isFragmentShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentShow = false;
    }

    /**
     * Reloads the entry id and category from preferences and shows the overseas-affairs entry only
     * for a non-empty id.
     */
    public void updateViews() {
        hzID = sharedPreferencesUtils.getData("sub_home_page_id");
        String categoryCache = SharedPreferencesUtils.getInstance().getData("sub_home_page_category");
        isHX = !categoryCache.equals("hz");
        isSchool = categoryCache.equals("school");
        if (!TextUtils.isEmpty(hzID)) {
            returnCustomerPage.setVisibility(View.VISIBLE);
        } else {
            returnCustomerPage.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the next RECMMOND result as a refresh and asks for page 1 of recommended news again.
     */
    @Override
    public void onRefreshButtonClick(TextView textView) {
        isRefresh = true;
        recommondPage = 1;
        mainPagePresenter.loadRecommondNews(recommondPage, choosedCountryCode);
    }


    /**
     * Tracks the first visible position and stops video once the playing row scrolls away.
     */
    class ScrollerListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            scrollToPosition = firstVisibleItem;
            // Compares the list's first and last visible positions with Constants.indexPosition +
            // 3. Example: indexPosition 4 gives 7, so a first visible position of 8 stops the
            // video.
            if (isFragmentShow && Constants.isVideoPlaying && ((Constants.indexPosition + 3 < view
                    .getFirstVisiblePosition())
                    || (Constants.indexPosition + 3 > view
                    .getLastVisiblePosition())))
                finishVideo();
            // Near the top (below row 6) the button is hidden. onTouch acts only beyond row 6, so
            // at row 6 itself neither changes it.
            if (scrollToPosition < 6 && returntotop.getVisibility() == View.VISIBLE) {
                returntotop.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Clears the static instance so getInstance builds a new fragment, and detaches the cache
     * presenter before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        mainPageFragment = null;
        newsCachePresenter.detach();
        super.onDestroy();
    }

}
