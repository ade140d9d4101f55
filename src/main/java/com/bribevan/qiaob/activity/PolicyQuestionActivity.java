/*
 * Shows the policy Q&A home: a grid of topics as the list header above a paged list of
 * answer-category posts. loadData sends two posts at once, each with Base64-encoded JSON filtered
 * by the saved country: one fetches the topic grid and one fetches the current page of posts.
 * order counts successful replies so the loading animation ends only after both succeed, whichever
 * arrives first. The post callback pages like the child screen: page 1 replaces rows, later pages
 * append, and isLastPage switches the footer to loaded_all. Both pull handlers reset order before
 * reloading, and the add button opens the asking screen once a user is logged in.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.view.FixGridView;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.PolicyChildAdapter;
import com.bribevan.qiaob.adapter.PolicyGridViewAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
import com.bribevan.qiaob.entity.PolicyBean;
import com.bribevan.qiaob.entity.PolicyListBean;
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
 * 
 * @Description: 侨务圈 ： 政策问答 的界面实现
 * 
 */
@ContentView(R.layout.activity_policy_question)
public class PolicyQuestionActivity extends BaseLoadActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

	@ViewInject(R.id.tv_title)
	TextView tvTitle;
	@ViewInject(R.id.policy_answer_list)
	PullToRefreshListView policy_answer_listListView;
	/**
	 * Adapter for the header grid, backed by list.
	 */
	private PolicyGridViewAdapter gridViewAdapter;
	private PolicyChildAdapter adapter;
	private FixGridView fix_girdView;
	public String head_url = "http://api.example/api/bbs/subjectList";
	public String news_answer = "http://api.example/api/bbs/bbsList";
	/**
	 * Topics for the header grid; replaced as a whole on each successful topic reply.
	 */
	public List<PolicyBean> list = new ArrayList<PolicyBean>();

	/**
	 * Posts shown below the grid; page 1 replaces them and later pages append.
	 */
	private List<PolicyListBean> list_listview = new ArrayList<PolicyListBean>();
	private int page = 1;
	private boolean isLastPage = false;

	// 两个请求都成功后才结束加载动画
	private int order = 0;

	@Override
	public void initVariables() {
		super.initVariables();
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		ViewUtils.inject(this);

		tvTitle.setText("政策问答");
		// Same adapter class as the child screen, passed the constant 1 as it stands.
		adapter = new PolicyChildAdapter(list_listview, this, 1);
		policy_answer_listListView.setAdapter(adapter);

		policy_answer_listListView.getRefreshableView().setSelector(
				R.drawable.hide_listview_yellow_selector);
		policy_answer_listListView
				.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

		// The header is inflated without a parent and added to the list, so the topic grid scrolls
		// with the posts and does not count among the adapter's rows.
		View view = LayoutInflater.from(this).inflate(
				R.layout.policy_list_head, null);

		fix_girdView = (FixGridView) view.findViewById(R.id.fix_gridview);
		gridViewAdapter = new PolicyGridViewAdapter(this, list);
		fix_girdView.setAdapter(gridViewAdapter);

		policy_answer_listListView.getRefreshableView().addHeaderView(view);

		policy_answer_listListView.setOnRefreshListener(this);

		// The loading overlay is attached to the list itself rather than to a separate container.
		initLoadView(policy_answer_listListView);
		initLoadingAnim();
		initPostDelay();
		changeLoaingAnimBackGround(R.drawable.background_meeting_info);
	}

	/***
	 * 发布动态的跳转
	 */
	@OnClick(R.id.add_dongtai)
	public void onAddClick(View v) {
		// 动态发布应该先判断用户是否已经登录
		if (App.currentUser == null) {
			Toast.makeText(this, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
			LoginActivity.start(this, 10);
		} else {
			Intent intent = new Intent();
			// The general screen passes the fixed value "qtl" where the child screen passes its
			// topic id.
			intent.putExtra("content", "qtl");
			intent.setClass(PolicyQuestionActivity.this, AskQuestionActivity.class);
			startActivity(intent);
		}

	}

	/***
	 * 返回事件
	 */
	@OnClick(R.id.tv_cancle)
	public void onLeftClick(View v) {
		onBackPressed(); // 添加返回事件
	}
	@Override
	public void loadData() {
		SharedPreferences sp = getSharedPreferences("mCurrentCountry",
				MODE_PRIVATE);
		String choose_country = sp.getString("choose_country", "");

		// The topic request has no page field, so every loadData refetches the whole grid,
		// including on pull-up.
		RequestParams headParams = new RequestParams();

		Map<String, String> HeadMap = new HashMap<String, String>();
		HeadMap.put("action", "subjectList");
		HeadMap.put("category", "answer");
		HeadMap.put("country", choose_country);

		String headJson = JSON.toJSONString(HeadMap, true);
		String headEnToStr = Base64.encodeToString(headJson.getBytes(),
				Base64.DEFAULT);
		headParams.addBodyParameter("data", headEnToStr);
		Httputils.HttpPost(headParams, head_url, new Httputils.CallBack() {

			@Override
			public void onSuccess(JSONObject object) {
				// Counts this reply; the animation ends here only if the post list has already
				// replied.
				order++;
				if (order == 2) {
					finishLoadingAnim();
					cancelTimeTask();
				}
				String contentlist = object.getString("contentList");
				// The grid is replaced rather than appended because the topic reply is not paged.
				list.clear();
				list.addAll((JSON.parseArray(contentlist, PolicyBean.class)));
				gridViewAdapter.notifyDataSetChanged();

			}

			// A failed topic reply does not count, so order stays below 2 for this round.
			@Override
			public void onFailure(String content) {

			}
		});

		RequestParams params = new RequestParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "bbsList");
		// subjectId is sent empty here, while the child screen sends its topic id.
		map.put("subjectId", "");
		map.put("category", "answer");
		map.put("page", String.valueOf(page));
		map.put("pageSize", "10");
		map.put("country", choose_country);

		String json = JSON.toJSONString(map, true);
		String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
		params.addBodyParameter("data", enToStr);
		Httputils.HttpPost(params, news_answer, new Httputils.CallBack() {

			@Override
			public void onSuccess(JSONObject object) {
				String contentlist = object.getString("contentList");
				Log.e("uuu", object.toJSONString());
				order++;
				if (order == 2) { // 表示数据已经加载成功
					finishLoadingAnim();
					cancelTimeTask(); // 加载成功后取消掉handler中的任务
				}

				// page still holds the requested page, so 1 means a fresh load.
				if (page == 1) {
					list_listview.clear();
				}
				list_listview.addAll((JSON.parseArray(contentlist,
						PolicyListBean.class)));

				adapter.notifyDataSetChanged();

				// A missing isLastPage keeps the previous value.
				if (object.getString("isLastPage") != null) {
					isLastPage = Boolean.parseBoolean(object
							.getString("isLastPage"));

				}
				// The last page switches all footer labels to loaded_all.
				if (isLastPage) {
					policy_answer_listListView
							.getLoadingLayoutProxy(false, true)
							.setPullLabel(
									PolicyQuestionActivity.this
											.getString(R.string.loaded_all));
					policy_answer_listListView
							.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel(
									PolicyQuestionActivity.this
											.getString(R.string.loaded_all));
					policy_answer_listListView
							.getLoadingLayoutProxy(false, true)
							.setReleaseLabel(
									PolicyQuestionActivity.this
											.getString(R.string.loaded_all));
				} else {

					// For example, a server page of "2" sets page to 3 for the next pull-up.
					page = (Integer.valueOf(object.getString("page")).intValue()) + 1;
				}

				// Ends the indicator after one second; the failure path does the same.
				policy_answer_listListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						policy_answer_listListView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onFailure(String content) {
				
				policy_answer_listListView.postDelayed(new Runnable() {
					@Override
					public void run() {
						policy_answer_listListView.onRefreshComplete();
					}
				}, 1000);
			}
		});

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// Both replies of this refresh are counted from zero, and paging restarts at page 1.
		order=0;
		page = 1;
		isLastPage = false;
		// Restore the normal footer labels replaced on the last page.
		policy_answer_listListView
		.getLoadingLayoutProxy(false, true)
		.setPullLabel(
				getResources().getString(
						R.string.pull_to_refresh_from_bottom_pull_label));
		policy_answer_listListView
				.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(
						getResources()
								.getString(
										R.string.pull_to_refresh_from_bottom_refreshing_label));
		policy_answer_listListView
				.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(
						getResources().getString(
								R.string.pull_to_refresh_from_bottom_release_label));
		
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With more pages, the grid and the next page of posts are both requested, so order
		// restarts from zero.
		if(!isLastPage){
			order=0;
			loadData();
		}else{
			// No request is sent, so the refresh started by the gesture is completed through a
			// post to the view.
			policy_answer_listListView.post(new Runnable() {
				
				@Override
				public void run() {
					policy_answer_listListView.onRefreshComplete();
					
				}
			});
		}
		


	}
	
	@Override
	protected void reloadData() {
		// The base class's retry path sends both requests again without resetting order.
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Tapping the default loading view retries: it restarts the animation and delayed task,
		// then loads both lists.
		case R.id.defaultLoadingAnim:

			initLoadingAnim();
			initPostDelay();
			loadData();
			break;

		default:
			break;
		}

	}
}
