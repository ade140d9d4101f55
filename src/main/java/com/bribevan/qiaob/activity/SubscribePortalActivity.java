/*
 * Lists portal content for one SubCategoryEnum in two parts: a rotating header of notices or
 * shows, and a paged main list. Both are requested through SubscribePortalNetWork, and the results
 * come back as SubscribePortalResponse events on EventBus. Each response is sorted by the type of
 * its first item: "info", "0" or "xmdj" fill the header pool, and "1" fills the paged list.
 * changePatchListener copies a window of the header pool into noticeOrShowList, one item for HX
 * and up to two for HZ and QMY. The adapter was given noticeOrShowList and newList when it was
 * built. page holds the next page to request, and 100 means the last page was reached.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.SubscribePortalAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.entity.SubscribePortalBean;
import com.bribevan.qiaob.network.SubscribePortalNetWork;
import com.bribevan.qiaob.response.SubscribePortalResponse;
import com.bribevan.qiaob.utils.RemoveDupDataUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscribePortalActivity extends BaseLoadActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Type key of the paged main list, also sent as the request key for it.
     */
    private static final String SECOND_LIST_KEY = "1";

    /**
     * Header keys, one per category; the incoming type is matched against these to route header
     * responses.
     */
    private static final String FIRST_LIST_KEY_HX = "info";

    private static final String FIRST_LIST_KEY_HZ = "0";

    private static final String FIRST_LIST_KEY_QMY = "xmdj";

    @ViewInject(R.id.lv_portal)
    PullToRefreshListView lv_portal;

    @ViewInject(R.id.tv_title)
    TextView tvTitle;

    private SubCategoryEnum categoryEnum;

    private SubscribePortalAdapter subscribePortalAdapter;

    // 数据加载，页数
    private int page = 1;

    /**
     * Full header pool from the latest header response.
     */
    private List<SubscribePortalBean> noticeOrShowAllList = new ArrayList<>();
    /**
     * The slice of the pool currently shown, rebuilt by changePatchListener.
     */
    private List<SubscribePortalBean> noticeOrShowList = new ArrayList<>();
    /**
     * Items of the paged main list, merged across pages.
     */
    private List<SubscribePortalBean> newList = new ArrayList<>(20);

    @Override
    public void initVariables() {
        super.initVariables();
        // The "category" key must match the one start() writes.
        categoryEnum = (SubCategoryEnum) getIntent().getSerializableExtra("category");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_subscribe_portal);
        ViewUtils.inject(this);

        // Responses arrive only while registered; onDestroy unregisters.
        EventBus.getDefault().register(this);

        tvTitle.setText(categoryEnum.getTitle());

        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        subscribePortalAdapter = new SubscribePortalAdapter(this, categoryEnum, noticeOrShowList, newList, changePatchListener);
        lv_portal.setAdapter(subscribePortalAdapter);
        // BOTH lets a pull down reload from page 1 and a pull up fetch the next page.
        lv_portal.setMode(PullToRefreshBase.Mode.BOTH);
        lv_portal.setOnRefreshListener(this);

        initLoadView(lv_portal);
        initLoadingAnim();
        initPostDelay();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
    }

    @Override
    public void loadData() {
        requestDate();
    }

    /**
     * Restarts from page 1 and puts back the bottom labels, which may have been set to "loaded
     * all". It then sends a header request for HX, HZ or QMY and always sends a main list request.
     * The two responses are handled independently in whichever order they arrive.
     */
    protected void requestDate() {
        page = 1;
        lv_portal.getLoadingLayoutProxy(false, true).setPullLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label));
        lv_portal.getLoadingLayoutProxy(false, true).setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        lv_portal.getLoadingLayoutProxy(false, true).setReleaseLabel(getResources().getString(R.string.pull_to_refresh_from_bottom_release_label));

        if (categoryEnum == SubCategoryEnum.HX) {
            new SubscribePortalNetWork(this, FIRST_LIST_KEY_HX, categoryEnum.getString(), "" + page).requestNetWork();
        } else if (categoryEnum == SubCategoryEnum.HZ) {
            new SubscribePortalNetWork(this, FIRST_LIST_KEY_HZ, categoryEnum.getString(), "" + page).requestNetWork();
        } else if (categoryEnum == SubCategoryEnum.QMY) {
            new SubscribePortalNetWork(this, FIRST_LIST_KEY_QMY, categoryEnum.getString(), "" + page).requestNetWork();
        }
        new SubscribePortalNetWork(this, SECOND_LIST_KEY, categoryEnum.getString(), "" + page).requestNetWork();
    }

    @Subscribe
    public void onEventMainThread(SubscribePortalResponse subscribePortalResponse) {
        // A null or empty list changes no data, but the loading animation and refresh indicator
        // below are still stopped.
        if (subscribePortalResponse.contentList != null && subscribePortalResponse.contentList.size() != 0) {
            // Only the first item's type is checked, so the whole response is routed by it.
            String type = subscribePortalResponse.contentList.get(0).getType();
            if (FIRST_LIST_KEY_HX.equals(type) || FIRST_LIST_KEY_HZ.equals(type) || FIRST_LIST_KEY_QMY.equals(type)) {
                noticeOrShowAllList.clear();
                noticeOrShowAllList.addAll(subscribePortalResponse.contentList);
                // false resets the header window to the start of the new pool.
                changePatchListener.onChangePatch(false);
            } else if (SECOND_LIST_KEY.equals(type)) {
                if ("true".equals(subscribePortalResponse.isLastPage)) {
                    lv_portal.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.loaded_all));
                    lv_portal.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loaded_all));
                    lv_portal.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.loaded_all));
                    // 100 is the marker onPullUpToRefresh checks to stop sending requests.
                    page = 100;
                } else {
                    // For example, a response for page "2" sets page to 3 for the next pull up. A
                    // non-numeric page throws here.
                    page = Integer.parseInt(subscribePortalResponse.page) + 1;
                }

                // Page "1" replaces the list as a refresh. Later pages are merged through
                // addAllNoDup so overlapping items are not repeated.
                if ("1".equals(subscribePortalResponse.page)) {
                    newList.clear();
                    newList.addAll(subscribePortalResponse.contentList);
                } else {
                    newList = RemoveDupDataUtils.addAllNoDup(newList, subscribePortalResponse.contentList);
                }
            }
            subscribePortalAdapter.notifyDataSetChanged();
        }
        finishLoadingAnim();
        cancelTimeTask();
        // Ends the pull indicator after 50 ms for both pull directions.
        lv_portal.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_portal.onRefreshComplete();
            }
        }, 50);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the category under the key initVariables reads.
     */
    public static void start(Context context, SubCategoryEnum subCategoryEnum) {
        Intent intent = new Intent(context, SubscribePortalActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", subCategoryEnum);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //-----------------------下拉刷新start-----------------------//
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestDate();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // At the marker no request is sent. Completion is posted so the indicator is released
        // after this callback returns.
        if (page == 100) {
            lv_portal.post(new Runnable() {

                @Override
                public void run() {
                    lv_portal.onRefreshComplete();
                }
            });
        } else {
            // Requests the page value stored by the last main list response.
            new SubscribePortalNetWork(this, SECOND_LIST_KEY, categoryEnum.getString(), "" + page).requestNetWork();
        }
    }

    //-----------------------下拉刷新end-----------------------//

    private SubscribePortalAdapter.ChangePatchListener changePatchListener = new SubscribePortalAdapter.ChangePatchListener() {
        @Override
        public void onChangePatch(boolean toChange) {

            // HX shows one item and moves to the next, wrapping at the end. With 3 items showing
            // index 2, it shows index 0. If the shown item is no longer in the pool, indexOf gives
            // -1 and index 0 is shown.
            if (categoryEnum == SubCategoryEnum.HX) {
                if (noticeOrShowAllList.isEmpty()) {
                    noticeOrShowList.clear();
                } else if (toChange && !noticeOrShowList.isEmpty()) {
                    int position = noticeOrShowAllList.indexOf(noticeOrShowList.get(0));

                    noticeOrShowList.clear();
                    if (position == noticeOrShowAllList.size() - 1) {
                        noticeOrShowList.add(noticeOrShowAllList.get(0));
                    } else {
                        noticeOrShowList.add(noticeOrShowAllList.get(position + 1));
                    }
                } else {
                    noticeOrShowList.clear();
                    noticeOrShowList.add(noticeOrShowAllList.get(0));
                }
            } else if (categoryEnum == SubCategoryEnum.HZ || categoryEnum == SubCategoryEnum.QMY) {
                if (noticeOrShowAllList.isEmpty()) {
                    noticeOrShowList.clear();
                } else if (toChange && !noticeOrShowList.isEmpty()) {
                    int position = noticeOrShowAllList.indexOf(noticeOrShowList.get(noticeOrShowList.size() - 1));

                    noticeOrShowList.clear();
                    if (position == noticeOrShowAllList.size() - 1) {
                        if (noticeOrShowAllList.size() <= 2) {
                            noticeOrShowList.addAll(noticeOrShowAllList);
                        } else {
                            noticeOrShowList.addAll(noticeOrShowAllList.subList(0, 2));
                        }
                    } else if (position >= noticeOrShowAllList.size() - 3) {
                        noticeOrShowList.addAll(noticeOrShowAllList.subList(position + 1, noticeOrShowAllList.size()));
                    } else {
                        noticeOrShowList.addAll(noticeOrShowAllList.subList(position + 1, position + 3));
                    }
                } else {
                    noticeOrShowList.clear();
                    if (noticeOrShowAllList.size() <= 2) {
                        noticeOrShowList.addAll(noticeOrShowAllList);
                    } else {
                        noticeOrShowList.addAll(noticeOrShowAllList.subList(0, 2));
                    }
                }
            }

            // Runs in every branch so the adapter redraws the header.
            subscribePortalAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Reload starts over from page 1, the same as a pull down.
     */
    @Override
    protected void reloadData() {
        requestDate();
    }
}
