/*
 * Lists help entries for the hzId passed by intent, 24 per page, with pull-down reload and pull-up
 * paging. init asks for page 1 through function, which posts the request and passes a successful
 * reply to freshListViewDate. freshListViewDate replaces or appends rows in list1, records
 * isLastPage, advances page from the page the server returns, and ends the refresh after a second.
 * The pull handlers check connectivity before they send a request, and the back image closes the
 * screen.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.QuestionAdapter;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.AddParams;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.InternetUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 网站互助
 * 
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{

	private PullToRefreshListView question_list;
	private QuestionAdapter lAdapter;
	private String url="http://api.example/api/hz/gethzhelp";
	private ImageView return_question,imageView;
	/**
	 * Help id from the "hzId" extra, sent with every request.
	 */
	private String hzId;
	/**
	 * Request built by the latest pull; init uses its own local variable instead.
	 */
	private RequestParams params;
	/**
	 * Next page to request; it is advanced only from a reply that is not the last.
	 */
	private int page = 1;
	private boolean isLastPage = false;
	/**
	 * list1 backs the adapter, and list2 holds only the rows of the most recent reply.
	 */
	private List<Detail> list1 = new ArrayList<Detail>();
	private List<Detail> list2 = new ArrayList<Detail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);

		// The offline check only shows a message; init still runs and sends the first request.
		if (!InternetUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "没有连接网络!");
		} 
		init();
	}

	/**
	 * 初始化
	 */
	void init() {
		hzId = getIntent().getStringExtra("hzId");
		question_list = (PullToRefreshListView) findViewById(R.id.question_list);
		
		return_question = (ImageView) findViewById(R.id.return_question);

		question_list.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		return_question.setOnClickListener(this);

		lAdapter = new QuestionAdapter(this, list1);
		question_list.setOnRefreshListener(this);
		question_list.setAdapter(lAdapter);
		question_list.getRefreshableView().setSelector(R.drawable.hide_listview_yellow_selector);

		// Page 1 with 24 rows; page is already 1, so the reply replaces list1.
		RequestParams params = AddParams.addParams4("action", "action1", "hzId", hzId, "page", "1", "pagesize", "24");
		function(params);//便于加载数据以及下拉上拉数据

	}
	/**
	 * 加载网站互助的数据
	 */
	private void function(RequestParams params) {
		Httputils.HttpPost(params,url, new Httputils.CallBack() {

			@Override
			public void onSuccess(JSONObject object) {
				//得到一个json数组，将数组中的数据转换成list，转换过程中需要用到fastjson
				freshListViewDate(object) ;
			}
			@Override
			public void onFailure(String content) {
				// A failure only ends the refresh indicator; rows and page are unchanged.
				question_list.postDelayed(new Runnable() {
					@Override
					public void run() {
						question_list.onRefreshComplete();
					}
				}, 1000);		
			}
		});
	}





	/**
	 * listview的刷新头和加载尾
	 */
	private void freshListViewDate(JSONObject object) {

		String contentList = object.getString("contentList");
		// contentList is a JSON array string parsed into Detail rows.
		list2 = (JSON.parseArray(contentList,Detail.class));
		// page still holds the requested page, so 1 means a fresh load and the old rows are
		// dropped.
		if (page == 1) {
			list1.clear();
		}
		list1.addAll(list2);
		lAdapter.notifyDataSetChanged();
		// A missing isLastPage keeps the previous value.
		if (object.getString("isLastPage") != null) {//得到值
			isLastPage = Boolean.parseBoolean(object
					.getString("isLastPage"));

		}
		// On the last page all footer labels read loaded_all.
		if (isLastPage) {
			question_list
					.getLoadingLayoutProxy(false, true)
					.setPullLabel(
							getString(R.string.loaded_all));
			question_list
					.getLoadingLayoutProxy(false, true)
					.setRefreshingLabel(
							getString(R.string.loaded_all));
			question_list
					.getLoadingLayoutProxy(false, true)
					.setReleaseLabel(
							getString(R.string.loaded_all));
		} else {

			// For example, a server page of "1" sets page to 2, which the next pull-up requests.
			page = (Integer.valueOf(object.getString("page"))
					.intValue()) + 1;
		}

		// Ends the indicator after one second so it stays visible briefly.
		question_list.postDelayed(new Runnable() {
			@Override
			public void run() {
				question_list.onRefreshComplete();
			}
		}, 1000);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Reset paging and restore the normal footer labels replaced on the last page.
		page = 1;
		isLastPage = false;
		question_list
		.getLoadingLayoutProxy(false, true)
		.setPullLabel(
				getResources().getString(
						R.string.pull_to_refresh_from_bottom_pull_label));
		question_list
				.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(
						getResources()
								.getString(
										R.string.pull_to_refresh_from_bottom_refreshing_label));
		question_list
				.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(
						getResources().getString(
								R.string.pull_to_refresh_from_bottom_release_label));
		// Pull-down always asks for page 1, whatever page holds.
		params = AddParams.addParams4("action", "action1", "hzId", hzId, "page", "1", "pagesize", "24");
		// Offline: only a message is shown; the delayed completion below still ends the pull.
		if (!InternetUtils.isNetworkAvailable(this)) {
			ToastUtil.showToast(this, "网络异常!");
		} else {
			function(params);
		}	

		// Ends the pull-down after one second whether or not a request was sent.
		question_list.postDelayed(new Runnable() {
			@Override
			public void run() {
				question_list.onRefreshComplete();
			}
		}, 1000);
		
		
	}
	/**
	 * 上拉加载
	 */
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if(!isLastPage){
			// Uses the page stored from the last reply, for example 2 after page 1.
			params = AddParams.addParams4("action", "action1", "hzId", hzId, "page", String.valueOf(page), "pagesize", "24");
			if (!InternetUtils.isNetworkAvailable(this)) {
				ToastUtil.showToast(this, "网络异常!");
				// Offline: no callback will run, so the pull is ended right away.
				question_list.post(new Runnable() {
					@Override
					public void run() {
						question_list.onRefreshComplete();
					}
				});
			} else {
				function(params);
			}	
		}else{
			// Last page reached: no request is sent, only the pull is ended.
			question_list.post(new Runnable() {
				
				@Override
				public void run() {
					question_list.onRefreshComplete();
					
				}
			});
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The back image closes the screen.
		case R.id.return_question:
			finish();
			break;

		default:
			break;
		}

	}
	
}
