/*
 * Shows places near the device's location: a header holding a map, the current address and a row
 * of place-type buttons sits above a pull-up list of search results. Searches start only after the
 * map frame reports its first location fix; that callback checks the default type button, which
 * fires the type listener. Changing the type or the radius restarts at page 0, while pulling up
 * fetches the next page. Results arrive through onGetPoiResultListener, which appends them to
 * poiInfoList, advances page or marks the end with 1000, and redraws the list and the map overlay.
 * The map is paused while its header scrolls away or the fragment is hidden, and resumed when it
 * returns.
 */
package com.bribevan.qiaob.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.NetWorkUtil;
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
import com.bribevan.qiaob.adapter.PoiResultAdapter;
import com.bribevan.qiaob.baidu.BaiduMapFrame;
import com.bribevan.qiaob.baidu.Locator;
import com.bribevan.qiaob.baidu.PermissionUtils;
import com.bribevan.qiaob.entity.PoiTypeEnum;
import com.bribevan.qiaob.widget.MultiLineRadioGroup;
import com.bribevan.qiaob.widget.MyBottomSheetDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/***
 * 功能：附近
 */
public class NearFragment extends Fragment {

    private PullToRefreshListView lv_location_item;
    private ImageView ivNoLoc;
    private PoiResultAdapter poiResultAdapter;
    private View headView;
    private TextView tvCurrentLoc, tvChangeRadius;
    private RadioButton rbCG;
    /**
     * Shared by the adapter, the map overlay and AllPoiActivity; it holds every page loaded so far
     * for the current type and radius, and is cleared only when a page-0 result or a page-0 error
     * arrives.
     */
    private ArrayList<PoiInfo> poiInfoList = new ArrayList<>();
    private BaiduMapFrame baiduMapFrame;
    /**
     * Index of the next page to request; reset to 0 when the type or radius changes, increased
     * after each full page, and set to 1000 once a short or empty page shows nothing more is left,
     * which stops pull-up searches.
     */
    private int page = 0;//初始化页码
    /**
     * Search radius in metres, changed only from the radius sheet, to 500, 1000, 3000 or 5000.
     */
    private int distance = 500;//默认内搜索范围
    /**
     * Null until the type listener runs; doSearch and the map zoom read it, so searches rely on a
     * type having been chosen first.
     */
    private PoiTypeEnum poiTypeEnum;//当前位置类型

    private MultiLineRadioGroup rgNearItem;
    /**
     * Set only in the first-location callback; until then, type changes just show a no-location
     * toast.
     */
    private boolean locSuccess = false;
    /**
     * ****设置顶部RadioGroup监听器
     * **/
    private MultiLineRadioGroup.OnCheckedChangeListener onCheckedChangeListener = new MultiLineRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(MultiLineRadioGroup group, int checkedId) {
            // Type changes are ignored until a location fix exists, because a search needs the
            // current address.
            if (locSuccess == true) {
                page = 0;
                poiTypeEnum = PoiTypeEnum.getPoiTypeById(checkedId);
                poiResultAdapter.setPoiType(poiTypeEnum);
                doSearch();
                if (checkedId == R.id.rb_shilingguan) {
                    tvChangeRadius.setVisibility(View.INVISIBLE);
                } else {
                    tvChangeRadius.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showToast(getContext(), getString(R.string.no_loc));
            }
        }
    };

