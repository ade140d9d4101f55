/*
 * Shows search results for a keyword taken from the fragment arguments, fetched page by page with
 * RetrofitFactory.getBBSSearchList into a RecyclerView. loadData fetches page 1 and either fills
 * the list or hides it behind a no-result image. refreshData reloads page 1 on pull-down.
 * loadMoreData appends the page held in pageIndex when the adapter's load-more module fires.
 * pageIndex is shared by all three request paths, and pull-to-refresh is only switched on after
 * the first load succeeds. Tapping a row opens its answer detail, and tapping a child view opens
 * the poster's profile.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.adapter.OverseaChineseAnswerAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.PolicyAnswerBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SearchServiceFragment extends BaseLoadingFragment {

    private String keyWord;
    private static String KEY = "key";
    private ImageView nosearchResult;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    private OverseaChineseAnswerAdapter mAdapter;

    /**
     * Next page for loadMoreData to request. A page-1 load sets it to 2 when more pages exist, and
     * each non-last load-more adds one: page 1, then a non-last page 2, leaves it at 3.
     */
    private int pageIndex = 1;

    public static SearchServiceFragment newInstance(String key) {
        SearchServiceFragment fragment = new SearchServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_search_result_new;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Read only here, so every request in this fragment searches this one keyword; a different
        // keyword needs a new instance from newInstance.
        keyWord = getArguments().getString(KEY);
    }

    @Override
    protected void initView() {
        super.initView();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
        initLoadingAnim(view);

        WidgetUtils.hideInput(context);

        nosearchResult = view.findViewById(R.id.no_search_result);
        mRecycleView = view.findViewById(R.id.recycleView);

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setDragRate(0.5f);
        // Both gestures start disabled, and refresh is enabled only in loadData's success
        // callback, so pull-down is unavailable until the first page has loaded.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));

        mAdapter = new OverseaChineseAnswerAdapter();
        // With this off, load-more does not fire when the loaded rows do not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter only receives PolicyAnswerBean lists from loadData, refreshData and
                // loadMoreData, which is what this cast relies on.
                PolicyAnswerBean bean = (PolicyAnswerBean) adapter.getData().get(position);
                String id = bean.getId();
                String title = bean.getContent();
                String content = "";
                // Only an exactly empty official reply is replaced by a single space before it is
                // passed to AskWebActivity.
                if (!"".equals(bean.getOfficialReplayContent())) {
                    content = bean.getOfficialReplayContent();
                } else content = " ";
                AskWebActivity.start(context, "问答详情", title, content, id, false);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PolicyAnswerBean policyListBeen = (PolicyAnswerBean) adapter.getData().get(position);
                // Opening the poster's profile is wrapped in App.safeLoginHandle, and the poster's
                // uid is turned into a QB number with App.getQbNumberByUID first.
                App.safeLoginHandle(context, new Runnable() {
                    @Override
                    public void run() {
                        FriendDetailFragment.start(context, App.getQbNumberByUID(policyListBeen.getUid()));
                    }
                });
            }
        });
    }

    @Override
    protected void reloadData() {
        // A retry reruns the first-page load.
        loadData();
    }

    @Override
    protected void loadData() {
        RetrofitFactory.getInstance().getBBSSearchList(keyWord, 1, new RequestCallback<ListResponseBean<PolicyAnswerBean>>() {
            @Override
            public void onSuccess(ListResponseBean<PolicyAnswerBean> data) {
                // loadSuccess() runs on both success and error, so the loading state set up in
                // initView ends either way.
                loadSuccess();
                mRecycleView.setVisibility(View.VISIBLE);
                nosearchResult.setVisibility(View.GONE);
                mAdapter.setNewInstance(data.getContentList());
                // If the first page is also the last, load-more is ended at once; otherwise the
                // next load-more asks for page 2.
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                mRefreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                loadSuccess();
                // On a failed search the list is hidden and the no-result image shown, while
                // pageIndex and the refresh switch keep their values.
                mRecycleView.setVisibility(View.GONE);
                nosearchResult.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadMoreData() {
        RetrofitFactory.getInstance().getBBSSearchList(keyWord, pageIndex, new RequestCallback<ListResponseBean<PolicyAnswerBean>>() {
            @Override
            public void onSuccess(ListResponseBean<PolicyAnswerBean> data) {
                // Appends rather than replaces, so rows from earlier pages stay in place.
                mAdapter.addData(data.getContentList());

                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // loadMoreComplete lets the module fire again, and pageIndex advances only on
                    // a non-last success.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    pageIndex++;
                }
            }

            @Override
            public void onError(String errMsg) {
                // pageIndex is not advanced on failure, so the next load-more attempt asks for the
                // same page again.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    private void refreshData() {
        RetrofitFactory.getInstance().getBBSSearchList(keyWord, 1, new RequestCallback<ListResponseBean<PolicyAnswerBean>>() {
            @Override
            public void onSuccess(ListResponseBean<PolicyAnswerBean> data) {
                // An empty first page keeps the current rows and reports the refresh as failed
                // instead of clearing the list.
                if (data.getContentList().size() > 0) {
                    mAdapter.setNewInstance(data.getContentList());
                    if (data.isLastPage()) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        // Paging restarts so the next load-more continues from page 2 after the
                        // fresh first page.
                        pageIndex = 2;
                    }
                    mRefreshLayout.finishRefresh(true);

                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onError(String errMsg) {
                mRefreshLayout.finishRefresh(false);
            }
        });
    }
}
