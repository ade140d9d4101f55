/*
 * Shows a map of the user's position above a list of nearby places, grouped by category tabs in a
 * paged grid. Categories come first from a saved JSON copy in shared preferences and then from the
 * server, which replaces the copy. A tap on a category searches either the Baidu map search
 * through BaiduMapFrame or a server search, depending on the category's source. Both searches end
 * in the same result listener, which handles paging, the list and the map overlay. No search runs
 * until the first location fix arrives.
 */
package com.bribevan.qiaob.baidu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.NetWorkUtil;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AllPoiActivity;
import com.bribevan.qiaob.activity.ShopInfoActivity;
import com.bribevan.qiaob.adapter.GridPagerAdapter;
import com.bribevan.qiaob.adapter.PoiResultAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.GridPagerBean;
import com.bribevan.qiaob.entity.NearCategoryBean;
import com.bribevan.qiaob.entity.PoiTypeEnum;
import com.bribevan.qiaob.entity.PoiSearchBean;
import com.bribevan.qiaob.network.GetNearCategoriesNetWork;
import com.bribevan.qiaob.network.SearchNearCategoryNetWork;
import com.bribevan.qiaob.response.NearCategoryResponse;
import com.bribevan.qiaob.response.PoiSearchResponse;
import com.bribevan.qiaob.widget.MyBottomSheetDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the Observer for both network requests; update tells them apart by the Observable's
 * class.
 */
public class NearLoactionActivity extends BaseFragmentActivity implements Observer {
    private PullToRefreshListView lvLocationItem;
    private TextView tvCurrentLoc, tvChangeRadius, tvFrom;
    private ViewPager vpCategoryList;
    private BaiduMapFrame baiduMapFrame;
    private ImageView ivNoLoc;
    private ImageView topHeader;

    private View headView;
    private RadioGroup rgCategoryListStrip;//viewPager辅助滑标
    private PoiResultAdapter poiResultAdapter;
    private ArrayList<PoiInfo> poiInfoList = new ArrayList<>();//附近信息
    /**
     * One GridPagerBean per ViewPager page, each holding at most PAGE_SIZE categories; parseList
     * rebuilds it.
     */
    private CopyOnWriteArrayList<GridPagerBean<NearCategoryBean>> categoryBeanList = new CopyOnWriteArrayList<>();
    private GridPagerAdapter<NearCategoryBean> gridPagerAdapter;
    private GetNearCategoriesNetWork getNearCategoriesNetWork;
    /**
     * Last category list seen, kept so a later download can be compared with it by isListSame.
     */
    private List<NearCategoryBean> oldCategoryList = new ArrayList<>();
    /**
     * Starts true, so the first resume that finds cached categories builds the adapter; after that
     * it is set only when a download differs from the list already shown.
     */
    private boolean categoryListChange = true;
    /**
     * Index of the next result page to request; 0 after a new search, 1000 once a short page shows
     * that no more results exist.
     */
    private int page = 0;
    /**
     * Search radius in meters for map-sourced categories, chosen in the bottom sheet.
     */
    private int distance = 500;
    private NearCategoryBean currentCategory;
    private MyBottomSheetDialog bottomSheetDialog;
    private SearchNearCategoryNetWork searchNearCategoryNetWork;

    /**
     * Set once by the first-location callback; until then onClickItem shows the no-location hint
     * instead of searching.
     */
    private boolean locSuccess = false;//位置获取是否成功

    private final int LINE_NUM = 2;//viewpager的一页中行数
    private final int LINE_SIZE = 5;//viewpager的一行中个数
    //viewpager每页的个数
    private final int PAGE_SIZE = LINE_NUM * LINE_SIZE;

    @Override
    public void initVariables() {

    }

