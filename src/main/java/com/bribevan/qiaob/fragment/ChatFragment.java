/*
 * Loads and pages the comment list of a live video room into an IRecyclerView, and shows a
 * placeholder frame when the first page is empty. newInstance packs the video state and id into
 * the arguments, and initVariables reads them back. initView sets up the list, and loadData
 * attaches the adapter and requests page 1. Every request goes through initChatRoomData, and
 * updateView passes REFRESH_FROM_UP responses to initUpLiveRoomObject, which merges the comments,
 * takes the page number and last-page flag from the server, and re-enables loading.
 * Pull-to-refresh restarts at page 1, and load-more asks for the next page until the last one.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ChatRoomRecycleAdapter;
import com.bribevan.qiaob.enhancerecyclerview.IRecyclerView;
import com.bribevan.qiaob.entity.Comment;
import com.bribevan.qiaob.exception.MyException;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 此类完成侨界直播的直播聊天室业务逻辑
 */

public class ChatFragment extends IMBaseFragment implements IRecyclerView.LoadingListener {

    private IRecyclerView recyclerView;
    private String videoID;
    /**
     * Backing list shared with ChatRoomRecycleAdapter; it is changed in place and the adapter is
     * then notified.
     */
    private List<Comment> commentArray = new ArrayList<>();
    //下拉刷新的标示位
    private final int REFRESH_FROM_UP = 0;
    //更新页码
    private int page = 1;
    //每页加载条数
    private int pageSize = 20;
    private ChatRoomRecycleAdapter adapter;
    private FrameLayout defaultPic;
    //当前直播课程视频状态
    private String liveVideoState;
    //当前请求的视频类型
    private final String APP_TYPE = "42";
    /**
     * Set when the server reports the final page; it blocks onLoadMore until onRefresh clears it.
     */
    private boolean lastPage = false;

    public static ChatFragment newInstance(String videoState,String videoId,int videoType){
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveVideoState",videoState);
        bundle.putString("videoID", videoId);
        // "type" is stored in the arguments, but initVariables does not read it back.
        bundle.putInt("type", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.chat_fragment_layout;
    }






    @Override
    protected void initVariables() {
        Bundle bundle = getArguments();
        if (bundle != null){
            videoID = bundle.getString("videoID");
            liveVideoState = bundle.getString("liveVideoState");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (IRecyclerView)view.findViewById(R.id.liveListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        defaultPic = (FrameLayout)view.findViewById(R.id.liveRoomDefaultPic);
    }

    @Override
    protected void loadData() {
        adapter = new ChatRoomRecycleAdapter(commentArray,getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        initChatRoomData(page,pageSize,REFRESH_FROM_UP);
    }

    private void initChatRoomData(int page, int pageSize,int type) {
        String params = new RequestParamsUtils.Build("getCommentList")
                        .putParams("id",videoID)
                        .putParams("page",String.valueOf(page))
                        .putParams("pagesize",String.valueOf(pageSize))
                        .putParams("type","zb")
                        .putParams("app_type",APP_TYPE)
                        .encodeParams();
        // The request type is set on the shared callback before sending, and updateView only acts
        // when its tag equals REFRESH_FROM_UP.
        callback.setRequestType(type);
        HttpUtils.getLiveChatRoomData(params,callback);
    }

    @Override
    public void updateView(boolean success, JSONObject json, String resultMsg, int tag) {
        // A missing or empty status stops processing before any list state changes.
        String status = json.getString("status");
        if (TextUtils.isEmpty(status)){
            new MyException("MainActivity","后台返回数据状态为空");
            return;
        }
        if (tag == REFRESH_FROM_UP){
            initUpLiveRoomObject(json);
        }



    }

    private void initUpLiveRoomObject(JSONObject json) {
        String lastpage = null;
        if (json.containsKey("islastpage")){
            lastpage = json.getString("islastpage");
        }
        List<Comment> commentList = null;
        if (json.containsKey("commentList"))
             commentList = JSON.parseArray(json.getString("commentList"),Comment.class);
        if (commentList == null)
            return;
        // Every parsed page, even an empty one, is posted on the EventBus unless the video state
        // is "yg".
        if (!"yg".equals(liveVideoState))
             EventBus.getDefault().post(commentList);
        // On the first page an empty result shows the placeholder and keeps the old comments,
        // while a non-empty one replaces them instead of being appended.
        if (page == 1){
            if (commentList.size() <= 0){
                defaultPic.setVisibility(View.VISIBLE);
                return;
            }else{
                defaultPic.setVisibility(View.GONE);
                commentArray.clear();
            }
        }
        if (commentList != null && commentList.size() > 0){
            commentArray.addAll(commentList);
            adapter.notifyDataSetChanged();
        }
        // The server's page value overwrites the local counter, so the next onLoadMore asks for
        // that page plus one; for example, a response with "page":"1" leads to a request for page
        // 2.
        if (json.containsKey("page")){
            page = Integer.valueOf(json.getString("page"));
        }
        if (!TextUtils.isEmpty(lastpage) && "true".equals(lastpage)){
            lastPage = true;
            if (isAdded())
                recyclerView.setNoMore(true);
        }
        if (!lastPage){
            // loadMoreComplete is delayed by one second on a Handler of the calling thread; on the
            // last page it is skipped, so setNoMore stays in effect.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.loadMoreComplete();
                }
            },1000);
        }


    }

    @Override
    public void onRefresh() {
        lastPage = false;
        page = 1;
        initChatRoomData(1,pageSize,REFRESH_FROM_UP);
        // refreshComplete is called right after the request is issued, not when its response
        // arrives.
        recyclerView.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        if (!lastPage){
            // The pre-increment moves page forward before any response arrives, and
            // initUpLiveRoomObject later overwrites it from the server's page field.
            initChatRoomData(++page,pageSize,REFRESH_FROM_UP);
        }
    }
}