    /**
     * 列表的每一项的点击监听
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracting 2 skips the two rows that precede the results, one of which is headView;
            // with that offset, a tap on list position 2 opens poiInfoList item 0.
            ShopInfoActivity.start(getContext(), poiInfoList.get(position - 2), poiTypeEnum);
        }
    };

    /**
     * listview 滑动监听
     */
    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        private int oldFirst = 0;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Acts only when the first visible row changes, so the map is not paused or resumed on
            // every scroll event. Rows 0 and 1 come before the results and include the header that
            // holds the map; once both have scrolled off, the map is paused.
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
            }
        }
    };
    private BaiduMap.OnMapClickListener onMapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Any tap on the map hands the whole accumulated list and the current type to
            // AllPoiActivity, not just the visible page.
            AllPoiActivity.start(getActivity(), poiInfoList, poiTypeEnum);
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
            // Pull-up fetches the next page unless the end marker 1000 is set; in that case the
            // spinner is simply closed.
            if (page != 1000) {
                doSearch();
            } else {
                stopRefresh();
            }
        }
    };
    private MyBottomSheetDialog bottomSheetDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near, container, false);
        lv_location_item = (PullToRefreshListView) view.findViewById(R.id.lv_location_item);
        // Only pull-from-end is enabled: the list loads more but has no pull-down refresh, so
        // onPullDownToRefresh stays empty.
        lv_location_item.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_location_item.setOnRefreshListener(onRefreshListener);
        ivNoLoc = (ImageView) view.findViewById(R.id.iv_no_loc);
        view.findViewById(R.id.tvNear).setOnClickListener(onClickListener);
        // Inflated without a parent and attached to the list later, in onActivityCreated.
        headView = inflater.inflate(R.layout.header_near, null);
        tvCurrentLoc = (TextView) headView.findViewById(R.id.tv_current_loc);
        rgNearItem = (MultiLineRadioGroup) headView.findViewById(R.id.rg_near_item);
        rgNearItem.setOnCheckedChangeListener(onCheckedChangeListener);
        rbCG = (RadioButton) headView.findViewById(R.id.rb_canguan);
        tvChangeRadius = (TextView) headView.findViewById(R.id.tv_change_radius);
        tvChangeRadius.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is added before setAdapter; older platform versions reject addHeaderView once
        // an adapter is set. Passing false makes the header row unselectable.
        lv_location_item.getRefreshableView().addHeaderView(headView, null, false);
        poiResultAdapter = new PoiResultAdapter(getContext(), poiInfoList);
        lv_location_item.setAdapter(poiResultAdapter);
        lv_location_item.setOnItemClickListener(onItemClickListener);
        lv_location_item.getRefreshableView().setOnScrollListener(onScrollListener);
        MapView mMapView = (MapView) headView.findViewById(R.id.mapView);
        // Wraps the header's MapView; the three listeners registered next bring map taps, the
        // first location fix and search results back into this fragment.
        baiduMapFrame = new BaiduMapFrame(this, mMapView, true);
        baiduMapFrame.setOnMapClickListener(onMapClickListener);
        baiduMapFrame.setOnFirstLocListener(onFirstLocListener);
        baiduMapFrame.setOnGetPoiResultListener(onGetPoiResultListener);
        baiduMapFrame.closeAllGesture();
        baiduMapFrame.setSelfPoint();
        // Shows the no-location image when location permission is missing; refresh hides it again
        // once permission is present.
        if (!PermissionUtils.allowLocation(getActivity(), false)) {
            ivNoLoc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions, such as switching tabs, do not call onPause or onResume, so
        // the map is paused and resumed here as well.
        if (hidden) {
            baiduMapFrame.onPause();
        } else {
            resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the resume work while hidden; onHiddenChanged(false) does it once the fragment is
        // shown.
        if (isVisible()) {
            resume();
        }
    }

    private void resume() {
        // Without a network the map stays paused and no refresh is attempted.
        if (NetWorkUtil.checkNetwork(getContext())) {
            baiduMapFrame.onResume();
            refresh();
        }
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

    private void refresh() {
        if (PermissionUtils.allowLocation(getActivity(), true)) {
            if (ivNoLoc.getVisibility() == View.VISIBLE) {
                ivNoLoc.setVisibility(View.GONE);
            }
            // If the adapter reports that the results are too far away, the search is rerun with
            // the canguan type. Checking an already-checked button raises no change, so in that
            // case the listener is called directly; otherwise checking rbCG fires it.
            if (poiResultAdapter.isTooFar()) {
                if (rgNearItem.getCheckedRadioButtonId() == R.id.rb_canguan) {
                    onCheckedChangeListener.onCheckedChanged(rgNearItem, R.id.rb_canguan);
                } else {
                    rbCG.setChecked(true);
                }
            }
        }
    }

    private void doSearch() {
        // An empty cached address means there is no usable fix: the header says so and no search
        // is sent. The toast appears only when allowLocation passes, so a missing permission gives
        // just the image and the header text.
        if (TextUtils.isEmpty(Locator.getInstantAddress())) {
            tvCurrentLoc.setText(getString(R.string.no_loc));
            if (PermissionUtils.allowLocation(getActivity(), false)) {
                ToastUtil.showToast(getContext(), getString(R.string.no_loc));
            }
        } else {
            // Sends the radius, the type's toString name and the page index; the reply comes back
            // asynchronously through onGetPoiResultListener.
            baiduMapFrame.doSearch(distance, poiTypeEnum.toString(), page);
            tvCurrentLoc.setText(Locator.getInstantAddress() + " 附近的搜索结果");
        }
    }

    private void stopRefresh() {
        // Posted rather than called inline, so completion runs after the current refresh callback
        // has returned.
        lv_location_item.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_location_item.onRefreshComplete();
            }
        }, 1);
    }

    private BaiduMapFrame.OnGetPoiResultListener onGetPoiResultListener = new BaiduMapFrame.OnGetPoiResultListener() {
        @Override
        public synchronized void onGetPoiResult(List<PoiInfo> list) {
            stopRefresh();
            // A page-0 result replaces the list and restores the normal pull labels, which an
            // earlier end of list may have replaced with the loaded-all text.
            if (page == 0) {
                poiInfoList.clear();
                lv_location_item.getLoadingLayoutProxy(false, true).setPullLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_pull_label));
                lv_location_item.getLoadingLayoutProxy(false, true).setRefreshingLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
                lv_location_item.getLoadingLayoutProxy(false, true).setReleaseLabel(App.getInstance().getString(R.string.pull_to_refresh_from_bottom_release_label));
            }
            // The page size decides the next step. If PAGE_SIZE were 10, a reply of 10 items moves
            // page from 0 to 1, while a reply of 7 items or of none sets 1000 and switches the
            // labels to loaded-all.
            if (list.size() == 0) {
                page = 1000;
                lv_location_item.getLoadingLayoutProxy(false, true).setPullLabel(App.getInstance().getString(R.string.loaded_all));
                lv_location_item.getLoadingLayoutProxy(false, true).setRefreshingLabel(App.getInstance().getString(R.string.loaded_all));
                lv_location_item.getLoadingLayoutProxy(false, true).setReleaseLabel(App.getInstance().getString(R.string.loaded_all));
            } else if (list.size() >= BaiduMapFrame.PAGE_SIZE) {
                page++;
            } else {
                page = 1000;
                lv_location_item.getLoadingLayoutProxy(false, true).setPullLabel(App.getInstance().getString(R.string.loaded_all));
                lv_location_item.getLoadingLayoutProxy(false, true).setRefreshingLabel(App.getInstance().getString(R.string.loaded_all));
                lv_location_item.getLoadingLayoutProxy(false, true).setReleaseLabel(App.getInstance().getString(R.string.loaded_all));
            }
            // Appended after the page logic, so an empty reply still counts as a response and sets
            // the end marker.
            poiInfoList.addAll(list);
            poiResultAdapter.notifyDataSetChanged();

            // The overlay is rebuilt from the whole accumulated list, not just this page, so
            // markers from earlier pages stay on the map.
            PoiResult poiResult = new PoiResult();
            poiResult.setPoiInfo(poiInfoList);
            baiduMapFrame.setOverlay(poiResult, false);
            // Centres on the app-wide coordinates and zooms to fit a radius: 10000 for the embassy
            // type, otherwise the chosen distance.
            baiduMapFrame.locPoint(new LatLng(App.latitude, App.longitude), poiTypeEnum == PoiTypeEnum.使领馆 ? 10000 : distance);
        }

        @Override
        public void onNoResultFound() {
            // No-result is handled like an error, then the spinner is closed; onPoiSearchError on
            // its own leaves the spinner open.
            onPoiSearchError();
            stopRefresh();
        }

        @Override
        public void onPoiSearchError() {
            // Only a first-page failure empties the list and the map; a failed later page keeps
            // what was already loaded, and page is left unchanged, so the next pull-up asks for
            // the same page again.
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
            // The fix callback is moved onto the UI thread before touching state and views.
            // Checking rbCG fires the type listener with locSuccess already true, which starts the
            // first search.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    locSuccess = true;
                    rbCG.setChecked(true);
                }
            });
        }
    };

    private void showBottomSheet() {
        // Built once and reused; the inner listener writes distance and page, so every later
        // opening shares the same dialog.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new MyBottomSheetDialog(getActivity());
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choice_radius, null);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first so every choice, cancel included, closes the sheet; cancel
                    // then returns before the label, page or search change.
                    bottomSheetDialog.dismiss();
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
                    // For example, tv_radius_3 sets 3000, shows 3000米内[更改], resets to page 0 and
                    // searches again with the new radius.
                    tvChangeRadius.setText(distance + "米内" + "[更改]");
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


    /*
     * 点击附近8次，显示当前坐标。
     */

    private int num = 0;

    public void onNearClick() {
        // Counts taps on tvNear; the eighth tap resets the count and shows the app-wide longitude
        // and latitude in a dialog that only its button can close.
        num++;
        if (num == 8) {
            num = 0;
            new AlertDialog.Builder(getActivity()).setTitle("当前坐标").setMessage("经度: " + App.longitude + "\n纬度: " + App.latitude).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(false).create().show();
        }
    }
}
