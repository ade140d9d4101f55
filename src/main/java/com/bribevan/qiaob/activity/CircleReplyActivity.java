/*
 * Shows replies to circle posts, fetched by network request classes whose results come back as
 * CircleReplyListResponse events on EventBus. loadData asks for the latest replies, and the event
 * handler appends them and keeps the last item's createTime as the cursor for older messages.
 * Tapping the "查看更早的消息" footer starts the first history request. After the first history response
 * the footer is removed and pull-up loading takes over, with page advancing after each non-empty
 * page. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CircleReplyAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.CircleReplyListBean;
import com.bribevan.qiaob.network.CircleReplyListNetWork;
import com.bribevan.qiaob.network.ClearCircleReplyNetWork;
import com.bribevan.qiaob.network.GetCircleActiveDetailNetWork;
import com.bribevan.qiaob.response.CircleReplyListResponse;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.TemplateTitle;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子回复消息列表
 */

public class CircleReplyActivity extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{

    
    @BindView(R.id.template_title) public TemplateTitle templateTitle;
    @BindView(R.id.lv_circle_reply) public PullToRefreshListView pullToRefreshListView;
    
    private CircleReplyAdapter circleReplyAdapter;
    private List<CircleReplyListBean> circleReplyBeanList = new ArrayList<>();
    private TextView footerView;
    /**
     * A value of 0 means no history request has been made yet; getHistoryMessage starts from 1.
     */
    private int page=0;
    /**
     * Cursor taken from the last item of a non-empty latest-replies response. It stays empty until
     * one arrives, and history responses never change it.
     */
    private String createTime = "";
    
    @Override
    public void initVariables() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_circle_reply);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        templateTitle.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field and takes the first list item's createTime, or an
                // empty string when the list is empty.
                String createTime = "";
                if(circleReplyBeanList.size()>0){
                    createTime = circleReplyBeanList.get(0).createTime;
                }
                ClearCircleReplyNetWork clearCircleReplyNetWork = new ClearCircleReplyNetWork(CircleReplyActivity.this, createTime);
                clearCircleReplyNetWork.requestNetWork();
            }
        });

        initMoreView();
        // The footer is added before setAdapter, which older Android ListView versions require.
        pullToRefreshListView.getRefreshableView().addFooterView(footerView);
        circleReplyAdapter = new CircleReplyAdapter(this, circleReplyBeanList);
        pullToRefreshListView.setAdapter(circleReplyAdapter);
        //下拉上划这里都不需要
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one before indexing, so row position 1
                // reads element 0 of circleReplyBeanList.
                GetCircleActiveDetailNetWork getCircleActiveDetailNetWork = new GetCircleActiveDetailNetWork(CircleReplyActivity.this, circleReplyBeanList.get(position-1).moodId);
                getCircleActiveDetailNetWork.requestNetWork();
            }
        });

    }

    private void initMoreView(){
        footerView = new TextView(this);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 50)));
        footerView.setGravity(Gravity.CENTER);
        footerView.setText("查看更早的消息...");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHistoryMessage();
            }
        });
    }

    @Override
    public void loadData() {
        page = 0;
        CircleReplyListNetWork circleReplyListNetWork = new CircleReplyListNetWork(this);
        circleReplyListNetWork.requestNetWork();
    }

    public void getHistoryMessage(){
        // The first history request asks for page 1. Each later request reuses the same createTime
        // with the page counter; after pages 1 and 2 both return rows, the next request asks for
        // page 3.
        if(page ==0){
            page = 1;
        }
        CircleReplyListNetWork circleReplyListNetWork = new CircleReplyListNetWork(this, createTime, page+"");
        circleReplyListNetWork.requestNetWork();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getHistoryMessage();
    }

    @Subscribe
    public void onEventMainThread(CircleReplyListResponse circleReplyListResponse) {
        finishLoadingAnim(pullToRefreshListView);
        if(circleReplyListResponse.isHistoryMessage){
            // The mode check passes only on the first history response, because it sets
            // PULL_FROM_END. So the footer is removed once and the "all loaded" toast can show
            // only then.
            if(pullToRefreshListView.getMode()!=PullToRefreshBase.Mode.PULL_FROM_END){
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                pullToRefreshListView.getRefreshableView().removeFooterView(footerView);

                if(circleReplyListResponse.res.size() == 0){
                    ToastUtil.showToast(this, "已载入全部内容");
                }
            }
            // The page advances only when rows came back. An empty page keeps the counter and
            // shows the last-page hint instead.
            if(circleReplyListResponse.res.size() != 0){
                page++;
                circleReplyBeanList.addAll(circleReplyListResponse.res);

            }else{
                initLastPageHint(pullToRefreshListView);
            }
            // The adapter holds the same list instance, so appending and then calling
            // notifyDataSetChanged is enough to refresh the rows.
            circleReplyAdapter.notifyDataSetChanged();
        }else{
            if(circleReplyListResponse.res.size() != 0) {
                circleReplyBeanList.addAll(circleReplyListResponse.res);
                // The cursor becomes the createTime of the last row in this response and is then
                // sent with every history request.
                createTime = circleReplyListResponse.res.get(circleReplyListResponse.res.size() - 1).createTime;
                circleReplyAdapter.notifyDataSetChanged();
            }else{
                // An empty latest-replies response hides the whole list, footer included, rather
                // than showing an empty list.
                clearListView();
            }
        }
    }

    public void clearListView(){
        pullToRefreshListView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Convenience launcher. It passes no extras, since initVariables reads nothing from the
     * intent.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, CircleReplyActivity.class);
        context.startActivity(intent);
    }
}
