/*
 * Fragment that shows one region of the "aqtx" channel as a pull-to-refresh list. The "channel3"
 * argument picks one of six codes in listString. init loads page 1 through func, which replaces
 * list2 and rebuilds the adapter. A pull-down repeats that request. A pull-up requests the next
 * page and appends it to list2. page, params, list2, lAdapter and islastpage are shared by these
 * paths. A row tap opens NewsDetailActivity for that item.
 */
package com.bribevan.qiaob.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.NewsDetailActivity;
import com.bribevan.qiaob.adapter.TextAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.AddParams;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.InternetUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SafeRemindFragmrnt extends BaseLoadingFragment implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	String channel = "aqtx";
	String action = "getZiXun";
	String pageSize = "24";
	private View view;
	private String url = "http://api.example/qwapi/getThirdChannelList.do";
	private RequestParams params;
	private List<Detail> list1 = new ArrayList<Detail>();
	/**
	 * Holds the rows the adapter shows, and onItemClick reads from it, so the two must stay in
	 * step.
	 */
	private List<Detail> list2 = new ArrayList<Detail>();
	/**
	 * Only the exact string "true" from the latest response marks the last page.
	 */
	private String islastpage;
	private PullToRefreshListView list_hot;
	private int page;
	List<String> listString = new ArrayList<String>();
	private TextAdapter lAdapter;
	private int type;
	/**
	 * Delay before a pull-up's indicator closes; set to 0 once the last page is reported.
	 */
	private int loadDuration = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows a warning only; the fragment still builds and requests.
		if (!InternetUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络异常!");
		}
		// Arguments are required; a missing "channel3" key gives 0, and the value must index
		// listString (0 to 5).
		type = getArguments().getInt("channel3");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.list_fragment, null);
		// The loading animation starts before the first request.
		initLoadingAnim(view);
		return view;
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
	}

	void init() {
		page = 1;
		listString.add("yz");
		listString.add("oz");
		listString.add("nmz");
		listString.add("bmz");
		listString.add("dyz");
		listString.add("fz");
		list_hot = (PullToRefreshListView) view.findViewById(R.id.pull_list);
		// BOTH allows pull-down to reload and pull-up to page forward.
		list_hot.setMode(PullToRefreshBase.Mode.BOTH);
		list_hot.setOnRefreshListener(this);
		list_hot.setOnItemClickListener(this);
		list1.clear();
		list2.clear();
		list_hot.getRefreshableView()
				.setSelector(R.drawable.hide_listview_yellow_selector);
		// Example: type 3 selects "bmz", sent with page "1" and pagesize "24".
		params = AddParams.addParams5("channel2", channel, "channel3",
				listString.get(type), "action", action, "pagesize", pageSize,
				"page", String.valueOf(1));
		func(params);
	}

	/**
	 * The loader is hidden for any non-null response, even one whose status is not "success"; a
	 * null response leaves the loader up.
	 */
	private void func(RequestParams params) {
		Httputils.HttpPost(params, url, new Httputils.CallBack() {

			@Override
			public void onSuccess(JSONObject object) {
				if (object != null) {
					loadSuccess();
				} else {
					return;
				}
				String status = object.getString("status");
				islastpage = object.getString("islastpage");
				if (status.equals("success")) {
					String contentlist = object.getString("contentlist");
					// A fresh list replaces the old one, hence the new adapter on the next line.
					list2 = JSON.parseArray(contentlist, Detail.class);
					lAdapter = new TextAdapter(getActivity(), list2, 0, 1);
					list_hot.setAdapter(lAdapter);
					lAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(String content) {
				loadSuccess();
				ToastUtil.showToast(getActivity(), "网络异常!");
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Positions run one ahead of list2 indices: position 1 is list2.get(0).
		intent.putExtra("id", list2.get(position - 1).getId());
		intent.putExtra("xy_type", list2.get(position - 1).getType());
		intent.setClass(getActivity(), NewsDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Skipped while detached, since getString needs the fragment's context.
		if(isAdded()){
			// Restores the pull-up labels that a "loaded all" state may have replaced.
			list_hot.getLoadingLayoutProxy(false, true).setPullLabel(
					getString(R.string.pull_to_refresh_from_bottom_pull_label));
			list_hot.getLoadingLayoutProxy(false, true).setRefreshingLabel(
					getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
			list_hot.getLoadingLayoutProxy(false, true).setReleaseLabel(
					getString(R.string.pull_to_refresh_from_bottom_release_label));
		}
		page = 1;
		params = AddParams.addParams5("channel2", channel, "channel3",
				listString.get(type), "action", action, "pagesize", pageSize,
				"page", String.valueOf(page));
		// Offline, the request is skipped but the indicator still closes.
		if (!InternetUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络异常!");
		} else {
			func(params);
		}
		// Fixed 1000 ms close, independent of when the response arrives.
		list_hot.postDelayed(new Runnable() {
			@Override
			public void run() {
				list_hot.onRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Rolled back when offline, so page 2 goes to 3 and back to 2.
		page = page + 1;
		params = AddParams.addParams5("channel2", channel, "channel3",
				listString.get(type), "action", action, "pagesize", pageSize,
				"page", String.valueOf(page));
		if (!InternetUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络异常!");
			page = page - 1;
		} else {
			list1.clear();
			// Appends to list2 and notifies lAdapter, creating it if no page-1 load through func
			// has succeeded yet.
			Httputils.HttpPost_Download(params, url,
					new Httputils.DownloadCallBack() {
						@Override
						public void onDownloaded(JSONObject object) {
							String status = object.getString("status");
							islastpage = object.getString("islastpage");
							if (status.equals("success")) {
								String contentlist = object
										.getString("contentlist");
								list1 = JSON.parseArray(contentlist,
										Detail.class);
								list2.addAll(list1);
								if (lAdapter == null) {
									lAdapter = new TextAdapter(getActivity(), list2, 0, 1);
									list_hot.setAdapter(lAdapter);
								}
								lAdapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onDownloadFailed(HttpException exception) {

						}
					});
		}

		// Reads islastpage as set by the latest response handled so far.
		if ("true".equals(islastpage)) {
			// Never restored to 1000 in this class, so later pull-ups close at once.
			loadDuration = 0;
			if(isAdded()){
				String loadingAll = getString(R.string.loaded_all);
				list_hot.getLoadingLayoutProxy(false, true).setPullLabel(
						loadingAll);
				list_hot.getLoadingLayoutProxy(false, true).setRefreshingLabel(
						loadingAll);
				list_hot.getLoadingLayoutProxy(false, true).setReleaseLabel(
						loadingAll);
			}
		}
		list_hot.postDelayed(new Runnable() {
			@Override
			public void run() {
				list_hot.onRefreshComplete();
			}
		}, loadDuration);
	}

	@Override
	protected void reloadData() {
		func(params);
	}
}
