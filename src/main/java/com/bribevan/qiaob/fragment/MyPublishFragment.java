/*
 * Shows a paged, pull-to-refresh list of published items for one channel and sets two red-dot
 * flags on the hosting activity. MyPublishDataPresent fills the shared dataList itself, then calls
 * the five-argument updateView with success, last-page and next-page values, and the fragment only
 * refreshes the adapter, which reads the same list. onResume and pull-down restart at page 1,
 * while pull-up asks for the stored page unless the last page was reached. Pull-down also asks
 * PublishRedDotPresent for dot states, which arrive in the three-argument updateView and are
 * passed to MyPublishActivity.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.EditNewsActivity;
import com.bribevan.qiaob.activity.MyPublishActivity;
import com.bribevan.qiaob.adapter.MyPublishAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.presenter.MyPublishDataPresent;
import com.bribevan.qiaob.presenter.PublishRedDotPresent;
import com.bribevan.qiaob.presenter.view.MyPublishRedDotViewUpdate;
import com.bribevan.qiaob.presenter.view.MyPublishViewUpdate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyPublishFragment extends BaseLoadingFragment implements MyPublishViewUpdate,
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, MyPublishRedDotViewUpdate {

    private FragmentActivity activity;
    /**
     * The same list object goes to the presenter, which writes it, and to the adapter, which reads
     * it, so it must never be replaced by a new list.
     */
    private List<MyPublishEntity> dataList = new ArrayList<>();
    private PullToRefreshListView pullToRefreshListView;
    private MyPublishAdapter adapter;
    /**
     * Next page number to request; reset to 1 by reloadData and otherwise set from the presenter's
     * callback.
     */
    private int page = 1;
    private int pageSize = 10;
    private MyPublishDataPresent myPublishDataPresent;
    private boolean isLastPage; // 是否是最后一页数据
    private PublishRedDotPresent publishRedDotPresent;//判断红点状态
    /**
     * Placeholder only; initVariables overwrites it with the fragment argument.
     */
    private String channelCode = "1";
    private static final String ARG_POSITION = "position";
    private ImageView defaultPic;

    /**
     * The position string is stored under ARG_POSITION and read back as channelCode, which picks
     * the data, the adapter mode and the red-dot query.
     */
    public static MyPublishFragment newInstance(String position) {
        MyPublishFragment fragment = new MyPublishFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_publish;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance.
        channelCode = getArguments().getString(ARG_POSITION);
    }

    @Override
    protected void initView() {
        super.initView();
        changeLoaingAnimBackGround(R.drawable.background_meeting_info);
        initLoadingAnim(view);
        changeLoaingErrorBackGround(R.drawable.drawable_error_empty);
        activity = getActivity();
        myPublishDataPresent = new MyPublishDataPresent(activity, dataList);
        myPublishDataPresent.setMyPublishViewUpdate(this);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.news_channel_listView);
        // Shows the refresh header at once, before onResume triggers the first request.
        pullToRefreshListView.setRefreshing(true);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        adapter = new MyPublishAdapter(activity, dataList, channelCode, false);
        pullToRefreshListView.setAdapter(adapter);
        defaultPic = (ImageView) view.findViewById(R.id.iv_default_pic);
        publishRedDotPresent = new PublishRedDotPresent();
        publishRedDotPresent.setMyPublishRedDotViewUpdate(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, so edits made in EditNewsActivity
        // show up on coming back.
        reloadData();
    }

    @Override
    public void updateView(boolean isSuccess, boolean isLastPage, String info, boolean isEmpty, int NextPages) {
        // page takes NextPages first and is incremented again below on a non-last page, e.g.
        // NextPages 2 with more pages left leaves page at 3.
        this.page = NextPages;
        this.isLastPage = isLastPage;
        if (isSuccess) {
            loadSuccess();
            // isEmpty comes from the presenter, not from dataList, and toggles the placeholder
            // image.
            if (isEmpty) {
                defaultPic.setVisibility(View.VISIBLE);
            } else {
                defaultPic.setVisibility(View.GONE);
            }
            //刷新适配器
            adapter.notifyDataSetChanged();
            if (isLastPage) {
                //最后一页
                initLastPageHint(pullToRefreshListView);
            } else {
                //非最后一页,下一页数量自增
                page++;
                initFirstPageHint(pullToRefreshListView);
            }
        } else {
            loadError();
        }
        // Closes the refresh header on both success and failure so it never stays open.
        finishLoadingAnim(pullToRefreshListView);
    }

    /**
     * Left empty: loading is driven by reloadData from onResume and the refresh callbacks.
     */
    @Override
    protected void loadData() {
    }


    @Override
    protected void reloadData() {
        //初始化page
        page = 1;
        //执行数据加载
        myPublishDataPresent.getData(page, pageSize, channelCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the pull-to-refresh header row, so list index is position minus one.
        MyPublishEntity entity = dataList.get(position - 1);
        if (entity != null) {
            EditNewsActivity.startActivity(activity, entity, channelCode);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reloadData();
        //获取发布，失败红点状态
        publishRedDotPresent.getData(activity, channelCode);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once the last page is known, pull-up makes no request and only closes the loading
        // header.
        if (!isLastPage) {
            myPublishDataPresent.getData(page, pageSize, channelCode);
        } else {
            finishLoadingAnim(pullToRefreshListView);
        }
    }


    /**
     * The casts throw ClassCastException if the fragment is hosted by any activity other than
     * MyPublishActivity.
     */
    @Override
    public void updateView(boolean publishRedDotStatus, boolean failedRedDotStatus, String info) {
        //是否有发布，通过红点
        ((MyPublishActivity) activity).setPubRedDotStatus(publishRedDotStatus);
        //是否有失败，未通过红点
        ((MyPublishActivity) activity).setFailedRedDotStatus(failedRedDotStatus);
    }

}
