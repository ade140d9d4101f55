/*
 * Shows one overseas-Chinese hometown column: a title, a banner image, four category buttons and a
 * paged news list with pull-up loading. loadData sends two POSTs through initData, tagged 1 for
 * the banner and 2 for the news page, and their replies may come back in either order. oneSuccess
 * is the shared flag that delays setAdapter until the second of the two replies is handled, so the
 * header views added by initBanner are in place before the adapter is attached. page and
 * isLastPage carry paging state between initAdapterData and onPullUpToRefresh. Taps on either copy
 * of the category buttons open ChineseHomeNewsActivity.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ChannelListAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.bribevan.qiaob.entity.RelateNews;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 华人华侨->页面
 */
public class ChineseHomeActivity extends BaseLoadActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Endpoint for the paged news list; initData tags these requests as type 2.
     */
    private final String QIAOX_NEWS_URL = "http://news.example/api/qxlist.do";
    /**
     * Endpoint for the column banner logo; initData tags these requests as type 1.
     */
    private final String QIAOX_BANNER_URL = "http://news.example/api/qx/getqx";
    /**
     * BANNER_ACTION goes with QIAOX_BANNER_URL and NEWS_ACTION with QIAOX_NEWS_URL when building
     * ParamsEntity.
     */
    private final String BANNER_ACTION = "getqx";
    private final String NEWS_ACTION = "getqxnews";


    private PullToRefreshListView pullToRefreshListView;

    /**
     * Column code taken from the launching intent's preColumn extra; it is sent as code for the
     * banner and as localColumn for the news list.
     */
    private String BANNER_CODE = "";

    /**
     * page is the next page to request. It starts at 1, and initAdapterData sets it to the
     * server's returned page plus one; each request asks for 24 items.
     */
    private int page = 1, pageSize = 24;

    /**
     * Every fetched page is appended here and the list is never cleared; onItemClick indexes it by
     * list position minus the header count.
     */
    private List<RelateNews> extendNewsList = new ArrayList<RelateNews>();

    /**
     * In-list header views, each created at most once by initBanner; the null checks there keep
     * repeated loads from adding duplicate headers.
     */
    private View headButtonView, headBannerView;
    private ChannelListAdapter channelListAdapter = null;

    private TextView qxName;
    /**
     * Separate, pinned copy of the category buttons from the activity layout, shown by onScroll
     * only after the list has scrolled down.
     */
    private View buttonLayout;

    private String localColumn = "";
    private String qxNameStr;
    /**
     * Set by whichever of the banner or news reply is handled first; the handler of the second
     * reply sees it true and attaches the adapter.
     */
    private boolean oneSuccess = false;
    /**
     * Taken from the reply's islastpage; once true, pull-up sends no more requests.
     */
    private boolean isLastPage = false;

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        localColumn = intent.getStringExtra("preColumn");
        BANNER_CODE = localColumn;
        qxNameStr = intent.getStringExtra("qxName");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chinese_home);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_channel_listView);
        // Only pull-up is enabled, which triggers onPullUpToRefresh; onPullDownToRefresh is left
        // empty.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnScrollListener(this);
        // The adapter is created here but attached only later, from onBannerHandled or
        // initAdapterData.
        channelListAdapter = new ChannelListAdapter(extendNewsList, this);

        qxName = (TextView) findViewById(R.id.qxName);
        qxName.setText(qxNameStr);
        buttonLayout = findViewById(R.id.qx_button);
        buttonLayout.findViewById(R.id.shehuiminsheng).setOnClickListener(this);
        buttonLayout.findViewById(R.id.jingjikeji).setOnClickListener(this);
        buttonLayout.findViewById(R.id.wenhuajiaoyu).setOnClickListener(this);
        buttonLayout.findViewById(R.id.minsulvy).setOnClickListener(this);
        findViewById(R.id.backButton).setOnClickListener(this);
        pullToRefreshListView.setOnItemClickListener(this);

        mViewContainer = findViewById(R.id.viewContainer);
        initLoadView(mViewContainer); // 初始化动画加载界面
        initLoadingAnim();// 初始化旋转样式
        initPostDelay(); // 设置延时
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {
        // preColumn is the literal string "null" here, not a null reference; the region code goes
        // in localColumn.
        ParamsEntity infoParamsEntity = new ParamsEntity.Builder(NEWS_ACTION).preColumn("null").localColumn(BANNER_CODE)
                .page(String.valueOf(page)).pageSize(String.valueOf(pageSize)).builder();
        RequestParams infoParams = ParamsUtils.initParams(infoParamsEntity);
        // Both requests are sent at once and either callback may run first, which is why
        // oneSuccess coordinates them.
        initData(infoParams, QIAOX_NEWS_URL, 2);

        ParamsEntity bannerParamsEntity = new ParamsEntity.Builder(BANNER_ACTION).code(BANNER_CODE).builder();
        RequestParams bannerParams = ParamsUtils.initParams(bannerParamsEntity);
        initData(bannerParams, QIAOX_BANNER_URL, 1);
    }

    private void initData(RequestParams params, String url, final int type) {
        Httputils.HttpPost(params, url, new Httputils.CallBack() {

            @Override
            public void onSuccess(JSONObject object) {
                // The loading animation and its timeout task end on any non-null reply, whatever
                // its status.
                if (object != null) {
                    finishLoadingAnim();
                    cancelTimeTask();
                }
                if (object == null || TextUtils.isEmpty(object.toJSONString())) {
                    ToastUtil.showToast(ChineseHomeActivity.this, "网络连接异常！");
                    // A failed banner reply still counts as handled, so the adapter can be
                    // attached once the news arrives; a failed news reply does not set oneSuccess.
                    if (type == 1) {
                        onBannerHandled();
                    }
                } else {
                    String states = object.getString("status");
                    // Any status other than the exact string success is an error, and the server's
                    // msg is shown.
                    if (!"success".equals(states)) {
                        ToastUtil.showToast(ChineseHomeActivity.this, object.getString("msg"));
                        if (type == 1) {
                            onBannerHandled();
                        }
                    } else {
                        switch (type) {
                            case 1:
                                initBanner(object);
                                break;
                            case 2:
                                initAdapterData(object);
                                break;
                        }
                        // The refresh spinner is stopped one second later, for both request types.
                        pullToRefreshListView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                pullToRefreshListView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onFailure(String content) {
                // A banner network failure also counts as handled, as in onSuccess.
                if (type == 1) {
                    onBannerHandled();
                }
                pullToRefreshListView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 设置Banner
     */
    private void initBanner(JSONObject object) {
        // content holds a JSON string that is parsed a second time. Without a columnLogo key
        // neither header is added, but the banner still counts as handled below.
        if (object.containsKey("content")) {
            com.alibaba.fastjson.JSONObject tempObj = com.alibaba.fastjson.JSON.parseObject(object.getString("content"));
            if (tempObj.containsKey("columnLogo")) {
                String imgurl = tempObj.getString("columnLogo");
                // The image header is added only when the logo URL is non-empty.
                if (!TextUtils.isEmpty(imgurl) && headBannerView == null) {
                    headBannerView = new ImageView(this);
                    Glide.with(this).load(imgurl).into((ImageView) headBannerView);
                    pullToRefreshListView.getRefreshableView().addHeaderView(headBannerView);
                }
                // The button row is added after the image, so it sits below the banner in the
                // list.
                if (headButtonView == null) {
                    headButtonView = getLayoutInflater().inflate(R.layout.layout_qx_button, null);
                    // These clicks go to onClick, the same handler as the pinned copy of the
                    // buttons.
                    for (int id : new int[]{R.id.shehuiminsheng, R.id.jingjikeji, R.id.wenhuajiaoyu, R.id.minsulvy})
                        headButtonView.findViewById(id).setOnClickListener(this);
                    pullToRefreshListView.getRefreshableView().addHeaderView(headButtonView);
                }
            }
        }
        onBannerHandled();
    }

    /**
     * Called once per banner reply, success or failure. Example: if the news reply came first and
     * set oneSuccess, the adapter is attached here; if the banner comes first, this only sets the
     * flag and initAdapterData attaches it.
     */
    private void onBannerHandled() {
        if (oneSuccess) {
            pullToRefreshListView.setAdapter(channelListAdapter);
        }
        oneSuccess = true;
    }

    /**
     * 设置数据
     */
    private void initAdapterData(JSONObject object) {
        // A reply without contentlist changes nothing, not even oneSuccess.
        if (object.containsKey("contentlist")) {
            String contentList = object.getString("contentlist");
            if (object.containsKey("islastpage")) {
                // Only the text true, in any letter case, gives true; any other value or null
                // gives false.
                isLastPage = Boolean.parseBoolean(object.getString("islastpage"));
            }
            List<RelateNews> tempList = com.alibaba.fastjson.JSON.parseArray(contentList, RelateNews.class);

            // A null or empty page adds nothing and attaches no adapter, but the paging state
            // below is still updated.
            if (tempList != null && tempList.size() > 0) {
                extendNewsList.addAll(tempList);
                if (oneSuccess) {
                    // page still holds the number just requested, so the first page attaches the
                    // adapter and later pages only refresh it.
                    if (page == 1) {
                        pullToRefreshListView.setAdapter(channelListAdapter);
                    } else {
                        channelListAdapter.notifyDataSetChanged();
                    }
                }
            }

            if (isLastPage) {
                // All three footer labels switch to the loaded-all text, so later pulls show that
                // message.
                pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.loaded_all));
                pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loaded_all));
                pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.loaded_all));
            } else {
                // Example: the server answers page 1 with islastpage false, so page becomes 2 and
                // the next pull-up asks for page 2.
                page = object.getInteger("page") + 1;
            }
            oneSuccess = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            finish();
        } else {
            Intent intent = new Intent();
            // Each category button opens ChineseHomeNewsActivity with its own preColumn code and
            // name, and with the current region as localColumn.
            switch (v.getId()) {
                case R.id.shehuiminsheng:
                    intent.putExtra("intentSource", "qx");
                    intent.putExtra("qxName", "社会民生");
                    intent.putExtra("localColumn", localColumn);
                    intent.putExtra("preColumn","qx-shms");
                    intent.setClass(this, ChineseHomeNewsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.jingjikeji:
                    intent.putExtra("intentSource", "qx");
                    intent.putExtra("qxName", "经济科技");
                    intent.putExtra("localColumn", localColumn);
                    intent.putExtra("preColumn","qx-jjkj");
                    intent.setClass(this, ChineseHomeNewsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.wenhuajiaoyu:
                    intent.putExtra("intentSource", "qx");
                    intent.putExtra("qxName", "文化教育");
                    intent.putExtra("localColumn", localColumn);
                    intent.putExtra("preColumn","qx-whjy");
                    intent.setClass(this, ChineseHomeNewsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.minsulvy:
                    intent.putExtra("intentSource", "qx");
                    intent.putExtra("qxName", "民俗旅游");
                    intent.putExtra("preColumn","qx-msly");
                    intent.putExtra("localColumn", localColumn);
                    intent.setClass(this, ChineseHomeNewsActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // On the last page no request is sent; onRefreshComplete is posted so the spinner still
        // ends after this callback returns.
        if (!isLastPage) {
            ParamsEntity infoParamsEntity = new ParamsEntity.Builder(NEWS_ACTION).preColumn("null").localColumn(BANNER_CODE)
                    .page(String.valueOf(page)).pageSize(String.valueOf(pageSize)).builder();
            RequestParams infoParams = ParamsUtils.initParams(infoParamsEntity);

            initData(infoParams, QIAOX_NEWS_URL, 2);
        } else {
            pullToRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When the first visible row index is 2 or more the pinned button bar is shown; at 0 or 1
        // it is hidden.
        if (firstVisibleItem >= 2) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions below the header count are header rows. The first row after them maps to
        // extendNewsList item 0.
        int headerCount = pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
        if (position >= headerCount) {
            ClickEventUtils.onChannelClick(this, extendNewsList.get(position - headerCount));
        }
    }

    @Override
    protected void reloadData() {
        // Sends both requests again with the current page and BANNER_CODE; page and extendNewsList
        // are not reset.
        loadData();
    }
}
