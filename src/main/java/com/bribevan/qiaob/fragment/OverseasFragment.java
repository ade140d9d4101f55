/*
 * Shows a paged news list for one column code from a POST endpoint with a fixed channel; the code
 * is passed as the fragment argument. Pulling down resets to page 1 and reloads. Pulling up asks
 * for the next page until the server marks the last one, and each reply either replaces or extends
 * extendNewsList before the adapter is notified. The column "gqb" picks a different adapter mode,
 * and "dfqb" adds a header row that opens SubscribeMoreActivity and shifts item positions by one
 * more. reloadData, overriding the base loading fragment, repeats the current request.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.SubscribeMoreActivity;
import com.bribevan.qiaob.adapter.CommonAdapter;
import com.bribevan.qiaob.adapter.OverseasAffairListViewAdapter;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 侨务-新页面
 */
public class OverseasFragment extends BaseLoadingFragment implements PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener {
    private PullToRefreshListView pullToRefreshListView;
    private static final String ARG_POSITION = "position";
    /**
     * onCreateView reads the argument before choosing the adapter type; this default applies
     * until then.
     */
    private String lanmu = "gqb";
    /**
     * Counts from 1; set to 1 on pull-down, and otherwise to the server's page plus 1 after a page
     * that is not the last.
     */
    private int page = 1;
    private int pageSize = 10;
    private OverseasAffairListViewAdapter adapter;
    /**
     * Action name passed to the params builder for every request.
     */
    private final String ACTION = "countryNewsList";
    private final String channel = "zhengwu";//频道
    private List<BaseChannelBean> extendNewsList = new ArrayList<>();//频道新闻列表
    /**
     * Once true, pull-up only closes the spinner; pull-down sets it back to false.
     */
    private boolean isLastPage = false;

    /**
     * @param channel 频道地址
     */
    public static OverseasFragment newInstance(String channel) {
        // The column code is stored under the key named position, and both onCreateView and
        // onActivityCreated read it back, so fragments built here always carry arguments.
        OverseasFragment f = new OverseasFragment();
        Bundle b = new Bundle();
        b.putString(ARG_POSITION, channel);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_overseas_china_affiairs, null);
        initLoadingAnim(view);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.news_channel_listView);
        // Both directions are enabled: pull-down reloads page 1 and pull-up loads more.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setOnItemClickListener(this);
        //设置适配器
        lanmu = getArguments().getString(ARG_POSITION);
        // "gqb" uses the CHANNELLIST adapter mode; any other column, including null, uses HZZX.
        if ("gqb".equals(lanmu))
            adapter = new OverseasAffairListViewAdapter(extendNewsList, context, CommonAdapter.FromAdapter.CHANNELLIST);
        else
            adapter = new OverseasAffairListViewAdapter(extendNewsList, context, CommonAdapter.FromAdapter.HZZX);
        pullToRefreshListView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lanmu = getArguments().getString(ARG_POSITION);
        //判断是否是地方侨办进行头部设置
        initHeaderView();
        loadData();
    }

    private void initHeaderView() {
        // Only the dfqb column gets this header; onItemClick accounts for it by subtracting 2
        // instead of 1.
        if ("dfqb".equals(lanmu)) {
            //添加头部
            ListView listView = pullToRefreshListView.getRefreshableView();
            View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_qb_heaader, listView, false);
            convertView.setBackgroundColor(0xfffff6f4);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_sub_more);
            textView.setText("查看所有各地侨办");
            textView.setTextColor(0xffdd4e4c);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubscribeMoreActivity.start(context);
                }
            });
            listView.addHeaderView(convertView);
        }
    }

    public void loadData() {
        // Each call sends the current page and pageSize, so callers set page first: 1 for a
        // reload, or the next page stored by initAdapterData.
        ParamsEntity infoParamsEntity = new ParamsEntity.Builder(ACTION).lanmu(lanmu).channel(channel).page(String.valueOf(page)).livePageSize(String.valueOf(pageSize)).builder();
        RequestParams infoParams = ParamsUtils.initParams(infoParamsEntity);
        initData(infoParams, "http://api.overseas-news.example/api/news/country/newsList");
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    private void initData(RequestParams params, String url) {
        Httputils.HttpPost(params, url, new Httputils.CallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                // The loading view is cleared only for a non-null reply; a null reply only shows
                // the network toast.
                if (object != null)
                    OverseasFragment.this.loadSuccess();

                if (object == null || TextUtils.isEmpty(object.toJSONString())) {
                    ToastUtil.showToast(context, "网络连接异常！");
                } else {
                    String states = object.getString("status");
                    // Any status other than success shows the server's msg text and leaves the
                    // list and page unchanged.
                    if (!"success".equals(states)) {
                        ToastUtil.showToast(context, object.getString("msg"));
                    } else {
                        initAdapterData(object);
                    }
                }
                // In both success and failure the spinner is closed 1000 ms later, whatever the
                // reply held.
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(String content) {
                pullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });

    }

    private void initAdapterData(JSONObject object) {
        String contentKey = "contentList";
        String lastPageKey = "isLastPage";
        String contentList = object.getString(contentKey);
        //解析传过来的Json数据
        List<Detail> tempList = JSON.parseArray(contentList, Detail.class);
        if (tempList != null && tempList.size() > 0) {
            // Page 1 means a fresh load, so older items are cleared only when the new page has
            // content.
            if (page == 1)
                extendNewsList.clear();
            extendNewsList.addAll(tempList);
            adapter.notifyDataSetChanged();
            //加载更多使用
            if (object.containsKey(lastPageKey))
                isLastPage = Boolean.parseBoolean(object.getString(lastPageKey));
            // If the reply lacks isLastPage, the earlier flag stands. Otherwise the next page
            // comes from the server's own page field: a reply with page 3 sets page to 4 for the
            // next pull-up.
            if (isLastPage) {
                pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("已加载全部");
                pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("已加载全部");
                pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("已加载全部");
            } else {
                page = object.getInteger("page").intValue() + 1;
            }
        } else {
            isLastPage = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseChannelBean mRelateNews;
        // Subtracts the rows above the data: one normally, two once the dfqb header is added, so
        // with dfqb position 2 maps to item 0.
        int j = 1;
        if ("dfqb".equals(lanmu)){
            j = 2;
        }
        mRelateNews = extendNewsList.get(position - j);
        ClickEventUtils.onChannelClick(context, mRelateNews);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before loadData reads page; the labels restore the normal text after an earlier
        // loaded-all state.
        page = 1;
        isLastPage = false;
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(
                App.getInstance().getResources()
                        .getString(
                                R.string.pull_to_refresh_from_bottom_pull_label));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                App.getInstance().getResources()
                        .getString(
                                R.string.pull_to_refresh_from_bottom_refreshing_label));
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                App.getInstance().getResources()
                        .getString(
                                R.string.pull_to_refresh_from_bottom_release_label));
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // At the last page no request is sent; the post lets the pull-up spinner close after this
        // callback returns.
        if (!isLastPage)
            loadData();
        else
            pullToRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshListView.onRefreshComplete();
                }
            });
    }
}
