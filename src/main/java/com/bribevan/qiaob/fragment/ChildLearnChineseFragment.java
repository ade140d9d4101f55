/*
 * Lists the articles of one channel and column from a paged "newsList" request, in a
 * pull-to-refresh list that plays video through its base class. newInstance stores the channel and
 * column in the arguments, and initVariables reads them. initView sets up pull-down and pull-up
 * and attaches a CommonListAdapter over detailList, and loadData requests the current page.
 * updateView hands successful responses to initAdapterData, which replaces or extends the list,
 * tracks the next page and the last-page state, and ends the loading animation. Pull-down restarts
 * at page 1, pull-up continues until the last page, and tapping the empty-page placeholder
 * retries.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CommonListAdapter;
import com.bribevan.qiaob.base.BaseViewHolder;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.RemoveDupDataUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChildLearnChineseFragment extends BaseVideoFragment implements
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, View.OnClickListener {


    private static String KEY_CHANNEL = "channel";
    private static String KEY_COLUMN = "column";

    private String channelValue;
    private String columnValue;

    private PullToRefreshListView pullToRefreshListView;
    /**
     * Next page to request; initAdapterData sets it to the server's page plus one.
     */
    private int page = 1;
    private List<Detail> detailList = new ArrayList<>();
    private ImageView defaultPic;
    /**
     * Set when the server reports isLastPage as "true"; after that, onPullUpToRefresh only stops
     * the animation until a pull-down resets it.
     */
    private boolean lastPage;

    public static ChildLearnChineseFragment newInstance(String channel, String column) {

        Bundle args = new Bundle();
        args.putString(KEY_CHANNEL, channel);
        args.putString(KEY_COLUMN, column);
        ChildLearnChineseFragment fragment = new ChildLearnChineseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVariables() {
        super.initVariables();

        // getArguments() is expected to hold the bundle from newInstance; with no arguments these
        // calls throw a NullPointerException.
        channelValue = getArguments().getString(KEY_CHANNEL);
        columnValue = getArguments().getString(KEY_COLUMN);
    }

    @Override
    public void initView() {
        super.initView();

        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.news_channel_listView);
        initLoadingAnim(view);

        // The list starts in the refreshing state so the loading header shows before the first
        // response, and Mode.BOTH turns on both the pull-down and pull-up callbacks.
        pullToRefreshListView.setRefreshing(true);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnScrollListener(this);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);

        adapter = new CommonListAdapter<>(detailList,this, BaseViewHolder.FromAdapter.CHANNELLIST);

        pullToRefreshListView.setAdapter(adapter);
    }


    @Override
    protected void loadData() {

        // Channel and column are sent with a "resource-" prefix, and the page size is fixed at
        // ten.
        String params = new RequestParamsUtils.Build("newsList")
                .putParams("page", String.valueOf(page))
                .putParams("pageSize", "10")
                .putParams("channel", "resource-" + channelValue)
                .putParams("lanmu", "resource-" + columnValue)
                .encodeParams();

        HttpUtils.getChildLearnChineseData(params, callback);

    }

    @Override
    public void updateView(boolean status, JSONObject json, String resultMsg, int tag) {


        // loadSuccess runs on every response, successful or not, before the status is checked.
        loadSuccess();

        if (status) {
            // When the request succeeds but the status is not "success", the server's msg is shown
            // as a toast and the list is left unchanged.
            if (!"success".equals(json.getString("status"))) {
                ToastUtil.showToast(context,json.getString("msg"));
                finishLoadingAnim(pullToRefreshListView);
            } else {
                initAdapterData(json);
            }
        } else {
            finishLoadingAnim(pullToRefreshListView);
        }


    }


    private void initAdapterData(JSONObject json) {

        //文章列表的json值
        String content = null;
        String isLastPage = null;

        //判断文章列表是否为空
        if (json.containsKey("contentList")) {
            content = json.getString("contentList");
        }

        //json对应实体的集合
        List<Detail> detailArray;
        //将json值对应的json对象赋给集合
        detailArray = JSON.parseArray(content, Detail.class);
        // The placeholder view is only looked up the first time an empty first page arrives, so
        // defaultPic stays null until then and the restore branch below is skipped.
        if(page  == 1){
            // A null array, where contentList is absent, is not treated as empty: it goes to the
            // else branch and clears the list.
            if(detailArray != null && detailArray.size() == 0 ){
                defaultPic = (ImageView)view.findViewById(R.id.iv_default_pic);
                defaultPic.setVisibility(View.VISIBLE);
                defaultPic.setOnClickListener(this);
                pullToRefreshListView.setVisibility(View.GONE);
                return;
            }else{
                if(defaultPic != null){
                    pullToRefreshListView.setVisibility(View.VISIBLE);
                    defaultPic.setVisibility(View.GONE);
                }
                detailList.clear();
            }
        }
        // The new rows are merged through RemoveDupDataUtils.addAllNoDup, and the field takes the
        // list it returns.
        detailList = RemoveDupDataUtils.addAllNoDup(detailList,detailArray);
        adapter.notifyDataSetChanged();

        if (json.containsKey("isLastPage")) {
            isLastPage = json.getString("isLastPage");
        }

        if (isLastPage != null && "true".equals(isLastPage)) {
            lastPage = true;
            if (isAdded()){
                initLastPageHint(pullToRefreshListView);
            }
        }

        //获取page数
        if(json.containsKey("page")){
            // Example: a response with "page":"3" leaves page at 4, which the next pull-up
            // requests.
            page = Integer.valueOf(json.getString("page"));
            page++;
        }

        finishLoadingAnim(pullToRefreshListView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any playing video is released before the article opens.
        releaseVideo();
        // The pull-to-refresh list puts its loading header at position 0, so data rows start at
        // position 1.
        Detail detailCoventBean = detailList.get(position - 1);
        ClickEventUtils.onChannelClick(context, detailCoventBean, view);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(isAdded()){
            initFirstPageHint(pullToRefreshListView);
        }
        // Resetting lastPage and page before loadData makes the request fetch page 1, whose
        // response then replaces the list.
        lastPage  = false;
        page = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(!lastPage){
            loadData();
        }else{
            // On the last page no request is sent, so the animation is ended here directly.
            finishLoadingAnim(pullToRefreshListView);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_default_pic){
            // This retries with the current page, which is still 1 whenever the placeholder was
            // shown.
            loadData();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.news_channel_list;
    }

    @Override
    protected void reloadData() {
    }
}
