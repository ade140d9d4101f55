/*
 * Shows a paged list of policy question-and-answer entries. From the list the user can open an
 * entry's detail page, a poster's profile, a search screen or a question form. loadData fetches
 * page 1 once. Pull-down refresh is enabled only after that first request returns, on success or
 * error, and it fetches page 1 again and replaces the list. The adapter's load-more module fetches
 * further pages through loadMoreData, and all three request paths share pageIndex, the next page
 * number to ask for.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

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
import com.bribevan.qiaob.adapter.OverseaChineseAnswerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.PolicyAnswerBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.response.ListResponseBean;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * @Description: 华侨事务政策界面
 */
public class OverseaChineseAffairsActivity extends BaseFragmentActivity {

    private Button mButtonSendMessage;
    private TitleBar mTitleBar;
    private RecyclerView mRecycleView;
    private SmartRefreshLayout mRefreshLayout;
    private OverseaChineseAnswerAdapter mAdapter;
    /**
     * Next page for loadMoreData. It stays 0 until a page 1 that is not the last page arrives,
     * which sets it to 2, and it is left unchanged once the last page is reached.
     */
    private int pageIndex;

    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_oversea_chinese_answer);
        mTitleBar = findViewById(R.id.title_bar);
        mButtonSendMessage = findViewById(R.id.button_send_message);
        mRecycleView = findViewById(R.id.recycleView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down travels half the finger distance; refresh stays disabled until the first load
        // completes.
        mRefreshLayout.setDragRate(0.5f);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mAdapter=new OverseaChineseAnswerAdapter();
        // With this off, the adapter does not ask for another page when the current rows do not
        // fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OverseaChineseAffairsActivity.this,SearchMoreActivity.class));
            }
        });
        // The adapter calls this when the user scrolls to the end of the list while load-more has
        // not been ended; it is the only caller of loadMoreData.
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
        mButtonSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OverseaChineseAffairsActivity.this,AskQuestionActivity.class));
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current data, so the cast assumes every row
                // holds a PolicyAnswerBean.
                PolicyAnswerBean bean= (PolicyAnswerBean) baseQuickAdapter.getData().get(i);
                String id=bean.getId();
                String content=bean.getContent();
                String answr;
                // Only an empty reply is swapped for a single space before it is passed to the
                // detail page; any other value is passed as it is.
                if (!"".equals(bean.getOfficialReplayContent())){
                    answr=bean.getOfficialReplayContent();
                }else {
                    answr =" ";
                }
                AskWebActivity.start(OverseaChineseAffairsActivity.this, "问答详情", content, answr,id,false);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        PolicyAnswerBean policyListBeen = (PolicyAnswerBean) baseQuickAdapter.getData().get(i);
                        // The profile jump runs inside App.safeLoginHandle, so it goes through the
                        // login check. The row's uid is mapped to a qb number with
                        // App.getQbNumberByUID before FriendDetailFragment.start.
                        App.safeLoginHandle(OverseaChineseAffairsActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                FriendDetailFragment.start(OverseaChineseAffairsActivity.this, App.getQbNumberByUID(policyListBeen.getUid()));//传入qbnumber
                            }
                        });

                    }
                });
    }


    /**
     * 下拉刷新数据
     */
    private void refreshData() {
        // Refresh always restarts at page 1, and on success setNewInstance discards the rows that
        // load-more added.
        RetrofitFactory.getInstance().getBBSList(1, new RequestCallback<ListResponseBean<PolicyAnswerBean>>() {
            @Override
            public void onSuccess(ListResponseBean<PolicyAnswerBean> data) {
                mAdapter.setNewInstance(data.getContentList());
                // A single-page result ends load-more at once; otherwise paging resumes at page 2.
                // For example, after pages 1 to 4 have been shown, pageIndex is 5, and a refresh
                // resets it to 2.
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                // The refresh header is closed in both callbacks, and the outcome is passed as
                // success or failure.
                mRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                mRefreshLayout.finishRefresh(false);
            }
        });
    }
    /**
     * 加载更多
     */
    private void loadMoreData() {
        // Trace: page 1 not last gives pageIndex 2; page 2 not last adds its rows and moves
        // pageIndex to 3; page 3 is last, so its rows are added, loadMoreEnd is called and
        // pageIndex stays at 3.
        RetrofitFactory.getInstance().getBBSList(pageIndex, new RequestCallback<ListResponseBean<PolicyAnswerBean>>() {
            @Override
            public void onSuccess(ListResponseBean<PolicyAnswerBean> data) {
                mAdapter.addData(data.getContentList());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // loadMoreComplete lets the module trigger again at the next list end.
                    // pageIndex is advanced only here, so a page that failed is asked for again.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                    pageIndex=pageIndex+1;
                }
            }

            @Override
            public void onError(String errMsg) {
                // loadMoreFail leaves pageIndex unchanged, so a retry requests the same page.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }


    @Override
    public void loadData() {
        // First load of page 1; refresh is enabled once it completes, so pull-down can retry a
        // failed first load.
        RetrofitFactory.getInstance().getBBSList(1, new RequestCallback<ListResponseBean<PolicyAnswerBean>>() {
            @Override
            public void onSuccess(ListResponseBean<PolicyAnswerBean> data) {
                // Same page handling as refreshData, except that there is no refresh header to
                // close; instead, refresh is enabled.
                mAdapter.setNewInstance(data.getContentList());
                if (data.isLastPage()) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    pageIndex = 2;
                }
                mRefreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onError(String errMsg) {
                Toast.makeText(OverseaChineseAffairsActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                mRefreshLayout.setEnableRefresh(true);
            }
        });
    }
}
