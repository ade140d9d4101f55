/*
 * Shows a paged list of notices in a pull-to-refresh list and opens a notice when one is tapped.
 * The tab passed to newInstance and the current user's type pick the endpoint and the request
 * parameters. getData sends the current page through a paging presenter, which reports back
 * through updateView. updateView appends rows, advances page when more remain, and sets the
 * last-page flag that onPullUpToRefresh checks. onResume and pull-down both reset to page 1 and
 * clear the list before fetching again.
 */
package com.bribevan.qiaob.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.EditNotifyActivity;
import com.bribevan.qiaob.activity.NotifyDetailActivity;
import com.bribevan.qiaob.adapter.NotifyListAdapter;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.BaseUnCodePagegetDataPre;
import com.bribevan.qiaob.base.UnCodeBasePageViewUpdateInte;
import com.bribevan.qiaob.entity.CurrentUserType;
import com.bribevan.qiaob.entity.NotifyListEntify;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NotifyListFragment extends BaseLoadingFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, UnCodeBasePageViewUpdateInte {

	private PullToRefreshListView mPullToRefeshListView;
	/**
	 * Next page to request, starting at 1; updateView sets it from the callback and adds one while
	 * more pages remain.
	 */
	private int page = 1;
	/**
	 * Set by updateView; while true, pull-up makes no request.
	 */
	private boolean isLastPage;
	private BaseUnCodePagegetDataPre baseUnCodePagegetDataPre;
	private Activity activity;
	private List<NotifyListEntify> notifyList = new ArrayList<>();
	private NotifyListAdapter notifyListAdapter;
	private ImageView defaultView;
	private String pageSize = "10";

	/**
	 * Request code handed to the presenter with each fetch; updateView here does not branch on it.
	 */
	private int GET_NOTICE_LIST = 1;
	/**
	 * Tab argument: "0" opens every tapped notice in the detail screen, any other value lets
	 * managers and class advisors open the edit screen instead.
	 */
	private String tab;
	private static String ARG_POSITION = "position";

	/**
	 * Stores channel under ARG_POSITION so initVariables can read it back as the tab.
	 */
	public static NotifyListFragment newInstance(String channel) {
		NotifyListFragment f = new NotifyListFragment();
		Bundle b = new Bundle();
		b.putString(ARG_POSITION, channel);
		f.setArguments(b);
		return f;
	}

	@Override
	protected void initVariables() {
		super.initVariables();
		activity = getActivity();
		Bundle bundle = getArguments();
		// Falls back to "0" when no tab was stored; getArguments is used without a check, so the
		// fragment is meant to be built through newInstance.
		tab = bundle.getString(ARG_POSITION, "0");
		baseUnCodePagegetDataPre = new BaseUnCodePagegetDataPre(activity);
		baseUnCodePagegetDataPre.setC(NotifyListEntify.class);
		baseUnCodePagegetDataPre.setUnCodeBasePageViewUpdateInte(this);
		notifyListAdapter = new NotifyListAdapter(activity, notifyList);
	}

	@Override
	protected void initView() {
		super.initView();
		activity = getActivity();
		changeLoaingAnimBackGround(R.drawable.background_meeting_info);
		initLoadingAnim(view);
		mPullToRefeshListView = (PullToRefreshListView) view.findViewById(R.id.plv_refresh_list_view);
		defaultView = (ImageView) view.findViewById(R.id.iv_default_pic);
		mPullToRefeshListView.setOnRefreshListener(this);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
		// page.
		mPullToRefeshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefeshListView.setOnItemClickListener(this);
		mPullToRefeshListView.setAdapter(notifyListAdapter);
	}

	public void getData() {
		String url;
		// Managers are checked first; teachers and class advisors share one endpoint, and every
		// other user type gets the student endpoint.
		if (App.currentUserType.isSchoolManager()) {
			url = "http://app.example/api/hm/manager/notice/list";
		} else if (App.currentUserType.isTeacher() || CurrentUserType.CLASS_ADVISTOR.equals(App.currentUserType.getUsertype())) {
			url = "http://app.example/api/hm/school/teacher/notice/list";
		} else {
			url = "http://app.example/api/hm/school/student/notice/list";
		}
		// page is sent at its current value, so updateView must already have advanced it before a
		// pull-up calls this.
		String infoParams = new RequestParamsUtils.Build("noticeList").putParams("tab", tab).putParams("userType", App.currentUserType.getUsertype()).putParams("page", String.valueOf(page)).putParams("pageSize", pageSize)
				.noEncodeParams();
		baseUnCodePagegetDataPre.getData(infoParams, url, GET_NOTICE_LIST);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning to the fragment restarts from page 1 with an empty list, so earlier rows are
		// not appended twice.
		page = 1;
		isLastPage = false;
		notifyList.clear();
		notifyListAdapter.notifyDataSetChanged();
		getData();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fragemnt_notify_list;
	}

	@Override
	protected void reloadData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// positions are shifted by one for the pull-to-refresh header
		if ("0".equals(tab)) {
			NotifyDetailActivity.startActivity(activity, notifyList.get(position - 1)._id, NotifyDetailActivity.NOTIFY_TYPE);
		} else {
			if (App.currentUserType.isSchoolManager() || App.currentUserType.isClassAdvistor()) {
				EditNotifyActivity.startActivity(activity, EditNotifyActivity.SCHOOL_MANAGER_CODE, notifyList.get(position - 1));
			} else {
				NotifyDetailActivity.startActivity(activity, notifyList.get(position - 1)._id, NotifyDetailActivity.NOTIFY_TYPE);
			}
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		isLastPage = false;
		notifyList.clear();
		notifyListAdapter.notifyDataSetChanged();
		getData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// On the last page no request is sent and no callback will come, so the refresh indicator
		// is finished here.
		if (!isLastPage) {
			getData();
		} else {
			finishLoadingAnim(mPullToRefeshListView);
		}
	}

	@Override
	public void updateView(boolean success, boolean isEmpty, boolean isLastPage, BaseResponse object, List dataList, int page, int type) {
		// Takes the page the callback reports, then adds one below if more remain: page 1 that is
		// not last leaves 2 for the next pull-up.
		this.page = page;
		this.isLastPage = isLastPage;
		// Called whether or not the request succeeded.
		loadSuccess();
		if (success) {
			// An empty result shows the placeholder image but leaves any rows already in the list.
			if (isEmpty) {
				defaultView.setVisibility(View.VISIBLE);
			} else {
				defaultView.setVisibility(View.GONE);
				notifyList.addAll(dataList);
				notifyListAdapter.notifyDataSetChanged();
				if (!isLastPage) {
					this.page++;
					initFirstPageHint(mPullToRefeshListView);
				} else {
					initLastPageHint(mPullToRefeshListView);
				}
			}
		}
		// Runs on every outcome so the pull indicator always ends.
		finishLoadingAnim(mPullToRefeshListView);
	}

}
