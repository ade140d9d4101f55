/*
 * Shows a paged list of activities, fetched from a remote endpoint, in a pull-to-refresh list.
 * Pulling down resets page to 1 and pulling up increments it, and both then call loadData to send
 * the request. On success, the callback replaces or extends the list that backs the adapter, then
 * closes the refresh indicator and the loading animation. On failure, it only closes the indicator
 * and steps page back.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.FranceActiveDetailsAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.FranceActiveEntity;
import com.bribevan.qiaob.utils.Httputils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout comes from this annotation, but the annotated view fields are only bound once
 * ViewUtils.inject runs in initView.
 */
@ContentView(R.layout.activity_france_active_details)
public class FranceActiveDetails extends BaseLoadActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(R.id.france_active_list)
	private PullToRefreshListView francActiveListView;
	@ViewInject(R.id.iv_left)
	private ImageView backButton;
	private FranceActiveDetailsAdapter activeDetailsAdapter;
	
	private String url = "http://host.example/api/activity/List";
	/**
	 * The adapter receives this same list in initView and the success callback mutates it in
	 * place, so it must not be reassigned.
	 */
	private List<FranceActiveEntity>list= new ArrayList<FranceActiveEntity>();
	/**
	 * 1-based page number sent with each request; a failed load-more decrements it again.
	 */
	private int page = 1;
	
	@Override
	public void initVariables() {
		
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Must run before any ViewInject field is touched, otherwise francActiveListView is still
		// null on the next line.
		ViewUtils.inject(this);
		// BOTH enables pull-down refresh and pull-up load-more, which arrive at the two
		// OnRefreshListener2 callbacks below.
		francActiveListView.setMode(PullToRefreshBase.Mode.BOTH);
		francActiveListView.setOnRefreshListener(this);
		activeDetailsAdapter = new FranceActiveDetailsAdapter(FranceActiveDetails.this, list);
		francActiveListView.setAdapter(activeDetailsAdapter);

		initLoadView(francActiveListView);
		initLoadingAnim();
		initPostDelay();
		changeLoaingAnimBackGround(R.drawable.background_meeting_info);
	}

	@Override
	public void loadData() {
		SharedPreferences preferences = getSharedPreferences("mCurrentCountry", Context.MODE_PRIVATE);
		String country = preferences.getString("choose_country", "");
		String qbNumber = SharedPreferencesUtils.getInstance().getQbNumber();
		// The uid key is always sent; it stays empty when no user is logged in.
		String uid = "";
		if(App.currentUser!=null){
			//请求加上UID
			uid = App.currentUser.uid;
		}
		RequestParams params = new RequestParams();
		Map<String ,String> map = new HashMap<>();
		map.put("uid",uid);
		map.put("action","indexActivityList"); 
		map.put("country", country);
		map.put("qbNumber", qbNumber);
		map.put("page", String.valueOf(page));
		map.put("pageSize","10"); 
		// The parameters are serialized as formatted JSON, Base64-encoded with DEFAULT flags
		// (which wrap long output in line breaks), and posted as the single form field data.
		String json = JSON.toJSONString(map, true);
		String enToStr = Base64.encodeToString(json.getBytes(), android.util.Base64.DEFAULT);
		params.addBodyParameter("data", enToStr);
		Httputils.HttpPost(params, url, new Httputils.CallBack() {
			@Override
			public void onSuccess(JSONObject result) {
				if (result.containsKey("contentList")) {
					Log.e("jjj", result.toJSONString());
					String beanlist = result.getString("contentList");
					// Only the first page replaces the list; later pages append, e.g. page 2 adds
					// its items after the up to ten items from page 1.
					if(page==1){
						list.clear();
					} 
					list.addAll(JSON.parseArray(beanlist,FranceActiveEntity.class));
					activeDetailsAdapter.notifyDataSetChanged();
					//判断下拉加载更多时是否到了最后一页
					if(result.containsKey("isLastPage")){
						// When the server flags the last page, all three footer labels switch to
						// the loaded-all text, but pull-up itself stays enabled.
						if(result.get("isLastPage").equals("true")){
							francActiveListView.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.loaded_all));
							francActiveListView.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.loaded_all));
							francActiveListView.getLoadingLayoutProxy(false,true).setReleaseLabel(getString(R.string.loaded_all));
						}
					}
				}
				// Runs whether or not contentList was present, so a successful reply always closes
				// the indicator and the loading overlay.
				francActiveListView.onRefreshComplete();
				finishLoadingAnim();
				cancelTimeTask();
			}

			@Override
			public void onFailure(String msg) {
				// On failure the refresh indicator is reset and a failed load-more page is stepped
				// back, so the next pull-up requests it again. The loading animation and timer
				// are left as they are.
				if (page > 1) {
					page--;
				}
				francActiveListView.onRefreshComplete();

			}
		});

	}

	@OnClick(R.id.iv_left)
	public void back(View view) {
		finish();
	}

	@Override
	protected void reloadData() {
		loadData();
	}


	/**
	 * 下拉刷新
	 * @param refreshView
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page=1;
		loadData();
	}

	/**
	 * 上拉加载更多
	 * @param refreshView
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances before loading, e.g. from 1 to 2; onFailure undoes the step if the request
		// fails.
		page++;
		loadData();
	}
}
