/*
 * Shows the current user's subscribed portal items in a pull-to-refresh ListView, loading 10 per
 * page from RetrofitFactory.getAllSubPortal. getAllSubPortal is the only request path. initView,
 * pull-down and becoming visible again start from page 1, while pull-up requests the next page
 * until the last one. When a page-1 response arrives over rows that are already shown, the items
 * not yet in dataList are counted and that count is shown in a floating tip that fades out, and
 * then the list is replaced. Hiding the fragment stops video through finishVideo, and tapping a
 * row releases video before opening the item.
 */
package com.bribevan.qiaob.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.BaseObserver;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.SubAllPortalAdapter;
import com.bribevan.qiaob.entity.SubscribePortalBean;
import com.bribevan.qiaob.response.SubscribePortalResponse;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SubAllPortalFragment extends BaseVideoFragment implements PullToRefreshBase.OnRefreshListener2<ListView>
        , AdapterView.OnItemClickListener {

    private PullToRefreshListView pullToRefreshListView;
    private TextView tv_floating_tip;

    //数据列表
    private List<SubscribePortalBean> dataList = new ArrayList<>();
    /**
     * Next page to fetch. It is incremented after each non-last page and reset to 1 on pull-down
     * and when the fragment is shown again.
     */
    private int page = 1;
    private String pageSize = "10";
    private boolean isLastPage = false;

    private Animation tipAnimation;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sub_all_portal;
    }


    @Override
    protected void initView() {
        super.initView();
        pullToRefreshListView = view.findViewById(R.id.lv_portal);
        tv_floating_tip = view.findViewById(R.id.tv_floating_tip);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        // The fragment itself is passed as the scroll listener, which it gets through
        // BaseVideoFragment.
        pullToRefreshListView.setOnScrollListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        // adapter is a BaseVideoFragment field built over dataList, so changes to dataList
        // followed by notifyDataSetChanged update the rows.
        adapter = new SubAllPortalAdapter(this, dataList);
        pullToRefreshListView.setAdapter(adapter);

        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
        initAnimation();
        //获取所有的订阅信息
        getAllSubPortal();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Becoming visible again restarts from page 1, so the response goes through the page-1
            // new-item count below.
            page = 1;
            isLastPage = false;
            getAllSubPortal();
        } else {
            finishVideo();
        }
    }

    private void initAnimation() {
        // When the fade-out ends the tip is set to GONE, which takes it out of the layout.
        tipAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out);
        tipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_floating_tip.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void getAllSubPortal() {
        // When App.currentUser is null an empty qbNumber is sent. Results are observed on the main
        // thread because onNext updates views.
        RetrofitFactory.getInstance().getAllSubPortal(Integer.toString(page), pageSize, (App.currentUser != null) ? App.currentUser.qbNumber : "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubscribePortalResponse>(context, true) {
                    @Override
                    public void onNext(SubscribePortalResponse response) {
                        super.onNext(response);
                        if (response.contentList != null) {
                            if (response.contentList.size() != 0) {
                                // The new-item count applies only to page-1 reloads over existing
                                // rows. With 10 rows shown and a page 1 holding 3 items equal to
                                // none of them, the tip reports 3 updated news items. removeAll
                                // relies on SubscribePortalBean.equals.
                                if (page == 1 && dataList.size() != 0) {
                                    List<SubscribePortalBean> list = new ArrayList<SubscribePortalBean>(response.contentList);
                                    list.removeAll(dataList);
                                    if (list.size() > 0) {
                                        tv_floating_tip.setText("更新了" + list.size() + "条新闻");
                                        tv_floating_tip.setVisibility(View.VISIBLE);
                                        tv_floating_tip.startAnimation(tipAnimation);
                                    }
                                    // The old rows are cleared only after the count, so the page-1
                                    // result replaces them instead of being appended.
                                    dataList.clear();
                                }
                                dataList.addAll(response.contentList);
                                adapter.notifyDataSetChanged();
                                // Only the exact string "true" ends paging; otherwise page
                                // advances, for example from 1 to 2 for the next pull-up.
                                if ("true".equals(response.isLastPage)) {
                                    isLastPage = true;
                                    initLastPageHint(pullToRefreshListView);
                                } else {
                                    page++;
                                    initFirstPageHint(pullToRefreshListView);
                                }
                            } else {
                                // An empty page shows a toast and leaves dataList and page
                                // unchanged, and a null list changes nothing.
                                ToastUtil.showToast(context, "暂无订阅");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The pull animation is closed in onComplete and in onError. An error from
                        // BaseObserver skips this method.
                        finishLoadingAnim(pullToRefreshListView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishLoadingAnim(pullToRefreshListView);
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Video playback is released before navigating away.
        releaseVideo();
        // List positions are one ahead of dataList indexes, so position 1 opens dataList.get(0).
        ClickEventUtils.onChannelClick(context, dataList.get(position - 1), view);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isLastPage = false;
        getAllSubPortal();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isLastPage) {
            getAllSubPortal();
        } else {
            // After the last page, pull-up only closes the animation without sending a request.
            finishLoadingAnim(pullToRefreshListView);
        }
    }
}