    /**
     * Builds the list with its header (radius label, category pager, strip dots and map) and wires
     * every listener. Cached categories are only split into pages here; the adapter is built in
     * resume.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_near_loaction);

        //listview
        lvLocationItem = (PullToRefreshListView) findViewById(R.id.lv_location_item);
        // Only pull-up is enabled, and it loads the next page of results.
        lvLocationItem.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvLocationItem.setOnRefreshListener(onRefreshListener);
        //顶部
        findViewById(R.id.iv_back_button).setOnClickListener(onClickListener);
        ivNoLoc = (ImageView) findViewById(R.id.iv_no_loc);
        //添加头文件
        topHeader = (ImageView) findViewById(R.id.top_header);
        topHeader.setImageResource(R.drawable.blue_daohang);
        findViewById(R.id.tvNear).setOnClickListener(onClickListener);
        // The header is inflated without a parent because addHeaderView attaches it to the list
        // below.
        headView = LayoutInflater.from(this).inflate(R.layout.header_near, null);
        tvCurrentLoc = (TextView) headView.findViewById(R.id.tv_current_loc);
        tvChangeRadius = (TextView) headView.findViewById(R.id.tv_change_radius);
        tvChangeRadius.setOnClickListener(onClickListener);
        tvFrom = (TextView) headView.findViewById(R.id.tv_from);
        rgCategoryListStrip = (RadioGroup) headView.findViewById(R.id.rg_category_list_strip);
        vpCategoryList = (ViewPager) headView.findViewById(R.id.vp_category_list);
        vpCategoryList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgCategoryListStrip.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The header is added before setAdapter, which is the order ListView needs for header
        // views.
        lvLocationItem.getRefreshableView().addHeaderView(headView);
        poiResultAdapter = new PoiResultAdapter(this, poiInfoList);
        lvLocationItem.setAdapter(poiResultAdapter);
        lvLocationItem.setOnItemClickListener(onItemClickListener);
        lvLocationItem.getRefreshableView().setOnScrollListener(onScrollListener);
        //地图
        MapView mMapView = (MapView) headView.findViewById(R.id.mapView);
        baiduMapFrame = new BaiduMapFrame(this, mMapView, true);
        baiduMapFrame.setOnMapClickListener(onMapClickListener);
        baiduMapFrame.setOnFirstLocListener(onFirstLocListener);
        baiduMapFrame.setOnGetPoiResultListener(onGetPoiResultListener);
        // Map gestures are turned off because the map scrolls inside the list header; a tap on the
        // map opens the full result list instead.
        baiduMapFrame.closeAllGesture();
        baiduMapFrame.setSelfPoint();
        // Shows the no-location image when permission is missing; resume hides it again once
        // permission is granted.
        if (!PermissionUtils.allowLocation(this, false)) {
            ivNoLoc.setVisibility(View.VISIBLE);
        }

        // Parses the saved category JSON so the grid can show before the download finishes; an
        // empty or missing value leaves the grid empty.
        String listString = SharedPreferencesUtils.getInstance().getData("near_category_key");
        if (!TextUtils.isEmpty(listString)) {
            List<NearCategoryBean> lists = JSON.parseArray(listString, NearCategoryBean.class);
            parseList(lists);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        baiduMapFrame.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        baiduMapFrame.onDestroy();
    }

    /**
     * Called on every onResume. Resumes the map, rebuilds the grid if the categories changed while
     * the screen was away, and otherwise searches the first category again when the adapter
     * reports isTooFar. It then downloads the categories again when a network is present.
     */
    private void resume() {
        baiduMapFrame.onResume();
        if (PermissionUtils.allowLocation(this, true)) {
            ivNoLoc.setVisibility(View.GONE);
        }
        if (categoryBeanList.size() != 0) {
            if (categoryListChange) {
                categoryListChange = false;
                adapterRefresh();
            } else {
                // Only reached when the grid was already built and no change is pending.
                if (poiResultAdapter.isTooFar()) {
                    onClickItem(categoryBeanList.get(0).list.get(0));
                }
            }
        }
        if (NetWorkUtil.checkNetwork(this)) {
            refreshAllDate();
        }
    }

