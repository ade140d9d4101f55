/*
 * Builds the home screen: a toolbar over an ad banner, a grid of shortcut icons and a news list
 * cut to at most five entries. loadData fetches the home data once, and the pull-to-refresh
 * listener fetches it again. Both read the "carouse" and "list" entries of the result, set up the
 * banner and swap in a new list adapter, while keeping detailList in step for item clicks. As the
 * scroll view moves through the banner's height, the toolbar fades from transparent with white
 * text to opaque with black text. Icon taps all go through onClick, and the popup's scan action
 * returns through onActivityResult.
 */
package com.bribevan.qiaob.fragment;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.QrcodeImgFragment;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.activity.AbroadInstitutionActivity;
import com.bribevan.qiaob.activity.AskQuestionActivity;
import com.bribevan.qiaob.activity.CultureAndEducationActivity;
import com.bribevan.qiaob.activity.DownloadBookActivity;
import com.bribevan.qiaob.activity.EditNewsActivity;
import com.bribevan.qiaob.activity.GraphicLiveActivity;
import com.bribevan.qiaob.activity.LiveVideoActivity;
import com.bribevan.qiaob.activity.MeetingAndTopicActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.NewsActivity;
import com.bribevan.qiaob.activity.NewsWebViewActivity;
import com.bribevan.qiaob.activity.SearchMoreActivity;
import com.bribevan.qiaob.activity.ServiceForOverseaChineseActivity;
import com.bribevan.qiaob.activity.SilkAndBusinessActivity;
import com.bribevan.qiaob.activity.SpecialSubjectActivity;
import com.bribevan.qiaob.activity.WebActivity;
import com.bribevan.qiaob.adapter.HomeCarouseAdapter;
import com.bribevan.qiaob.adapter.NewsListAdapter;
import com.bribevan.qiaob.entity.AdBean;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.HomeCarouseBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.PermissionUtils;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.CustomRefreshHeader;
import com.google.zxing.activity.CaptureActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 首页
 */

public class MainFragment extends BaseVideoFragment implements View.OnClickListener {

    private NestedScrollView mScrollView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The ListView that shows the news entries; its adapter is replaced on every successful load.
     */
    private ListView mRecycleView;
    private LinearLayout mLlToolBar;
    private TextView mTvAppName;
    private LinearLayout mLlSearch;
    private ImageView mIconMore;
    private Banner mBanner;
    private HomeCarouseAdapter mBannerAdapter;
    private ImageView mIvMenu1;
    private ImageView mIvMenu2;
    private ImageView mIvMenu3;
    private ImageView mIvMenu4;
    private ImageView mIvMessageBox;
    private ImageView mIvContributesOnline;
    private ImageView mIvContact;
    private ImageView mIvDownloadBook;
    private ImageView mIvEmbassy;
    private ImageView mIvDepartment;
    /**
     * Holds the same entries as the adapter's list, so that a click position in the list picks the
     * matching Detail; it is cleared and refilled on each successful load.
     */
    private List<Detail> detailList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mScrollView = view.findViewById(R.id.scrollView);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecycleView = (ListView) view.findViewById(R.id.recycleView);
        // Keeps the ListView from drawing a divider under any header views.
        mRecycleView.setHeaderDividersEnabled(false);
        CustomRefreshHeader customRefreshHeader = new CustomRefreshHeader(context);
        mRefreshLayout.setRefreshHeader(customRefreshHeader);
        mLlToolBar = view.findViewById(R.id.ll_tool_bar);
        mTvAppName = view.findViewById(R.id.tv_app_name);
        mLlSearch = view.findViewById(R.id.ll_search);
        mIconMore = view.findViewById(R.id.icon_more);
        mBanner = view.findViewById(R.id.banner);

