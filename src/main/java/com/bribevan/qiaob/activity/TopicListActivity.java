/*
 * Shows a paged list of topics fetched through RetrofitFactory.getTopicList, with pull-to-refresh
 * from SmartRefreshLayout and scroll-to-end paging from the adapter's load-more module. loadData,
 * refreshData and loadMoreData share pageIndex, the next page to ask for. The first-page paths
 * replace the list and set pageIndex to 2 unless the server reports a last page, and the paging
 * path appends and advances it. Pull-to-refresh stays disabled until the first request answers.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.TopicListAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class TopicListActivity extends BaseFragmentActivity {

    private TitleBar mTitleBar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    private TopicListAdapter mAdapter;
    /**
     * Next page for load-more. Example: page 1 not last sets it to 2, a successful non-last page 2
     * raises it to 3, and a failed load leaves it unchanged so the retry asks for the same page.
     */
    private int pageIndex = 1;
    
    
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topic_list);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView);
        mRefreshLayout.setDragRate(0.5f);
        // Paging is driven by the adapter's module, not the layout, and refresh is switched on
        // only inside loadData's callbacks.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        ClassicsHeader header = new ClassicsHeader(this);
        mRefreshLayout.setRefreshHeader(header);
        mAdapter = new TopicListAdapter();
        // Keeps the module from asking for the next page when the first page does not fill the
        // screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
                mRecycleView.setAdapter(mAdapter);
        
        //状态栏透明
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        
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
    }

    @Override
    protected void loadData() {
        // Both callbacks re-enable refresh, so after an error the user can still pull to retry.
        RetrofitFactory.getInstance().getTopicList(1, new RequestCallback<ListResponseBean<Detail>>() {
            @Override
            public void onSuccess(ListResponseBean<Detail> data) {
                mAdapter.setNewInstance(data.getContentList());
                if (data.isLastPage()) {
                    // A single-page result puts the module in its end state at once, and pageIndex
                    // is left at 1.
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                mRefreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                mRefreshLayout.setEnableRefresh(true);
                Toast.makeText(TopicListActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void loadMoreData() {
        RetrofitFactory.getInstance().getTopicList(pageIndex, new RequestCallback<ListResponseBean<Detail>>() {
            @Override
            public void onSuccess(ListResponseBean<Detail> data) {
                mAdapter.addData(data.getContentList());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // loadMoreComplete lets the module ask again at the list end; pageIndex
                    // advances only here, after a page was appended.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    pageIndex++;
                }
            }

            @Override
            public void onError(String errMsg) {
                // pageIndex is not advanced, so the retry requests the same page.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }


    private void refreshData() {
        // Same first-page logic as loadData, but it ends the refresh animation; on error the
        // current list is kept.
        RetrofitFactory.getInstance().getTopicList(1, new RequestCallback<ListResponseBean<Detail>>() {
            @Override
            public void onSuccess(ListResponseBean<Detail> data) {
                mAdapter.setNewInstance(data.getContentList());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                mRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                mRefreshLayout.finishRefresh(false);
            }
        });
    }
}