    /**
     * The request object is created and registered once, then reused on each resume.
     */
    private void refreshAllDate() {
        if (getNearCategoriesNetWork == null) {
            getNearCategoriesNetWork = new GetNearCategoriesNetWork(this);
            getNearCategoriesNetWork.addObserver(this);
        }
        getNearCategoriesNetWork.requestNetWork();
    }

    /**
     * The category response is ignored when it is null or empty, so the current grid stays. Server
     * search results are turned into PoiInfo items and passed to onGetPoiResult, so both search
     * sources share the same paging and display.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GetNearCategoriesNetWork) {
            NearCategoryResponse nearCategoryResponse = (NearCategoryResponse) data;
            if (nearCategoryResponse != null && nearCategoryResponse.contentList != null && nearCategoryResponse.contentList.size() != 0) {
                refreshCategoriesView(nearCategoryResponse.contentList);
            }
        } else if (observable instanceof SearchNearCategoryNetWork) {
            PoiSearchResponse poiSearchResponse = (PoiSearchResponse) data;
            if (poiSearchResponse != null && poiSearchResponse.contentList != null) {
                List<PoiInfo> poiInfoList = new ArrayList<>();
                for (PoiSearchBean poiSearchBean : poiSearchResponse.contentList) {
                    // initPoi is called on each bean before it is handed on as a PoiInfo.
                    poiSearchBean.initPoi();
                    poiInfoList.add(poiSearchBean);
                }
                onGetPoiResultListener.onGetPoiResult(poiInfoList);
            }
        }
    }

    /**
     * 判断两个列表数据是否相同  保持两个列表不变
     */
    private <T> boolean isListSame(List<T> oldList, List<T> newList) {
        // Compares the two lists as sets in both directions using equals, then puts both lists
        // back as they were. Example: old [A,B] and new [B,A] gives true; old [A,B] and new [A]
        // gives false at the first check. Duplicates are not counted, so [A,A] and [A] count as
        // the same.
        boolean isListSame = true;
        ArrayList<T> returnList = new ArrayList<>(newList);
        ArrayList<T> cacheList = new ArrayList<>(oldList);
        // Anything left in oldList after this is missing from newList.
        oldList.removeAll(newList);
        if (!oldList.isEmpty()) {
            isListSame = false;
        }
        // oldList is restored from its copy before any return, because the caller keeps using it.
        oldList.clear();
        oldList.addAll(cacheList);
        // The reverse check only runs while the lists still match.
        if (isListSame) {
            newList.removeAll(cacheList);
            if (!newList.isEmpty()) {
                isListSame = false;
            }
            newList.clear();
            newList.addAll(returnList);
        }
        return isListSame;
    }


    /**
     * 刷新viewpager的数据
     */
    private void refreshCategoriesView(List<NearCategoryBean> contentList) {
        // An empty grid means nothing is on screen yet, so the new list is shown at once rather
        // than waiting for the next resume.
        boolean needRefresh = categoryBeanList.size() == 0;
        //已有数据时，数据有变则在下次resume时刷新
        categoryListChange = !needRefresh && !isListSame(oldCategoryList, contentList);
        // Keeps the list reference itself, not a copy, for the next comparison.
        oldCategoryList = contentList;
        // Saves the download so the next launch can show it before the network answers.
        SharedPreferencesUtils.getInstance().saveData("near_category_key", JSON.toJSONString(contentList)).apply();
        parseList(contentList);
        if (needRefresh) {//首次拿到数据时直接刷新adapter
            adapterRefresh();
        }
    }