        mIvMenu1 = view.findViewById(R.id.iv_menu1);
        mIvMenu2 = view.findViewById(R.id.iv_menu2);
        mIvMenu3 = view.findViewById(R.id.iv_menu3);
        mIvMenu4 = view.findViewById(R.id.iv_menu4);
        mIvMessageBox = view.findViewById(R.id.iv_message_box);
        mIvContributesOnline = view.findViewById(R.id.iv_contributes_online);
        mIvContact = view.findViewById(R.id.iv_contact);
        mIvDownloadBook = view.findViewById(R.id.iv_download_book);
        mIvEmbassy = view.findViewById(R.id.iv_embassy);
        mIvDepartment = view.findViewById(R.id.iv_department);
        // The banner adapter starts with no data; it gets its ads only when a home-data request
        // succeeds and calls setDatas.
        mBannerAdapter = new HomeCarouseAdapter(null);
        mBanner.setAdapter(mBannerAdapter);
        // Listeners are attached only after every view field above has been looked up, because
        // initListener uses all of them.
        initListener();
    }


    private void initListener() {
        mIvMenu1.setOnClickListener(this);
        mIvMenu2.setOnClickListener(this);
        mIvMenu3.setOnClickListener(this);
        mIvMenu4.setOnClickListener(this);
        mIvMessageBox.setOnClickListener(this);
        mIvContributesOnline.setOnClickListener(this);
        mIvContact.setOnClickListener(this);
        mIvDownloadBook.setOnClickListener(this);
        mIvEmbassy.setOnClickListener(this);
        mIvDepartment.setOnClickListener(this);
        view.findViewById(R.id.ll_more_news).setOnClickListener(this);
        mLlSearch.setOnClickListener(this);
        mIconMore.setOnClickListener(this);
        // The banner's height is zero until it has been laid out, so the scroll listener that
        // needs it is installed on the first global layout.
        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the layout listener at once means the scroll listener is installed one
                // time only, not again on every later layout pass.
                mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // imageHeight is captured once and is the scroll distance over which the toolbar
                // fades; if it is 0, any positive scroll goes straight to the fully opaque branch.
                int imageHeight = mBanner.getHeight();
                mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // At the top of the page the toolbar background is fully transparent, and
                        // the title and more-icon are white so they show over the banner image.
                        if (scrollY <= 0) {
                            mLlToolBar.setBackgroundColor(Color.argb(0, 245, 249, 255));
                            mTvAppName.setTextColor(Color.argb(0xff, 255, 255, 255));
                            mIconMore.setImageTintList(ColorStateList.valueOf(Color.rgb(255, 255, 255)));
                        } else if (scrollY > 0 && scrollY <= imageHeight) {
                            // Progress through the banner, from just above 0 to 1. Example:
                            // imageHeight 600 and scrollY 150 give f = 0.25, alpha = 63 and g =
                            // 191, so the bar is a quarter opaque and the text a light grey.
                            float f = scrollY * 1.0f / imageHeight;
                            int alpha = (int) (0xFF * f);
                            mLlToolBar.setBackgroundColor(Color.argb(alpha, 245, 249, 255));
                            // The grey level falls from 255 (white) to 0 (black) while the
                            // background alpha rises, so the text stays readable on the lighter
                            // background.
                            int g = (int) ((1.0f - f) * 255);
                            mTvAppName.setTextColor(Color.argb(255, g, g, g));
                            mIconMore.setImageTintList(ColorStateList.valueOf(Color.rgb(g, g, g)));
                        } else {
                            // Once the scroll is past the banner, the toolbar is fully opaque with
                            // black title and icon.
                            mLlToolBar.setBackgroundColor(Color.argb(255, 245, 249, 255));
                            mTvAppName.setTextColor(Color.argb(0xFF, 0, 0, 0));
                            mIconMore.setImageTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
                        }
                    }
                });
            }
        });
        mRecycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Calls the base class's releaseVideo before opening the tapped entry.
                releaseVideo();
                // position indexes detailList, so it only lines up while detailList and the
                // adapter's list hold the same entries in the same order.
                Detail detail = detailList.get(position);
                ClickEventUtils.onChannelClick(context,detail,view);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh runs the same request and handling as loadData. In addition it
                // ends the refresh animation, passing success or failure.
                RetrofitFactory.getInstance().getHomeData(new RequestCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // Expects the callback map to hold a HomeCarouseBean under "carouse" and a
                        // List of Detail under "list"; a missing entry would make the calls below
                        // fail.
                        HomeCarouseBean bean = (HomeCarouseBean) data.get("carouse");
                        List<Detail> list = (List<Detail>) data.get("list");
                        mBanner.isAutoLoop(StringUtils.isTrue(bean.getIsCarouselAd()));
                        // The period is multiplied by 1000 for the banner's millisecond loop time,
                        // so 5 becomes 5000.
                        mBanner.setLoopTime(bean.getAdTimePeriod() * 1000);
                        mBannerAdapter.setDatas(bean.getAdList());
                        // The indicator is rebuilt on every load: white normal and grey selected
                        // rectangles, 8dp square and 4dp apart, on the right side with 22dp right
                        // and 30dp bottom margins.
                        mBanner.setIndicator(new RectangleIndicator(context))
                                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                .setIndicatorNormalColor(Color.parseColor("#ffffff"))
                                .setIndicatorSelectedColor(Color.parseColor("#666666"))
                                .setIndicatorRadius(BannerUtils.dp2px(2))
                                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(22), BannerUtils.dp2px(30)))
                                .setIndicatorWidth(BannerUtils.dp2px(8), BannerUtils.dp2px(8))
                                .setIndicatorSpace(BannerUtils.dp2px(4));
                        // The home page shows at most five news entries. A list of 8 is cut to its
                        // first 5, and shorter lists are used as they are; subList returns a view
                        // backed by the fetched list.
                        if (list.size() > 5) {
                            list = list.subList(0, 5);
                        }
                        // The refresh animation is marked successful before the list is swapped
                        // in.
                        refreshLayout.finishRefresh(true);
                        detailList.clear();
                        detailList.addAll(list);
                        // A new adapter is built on each load and is given the fragment itself
                        // along with the list.
                        mRecycleView.setAdapter(new NewsListAdapter(list, MainFragment.this));
                    }

                    @Override
                    public void onError(String errMsg) {
                        // On failure only the refresh animation is ended, marked as failed; the
                        // banner and list keep their earlier content.
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });

        // A banner tap is routed by the ad's adpic type string. Each known type opens its own
        // screen with the ad id and the extras that screen reads, and an unknown type does
        // nothing.
        mBanner.setOnBannerListener(new OnBannerListener<AdBean>() {
            @Override
            public void OnBannerClick(AdBean adBean, int i) {
                String adType = adBean.getAdpicType();
                Intent intent = new Intent();
                if ("h5".equals(adType)) {
                    intent.putExtra("id", adBean.getAdpicId());
                    intent.putExtra("title", adBean.getAdsharetitle());
                    intent.putExtra("url", adBean.getAdpicurl());
                    intent.putExtra("imgurl", adBean.getAdpic());
                    intent.setClass(context, NewsWebViewActivity.class);
                    context.startActivity(intent);
                } else if ("zt".equals(adType)) {
                    intent.putExtra("id", adBean.getAdpicId());
                    intent.putExtra("ztTitle", adBean.getAdsharetitle());
                    intent.setClass(context, SpecialSubjectActivity.class);
                    context.startActivity(intent);
                } else if ("wqfw".equals(adType)) {
                    // This branch ignores the intent built above and starts the screen directly
                    // through the fragment.
                    startActivity(new Intent(context, ServiceForOverseaChineseActivity.class));
                } else if ("spzb".equals(adType)) {
                    intent.putExtra("id", adBean.getAdpicId());
                    // Both live types pass the ad's status as "liveVideoState" next to the id.
                    intent.putExtra("liveVideoState", adBean.getStatus());
                    intent.setClass(context, LiveVideoActivity.class);
                    context.startActivity(intent);
                } else if ("twzb".equals(adType)) {
                    intent.putExtra("id", adBean.getAdpicId());
                    intent.putExtra("liveVideoState", adBean.getStatus());
                    intent.setClass(context, GraphicLiveActivity.class);
                    context.startActivity(intent);
                } else if ("hd".equals(adType)) {
                    intent.setClass(context, MeetingInfoDetailActivity.class);
                    // For this type the ad id is sent under "siteId" rather than "id".
                    intent.putExtra("siteId", adBean.getAdpicId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // First load of the home data, with the same parsing and banner setup as the refresh
        // listener. There is no refresh animation to end here.
        RetrofitFactory.getInstance().getHomeData(new RequestCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                HomeCarouseBean bean = (HomeCarouseBean) data.get("carouse");
                List<Detail> list = (List<Detail>) data.get("list");
                mBanner.isAutoLoop(StringUtils.isTrue(bean.getIsCarouselAd()));
                mBanner.setLoopTime(bean.getAdTimePeriod() * 1000);
                mBannerAdapter.setDatas(bean.getAdList());
                mBanner.setIndicator(new RectangleIndicator(context))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setIndicatorNormalColor(Color.parseColor("#ffffff"))
                        .setIndicatorSelectedColor(Color.parseColor("#666666"))
                        .setIndicatorRadius(BannerUtils.dp2px(2))
                        .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerUtils.dp2px(22), BannerUtils.dp2px(30)))
                        .setIndicatorWidth(BannerUtils.dp2px(8), BannerUtils.dp2px(8))
                        .setIndicatorSpace(BannerUtils.dp2px(4));
                if (list.size() > 5) {
                    list = list.subList(0, 5);
                }
                detailList.clear();
                detailList.addAll(list);
                mRecycleView.setAdapter(new NewsListAdapter(list,MainFragment.this));
            }

            // Errors on the first load are ignored, so the banner and list stay empty until a
            // refresh succeeds.
            @Override
            public void onError(String errMsg) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets a transparent status bar with dark icons; titleBar(mLlToolBar) lets ImmersionBar
        // keep the toolbar clear of the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(mLlToolBar)
                .init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the status-bar setup is applied
        // again here whenever the fragment becomes visible.
        if (!hidden) {
            ImmersionBar.with(this).transparentStatusBar()
                    .statusBarDarkFont(true)
                    .titleBar(mLlToolBar)
                    .init();
        }
    }

    @Override
    public void onClick(View v) {
        // Each id handled below was given this listener in initListener; a view without a matching
        // id does nothing.
        int id = v.getId();
        Intent intent;
        if (id == R.id.iv_menu1) {
            // 侨务服务
            startActivity(new Intent(context, ServiceForOverseaChineseActivity.class));
        } else if (id == R.id.iv_menu2) {
            // 会议与专题
            startActivity(new Intent(context, MeetingAndTopicActivity.class));
        } else if (id == R.id.iv_menu3) {
            // 丝路商界
            SilkAndBusinessActivity.startActivity(context, false);

        } else if (id == R.id.iv_menu4) {
            // 文化教育
            startActivity(new Intent(context, CultureAndEducationActivity.class));
        } else if (id == R.id.iv_message_box) {
            // 信箱
            if (!App.isLogin()) {
                // The mailbox and contribution entries both need a signed-in user and open the
                // login screen instead when App.isLogin() is false.
                LoginActivity.start(context);
            } else {
                startActivity(new Intent(context, AskQuestionActivity.class));
            }
        } else if (id == R.id.iv_contributes_online) {
            // 我要投稿
            if (!App.isLogin()) {
                LoginActivity.start(context);
            } else {
                // The editor is started from the host activity with
                // EditNewsActivity.NEWS_PUBLISH_CODE, so its result goes to the activity, not to
                // this fragment.
                EditNewsActivity.startActivity(getActivity(), EditNewsActivity.NEWS_PUBLISH_CODE);
            }
        } else if (id == R.id.iv_contact) {
            // 政企对接
            intent = new Intent(context, WebActivity.class);
            // These shortcuts open WebActivity with a fixed title and a fixed page URL.
            intent.putExtra("title", "政企对接");
            intent.putExtra("url", "https://act.portal-one.example/act/zhengqiduijie");
            startActivity(intent);
        } else if (id == R.id.iv_download_book) {
            // 下载书籍
            startActivity(new Intent(context, DownloadBookActivity.class));
        } else if (id == R.id.iv_embassy) {
            // Opens the list of institutions abroad.
            startActivity(new Intent(context, AbroadInstitutionActivity.class));
        } else if (id == R.id.iv_department) {
            intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", "地方侨务部门");
            intent.putExtra("url", "http://www.portal-two.example/part/3/527.html");
            startActivity(intent);
        } else if (id == R.id.ll_more_news) {
            // The "more news" row opens the full news list.
            startActivity(new Intent(context, NewsActivity.class));
        } else if (id == R.id.ll_search) {
           startActivity(new Intent(context,SearchMoreActivity.class));
        } else if (id == R.id.icon_more) {
            // The more-icon opens a small popup built from dialog_home_action; it closes on an
            // outside touch and uses a transparent background drawable.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_home_action, null);
            PopupWindow popupWindow = new PopupWindow(context);
            popupWindow.setContentView(layout);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setWidth(WRAP_CONTENT);
            popupWindow.setHeight(WRAP_CONTENT);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.popup_window_transparent));

            int[] location = new int[2];
            // Window coordinates of the icon are used so that the popup, placed with NO_GRAVITY,
            // lines up with it on screen.
            mIconMore.getLocationInWindow(location); //获取在当前窗口内的绝对坐标

            // The popup opens 5dp below the icon. Example: an icon at window y 80 with height 48
            // puts the popup's top at 80 + 48 + 5dp in pixels.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight() + UIUtil.dip2px(context, 5));
            // Tapping anywhere in the popup closes it, then opens the QR scanner with request code
            // 12 if camera permission is granted. Otherwise it only asks for the permission, so
            // the user has to tap again after granting it.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (PermissionUtils.checkPermission(getActivity(), false, PermissionUtils.PermissionEnum.相机)) {
                        startActivityForResult(new Intent(context,CaptureActivity.class), 12);
                    } else {
                        PermissionUtils.requestOnePermission(context, PermissionUtils.PermissionEnum.相机, null);
                    }
                }
            });
        }
    }

    /**
     * Shows the same scan popup at caller-given coordinates instead of under the icon: no
     * background, focusable, and moved 10 pixels left of locationX, with the same tap behaviour as
     * the icon popup.
     */
    public void showAddPopupWindow(int locationX, int locationY) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_home_action, null);
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setWidth(WRAP_CONTENT);
        popupWindow.setHeight(WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        // Placed relative to the fragment's root view, with LEFT | TOP gravity, so the coordinates
        // are counted from the top-left corner.
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, locationX - 10, locationY);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (PermissionUtils.checkPermission(getActivity(), false, PermissionUtils.PermissionEnum.相机)) {
                    startActivityForResult(new Intent(context,CaptureActivity.class), 12);
                } else {
                    PermissionUtils.requestOnePermission(context, PermissionUtils.PermissionEnum.相机, null);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return is handled; the scanned text is read from the "result" extra and
        // handed to QrcodeImgFragment.parseQrImg together with this fragment's fragment manager.
        if (resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            QrcodeImgFragment.parseQrImg(context, getFragmentManager(), result);
        }
    }

    public void refresh() {
        // autoRefresh plays the pull animation and fires the OnRefreshListener set in
        // initListener, so the home data is fetched again exactly as for a manual pull.
        mRefreshLayout.autoRefresh();
    }
}
