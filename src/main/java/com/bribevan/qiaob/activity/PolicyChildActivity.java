/*
 * Shows one topic's question list under a title passed in by intent, paging through posted
 * requests whose JSON is Base64-encoded. initView binds the pull-to-refresh list to an adapter
 * backed by list_listview and starts the inherited loading view. loadData builds a request from
 * the topic id in the "content" extra, the saved country and the current page. Its success
 * callback replaces or appends rows, toggles the empty-state view, and either advances page or
 * marks the last page. Pull-down resets paging before reloading, pull-up loads only while more
 * pages remain, and the add button opens the asking screen for this topic once a user is logged
 * in.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.PolicyChildAdapter;
import com.bribevan.qiaob.base.BaseLoadActivity;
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
 * @Description: 侨务圈 ： 政策问答---子文本 的界面实现
 * 
 */
@ContentView(R.layout.activity_policy_child)
public class PolicyChildActivity extends BaseLoadActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
	/**
	 * Topic id from the "content" extra; it is sent as subjectId and forwarded to
	 * AskQuestionActivity.
	 */
	private String content;
	private String title;
	/**
	 * Rows shown by the adapter; cleared when page 1 arrives and appended to for later pages.
	 */
	private List<PolicyListBean> list_listview = new ArrayList<PolicyListBean>();
	private PolicyChildAdapter adapter;
	@ViewInject(R.id.tv_title)
	TextView tvTitle;
	@ViewInject(R.id.child_listview)
	PullToRefreshListView child_listview;
	@ViewInject(R.id.add_dongtai)
	FrameLayout add_dongtai;
	@ViewInject(R.id.no_shuju)
	FrameLayout noShuJu;
	/**
	 * Next page to request; set to the server's page plus one after each reply that is not the
	 * last.
	 */
	private int page = 1;
	/**
	 * Set from the reply's isLastPage; while true, pull-up ends the refresh without sending a
	 * request.
	 */
	private boolean isLastPage = false;
	public String news_answer = "http://api.example/api/bbs/bbsList";

	@Override
	public void initVariables() {
		super.initVariables();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		ViewUtils.inject(this);

		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");

		tvTitle.setText(title);

		// The adapter holds this same list object, so changing list_listview and calling
		// notifyDataSetChanged updates the rows; the constant 2 is passed as it stands.
		adapter = new PolicyChildAdapter(list_listview, this, 2);
		child_listview.setAdapter(adapter);

		child_listview.getRefreshableView().setSelector(
				R.drawable.hide_listview_yellow_selector);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
		// page.
		child_listview.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		child_listview.setOnRefreshListener(this);

		// Hands the container to the inherited loading helpers; onSuccess later calls
		// finishLoadingAnim and cancelTimeTask to end what these start.
		mViewContainer = findViewById(R.id.viewContainer);
		initLoadView(mViewContainer);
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
			// Not logged in: show a prompt and open login with request code 10 instead of the
			// asking screen.
			Toast.makeText(this, "请登录后再进行操作!", Toast.LENGTH_SHORT).show();
			LoginActivity.start(this, 10);
		} else {
			Intent intent = new Intent();
			// Forwards the topic id so the new question belongs to this topic.
			intent.putExtra("content", content);
			intent.setClass(PolicyChildActivity.this, AskQuestionActivity.class);
			startActivity(intent);
		}

	}

	/***
	 * 返回键的点击事件 使用系统的返回监听器来实现
	 */
	@OnClick(R.id.tv_cancle)
	public void onClickLeft(View v) {
		onBackPressed(); // 添加返回事件
	}

	@Override
	public void loadData() {

		// Country saved under "mCurrentCountry"; an empty string is sent when none was saved.
		SharedPreferences sp = getSharedPreferences("mCurrentCountry",
				MODE_PRIVATE);
		String choose_country = sp.getString("choose_country", "");

		RequestParams params = new RequestParams();

		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "subjectList");
		map.put("subjectId", content);
		map.put("category", "answer");
		map.put("country", choose_country);
		// page is read at call time, so the pull handlers must set it before calling loadData.
		map.put("page", String.valueOf(page));
		map.put("pageSize", "10");
		// The map is serialised as pretty-printed JSON, Base64-encoded, and sent as the single
		// "data" body field.
		String json = JSON.toJSONString(map, true);
		String enToStr = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
		params.addBodyParameter("data", enToStr);
		Httputils.HttpPost(params, news_answer, new Httputils.CallBack() {

			@Override
			public void onSuccess(JSONObject object) {
				finishLoadingAnim();
				cancelTimeTask();
				// contentList holds a JSON array string that is parsed into PolicyListBean rows.
				String contentlist = object.getString("contentList");
				// page still holds the requested page here, so page 1 means a fresh load and the
				// old rows are dropped.
				if (page == 1) {
					list_listview.clear();
				}
				list_listview.addAll((JSON.parseArray(contentlist,
						PolicyListBean.class)));
				// The empty-state view appears only when the first page has no rows; an empty
				// later page keeps the list visible.
				if (page == 1 && list_listview.size() == 0) { // 在第一页情况下，list_listview.size()==0
					noShuJu.setVisibility(View.VISIBLE);
				} else {
					noShuJu.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();

				// If the reply has no isLastPage, the previous value is kept.
				if (object.getString("isLastPage") != null) {
					isLastPage = Boolean.parseBoolean(object
							.getString("isLastPage"));

				}
				// On the last page all three footer labels read loaded_all, so a pull-up shows
				// that nothing remains.
				if (isLastPage) {
					child_listview
							.getLoadingLayoutProxy(false, true)
							.setPullLabel(
									PolicyChildActivity.this
											.getString(R.string.loaded_all));
					child_listview
							.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel(
									PolicyChildActivity.this
											.getString(R.string.loaded_all));
					child_listview
							.getLoadingLayoutProxy(false, true)
							.setReleaseLabel(
									PolicyChildActivity.this
											.getString(R.string.loaded_all));
				} else {

					// The next page comes from the page the server echoes back; for example "3"
					// gives 4.
					page = (Integer.valueOf(object.getString("page"))
							.intValue()) + 1;
				}

				// The refresh indicator is ended after one second, and the failure path does the
				// same, so the list does not stay in refreshing state.
				child_listview.postDelayed(new Runnable() {
					@Override
					public void run() {
						child_listview.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onFailure(String content) {
				
				// A failure only ends the indicator; rows and page are unchanged, so the next pull
				// requests the same page again.
				child_listview.postDelayed(new Runnable() {
					@Override
					public void run() {
						child_listview.onRefreshComplete();
					}
				}, 1000);
			}
		});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reset paging so loadData asks for page 1 and onSuccess clears the old rows.
		page=1;
		isLastPage=false;
		
		// Restore the normal footer labels that a last-page reply replaced with loaded_all.
		child_listview
		.getLoadingLayoutProxy(false, true)
		.setPullLabel(
				getResources().getString(
						R.string.pull_to_refresh_from_bottom_pull_label));
		child_listview
				.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(
						getResources()
								.getString(
										R.string.pull_to_refresh_from_bottom_refreshing_label));
		child_listview
				.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(
						getResources().getString(
								R.string.pull_to_refresh_from_bottom_release_label));

		loadData();
	}

	

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		
		
		// While more pages remain, loadData requests the page stored by the previous reply.
		if(!isLastPage){
			
			loadData();
		}else{
			// Nothing is requested, so the refresh is completed through a post to the view to
			// clear the state the gesture started.
			child_listview.post(new Runnable() {
				
				@Override
				public void run() {
					child_listview.onRefreshComplete();
					
				}
			});
		}
		
	}
	
	@Override
	protected void reloadData() {
		// The base class's retry path sends the request again with the current page.
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View arg0) {

	}
  
	// 打开指定话题的子列表界面
	public static void start(final Context context, String title, String id) {
		// Extras must use the keys initView reads: "title" for the header and "content" for the
		// topic id.
		Intent intent = new Intent();
		intent.setClass(context, PolicyChildActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", id);
		context.startActivity(intent);
	}
	
}