    /**
     * Splits the flat category list into pages of PAGE_SIZE, LINE_SIZE columns by LINE_NUM rows.
     * Example: 23 categories gives ceil(2.3) = 3 pages holding items 0–9, 10–19 and 20–22. An
     * empty list gives no pages.
     */
    private void parseList(List<NearCategoryBean> contentList) {
        CopyOnWriteArrayList<NearCategoryBean> list;
        categoryBeanList.clear();
        int pageNum = (int) Math.ceil(contentList.size() * 1.0 / PAGE_SIZE);//页数
        for (int i = 0; i < pageNum; i++) {
            list = new CopyOnWriteArrayList<>();
            // The end index is capped at the list size so the last, shorter page does not go out
            // of range.
            list.addAll(contentList.subList(i * PAGE_SIZE, (i * PAGE_SIZE + PAGE_SIZE) > contentList.size() ? contentList.size() : (i * PAGE_SIZE + PAGE_SIZE)));
            categoryBeanList.add(new GridPagerBean<>(list, R.layout.item_near_category, LINE_SIZE, LINE_NUM));
        }
    }

    private void adapterRefresh() {
        // Marks the first category of the first page as selected before the adapter is built, so
        // the grid shows it checked.
        if (categoryBeanList.size() != 0 && categoryBeanList.get(0).list.size() != 0) {
            categoryBeanList.get(0).list.get(0).checked = true;
        }
        gridPagerAdapter = new GridPagerAdapter<>(this, categoryBeanList, NearCategoryBean.class);
        gridPagerAdapter.setOnItemClickListener(onGridClickListener);
        vpCategoryList.setAdapter(gridPagerAdapter);
        // If the location is already known, searches the first category right away; otherwise
        // onGetFirstLoc does this later.
        if (locSuccess) {
            onClickItem(categoryBeanList.get(0).list.get(0));
        }
        /* 辅助滑标 */
        rgCategoryListStrip.removeAllViews();
        // Adds one strip dot per page, and only when there is more than one page. The ViewPager
        // page listener checks the dot at the same index.
        int pageNum = categoryBeanList.size();
        if (pageNum > 1) {
            while (pageNum-- > 0) {
                LayoutInflater.from(this).inflate(R.layout.view_strip_point, rgCategoryListStrip, true);
            }
            ((RadioButton) rgCategoryListStrip.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * 搜索当前分类的附近信息
     */
    private void doSearch() {
        // Nothing is searched until a category has been chosen in onClickItem.
        if (currentCategory == null) {
            return;
        }
        // A source of "0" means the Baidu map search with the radius, title and page; any other
        // source uses the server search with the category code.
        if ("0".equals(currentCategory.source)) {
            if (PermissionUtils.allowLocation(this, false)) {
                baiduMapFrame.doSearch(distance, currentCategory.title, page);
            } else {
                if (ivNoLoc.getVisibility() != View.VISIBLE) {
                    tvCurrentLoc.setText(getString(R.string.no_loc));
                    ToastUtil.showToast(this, getString(R.string.no_loc));
                }
            }
        } else {
            // Without a network, the pull-up spinner is stopped here because no result callback
            // will arrive to stop it.
            if (NetWorkUtil.isNetWorkOK(this)) {
                // The server request is created once and then reused with new parameters for later
                // categories and pages.
                if (searchNearCategoryNetWork == null) {
                    searchNearCategoryNetWork = new SearchNearCategoryNetWork(this, currentCategory.code, page + "");
                    searchNearCategoryNetWork.addObserver(this);
                } else {
                    searchNearCategoryNetWork.setParams(currentCategory.code, page + "");
                }
                searchNearCategoryNetWork.requestNetWork();
            } else {
                Toast.makeText(this, getString(R.string.near_search_net_error), Toast.LENGTH_SHORT).show();
                stopRefresh();
            }
        }
    }

    /**
     * 点击了某个menu
     */
    private void onClickItem(NearCategoryBean nearCategoryBean) {
        // Restarts paging at 0 for the new category. The radius button shows only when the
        // category's displayRange is "1".
        if (locSuccess) {
            page = 0;
            currentCategory = nearCategoryBean;
            doSearch();
            if ("1".equals(currentCategory.displayRange)) {
                tvChangeRadius.setVisibility(View.VISIBLE);
            } else {
                tvChangeRadius.setVisibility(View.INVISIBLE);
            }
        } else {//没拿到当前坐标
            if (ivNoLoc.getVisibility() != View.VISIBLE) {
                tvCurrentLoc.setText(getString(R.string.no_loc));
                ToastUtil.showToast(this, getString(R.string.no_loc));
            }
        }
    }

    // 各种点击事件的相应处理
    private GridPagerAdapter.OnItemClickListener onGridClickListener = new GridPagerAdapter.OnItemClickListener() {
        @Override
        public void onClick(Object object) {
            onClickItem((NearCategoryBean) object);
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The first two list positions are not results (the header sits among them), so result
            // index = position − 2. For example, position 2 opens poiInfoList[0].
            if (currentCategory != null && position >= 2 && poiInfoList.size() > position - 2) {
                ShopInfoActivity.start(NearLoactionActivity.this, poiInfoList.get(position - 2), poiType());
            }
        }
    };

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        private int oldFirst = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Acts only when the first visible row changes. The map stays resumed while row 0 or
            // 1, the header area, is on screen, and is paused once it scrolls away.
            if (oldFirst != firstVisibleItem) {
                oldFirst = firstVisibleItem;
                if (firstVisibleItem == 0 || firstVisibleItem == 1) {
                    baiduMapFrame.onResume();
                } else {
                    baiduMapFrame.onPause();
                }
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_change_radius) {
                showBottomSheet();
            } else if (v.getId() == R.id.tvNear) {
                onNearClick();
            } else if (v.getId() == R.id.iv_back_button) {
                finish();
            }
        }
    };

    private BaiduMap.OnMapClickListener onMapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            if (currentCategory != null) {
                // The whole current result list is passed on together with the category's type.
                AllPoiActivity.start(NearLoactionActivity.this, poiInfoList, poiType());
            }
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }
    };

    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A page value of 1000 means the last page was already loaded, so the pull only stops
            // the spinner.
            if (page != 1000) {
                doSearch();
            } else {
                stopRefresh();
            }
        }
    };

    private BaiduMapFrame.OnGetPoiResultListener onGetPoiResultListener = new BaiduMapFrame.OnGetPoiResultListener() {
        @Override
        public synchronized void onGetPoiResult(List<PoiInfo> list) {
            stopRefresh();
            tvCurrentLoc.setText(Locator.getInstantAddress() + " 附近的搜索结果");
            tvFrom.setText("0".equals(currentCategory.source) ? R.string.near_search_result_baidu : R.string.near_search_result_qb);
            if (list.size() == 0 && this != null) {
                ToastUtil.showToast(NearLoactionActivity.this, "暂无搜索结果");
            }
            if (page == 0) {
                poiInfoList.clear();
                initFirstPageHint(lvLocationItem);
            }
            // Example: if PAGE_SIZE were 10, a page of 7 results ends paging, while a page of 10
            // moves page from 0 to 1.
            if (list.size() == 0 || list.size() < BaiduMapFrame.PAGE_SIZE) {
                page = 1000;
                initLastPageHint(lvLocationItem);
            } else {
                page++;
            }

            // New results are appended, so later pages add to the earlier ones in both the list
            // and the overlay.
            poiInfoList.addAll(list);
            poiResultAdapter.setPoiType(poiType());
            poiResultAdapter.notifyDataSetChanged();
            PoiResult poiResult = new PoiResult();
            poiResult.setPoiInfo(poiInfoList);
            baiduMapFrame.setOverlay(poiResult, false);
            // Centers the map on the app's stored coordinates. It zooms to 10000 for the category
            // titled 使领馆 or any server-sourced category, and to the chosen radius otherwise.
            baiduMapFrame.locPoint(new LatLng(App.latitude, App.longitude), (currentCategory.title.equals("使领馆") || "1".equals(currentCategory.source)) ? 10000 : distance);
        }

        @Override
        public void onNoResultFound() {
            onPoiSearchError();
            stopRefresh();
        }

        @Override
        public void onPoiSearchError() {
            // Clears the list and overlay only for a first-page failure; a failed later page keeps
            // what is already loaded.
            if (page == 0) {
                poiInfoList.clear();
                poiResultAdapter.notifyDataSetChanged();
                PoiResult poiResult = new PoiResult();
                poiResult.setPoiInfo(poiInfoList);
                baiduMapFrame.setOverlay(poiResult, false);
            }
        }
    };

    private BaiduMapFrame.OnFirstLocListener onFirstLocListener = new BaiduMapFrame.OnFirstLocListener() {
        @Override
        public void onGetFirstLoc() {
            // Runs on the UI thread because it sets locSuccess and touches views that onClickItem
            // reads and changes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    locSuccess = true;
                    // Searches the first category only when location permission is held and
                    // categories are already loaded; otherwise adapterRefresh does this later.
                    if (PermissionUtils.allowLocation(NearLoactionActivity.this, false) && categoryBeanList.size() != 0) {
                        onClickItem(categoryBeanList.get(0).list.get(0));
                    }
                }
            });
        }
    };

    /** The place type named like the current category; 全部 (no icon) for the server's own categories. */
    private PoiTypeEnum poiType() {
        // Matches an enum constant's name to the category title; callers check that
        // currentCategory is not null first.
        for (PoiTypeEnum poiTypeEnum : PoiTypeEnum.values()) if (poiTypeEnum.name().equals(currentCategory.title)) return poiTypeEnum;
        return PoiTypeEnum.全部;
    }

    private void stopRefresh() {
        finishLoadingAnim(lvLocationItem);
    }

    private void showBottomSheet() {
        // The dialog and its listener are built once, on first use, and shown again on later taps.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new MyBottomSheetDialog(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_choice_radius, null);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    // Each radius button sets distance in meters; Cancel returns after dismissing,
                    // without changing the radius or searching.
                    switch (v.getId()) {
                        case R.id.tv_radius_500:
                            distance = 500;
                            break;
                        case R.id.tv_radius_1:
                            distance = 1000;
                            break;
                        case R.id.tv_radius_3:
                            distance = 3000;
                            break;
                        case R.id.tv_radius_5:
                            distance = 5000;
                            break;
                        case R.id.tv_cancel:
                            return;
                    }
                    tvChangeRadius.setText(distance + "米内" + "[更改]");
                    // A new radius restarts the current category from the first page.
                    page = 0;
                    doSearch();
                }
            };
            dialogView.findViewById(R.id.tv_radius_500).setOnClickListener(onClickListener);
            dialogView.findViewById(R.id.tv_radius_1).setOnClickListener(onClickListener);
            dialogView.findViewById(R.id.tv_radius_3).setOnClickListener(onClickListener);
            dialogView.findViewById(R.id.tv_radius_5).setOnClickListener(onClickListener);
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);
            bottomSheetDialog.setContentView(dialogView);
        }
        bottomSheetDialog.show();
    }

    private int num = 0;

    public void onNearClick() {
        // Counts taps on the near button. Only every eighth tap shows the coordinates dialog, and
        // then the count resets to 0.
        num++;
        if (num != 8) {
            return;
        } else {
            num = 0;
        }
        new AlertDialog.Builder(this)
                .setTitle("当前坐标")
                .setMessage("经度: " + App.longitude
                        + "\n"
                        + "纬度: "
                        + App.latitude)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).create().show();
    }

    /**
     * Starts this screen with no extras, so it depends only on the stored location and categories.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NearLoactionActivity.class);
        context.startActivity(intent);
    }
}
