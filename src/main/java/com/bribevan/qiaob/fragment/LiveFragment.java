package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.LiveRoomRecycleAdapter;
import com.bribevan.qiaob.enhancerecyclerview.IRecyclerView;
import com.bribevan.qiaob.entity.LiveRoomEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播
 */
public class LiveFragment extends IMBaseFragment implements IRecyclerView.LoadingListener {

    private IRecyclerView recyclerView;
    private String liveVideoState;
    private String videoID;
    private final int REFRESH_FROM_DOWN = 1;
    private LiveRoomRecycleAdapter adapter;
    private FrameLayout defaultPic;
    private List<LiveRoomEntity> liveRoomData = new ArrayList<>();
    private int page =1;
    private boolean lastPage;
    private String upDate;


    public LiveFragment() {
        super();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.live_fragment_layout;
    }

    @Override
    protected void initVariables() {
        // getArguments() must be non-null, so this fragment should be created through newInstance.
        liveVideoState = getArguments().getString("liveVideoState");
        videoID = getArguments().getString("videoID");
        
    }

    @Override
    protected void initView() {
        recyclerView = (IRecyclerView) view.findViewById(R.id.liveListView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        defaultPic = (FrameLayout) view.findViewById(R.id.liveRoomDefaultPic);
    }

    @Override
    protected void loadData() {
        adapter = new LiveRoomRecycleAdapter(liveRoomData, getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        initLiveRoomData(page, "up", "",  REFRESH_FROM_DOWN);
    }

    /**
     * 请求网络数据
     */
    private void initLiveRoomData(int page, String direction, String startDate, int from_refresh) {
        String params = new RequestParamsUtils.Build("")
                .putParams("zbDid", videoID).putParams("status", liveVideoState).putParams("direction", direction).putParams("startDate", startDate).putParams("pageSize", "20").putParams("page", String.valueOf(page)).encodeParams();
        HttpUtils.getLiveRoomData(params, callback);
    }

    @Override
    public void updateView(boolean iSsuccess, JSONObject data, String msg, int reasonId) {
        if(iSsuccess){
            initDownLiveRoomObject(data);
        } else if (page > 1) {
            page--;
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * 处理网络返回的数据
     */
    protected void initDownLiveRoomObject(JSONObject obj) {
        String islastPage = null;
        List<LiveRoomEntity> commentList = null;
        if (obj.containsKey("commentList"))
            commentList = JSONArray.parseArray(obj.getString("commentList"), LiveRoomEntity.class);
        if (commentList == null) {
            return;
        }
        int entityCount = commentList.size();
        //如果是第一页并且返回没有评论,显示暂无评论
        if (page == 1) {
            if (entityCount <= 0) {
                defaultPic.setVisibility(ViewGroup.VISIBLE);
                return;
            } else
                defaultPic.setVisibility(ViewGroup.GONE);
            liveRoomData.clear();
        }
        if (entityCount > 0) {
            liveRoomData.addAll(commentList);
            adapter.notifyDataSetChanged();
        }
        //懒加载日期赋值更新
        if (entityCount > 0) {
            // The pubtime of the last item becomes the startDate cursor for the next load-more
            // request.
            upDate = commentList.get(entityCount - 1).getPubtime();
        }
        if (obj.containsKey("page"))
            page = Integer.valueOf(obj.getString("page"));
        if (obj.containsKey("isLastPage"))
            islastPage = obj.getString("isLastPage");
        // Once isLastPage is "true", lastPage stays true until a pull-down refresh resets it.
        if (!TextUtils.isEmpty(islastPage) && "true".equals(islastPage)) {
            lastPage = true;
            if (isAdded())
                recyclerView.setNoMore(true);
        }
        // The load-more footer is closed one second later, and only while more pages remain.
        if (!lastPage)
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    recyclerView.loadMoreComplete();
                }
            }, 1000);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        lastPage = false;
        // refreshComplete runs right after the request is sent, not when its reply arrives.
        initLiveRoomData(1, "down", "", REFRESH_FROM_DOWN);
        recyclerView.refreshComplete();
    }

    /**
     * 滚动加载更多
     */
    @Override
    public void onLoadMore() {
        if (!lastPage)
            initLiveRoomData(++page, "up", upDate, REFRESH_FROM_DOWN);
    }
    
    public static LiveFragment newInstance(String live_state, String videoID, int loadMore) {
        LiveFragment liveFragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString("liveVideoState",live_state);
        args.putString("videoID",videoID);
        args.putInt("type", loadMore);
        liveFragment.setArguments(args);
        return liveFragment;
    }
}
