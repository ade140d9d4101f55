/*
 * Shows a paged grid of attendees for one site. Pulling down reloads from page 1, and pulling up
 * loads the next page. initVariables reads the arguments that newInstance stored, getData builds a
 * GET query for BaseGetDataPresent, and the presenter reports back through updateView. updateView
 * replaces the rows on page 1, appends them on later pages, marks the last page and takes the next
 * page number from the response. The isGettingData flag keeps requests from overlapping, and
 * tapping a cell opens that attendee's detail page.
 */
package com.bribevan.qiaob.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AllAttendeesActivity;
import com.bribevan.qiaob.activity.AttendeesInfoDetailActivity;
import com.bribevan.qiaob.adapter.AttendeesAdapter;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.base.NewBaseViewUdpateInterface;
import com.bribevan.qiaob.entity.Attendees;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class AllAttendeesFragment extends BaseLoadingFragment implements NewBaseViewUdpateInterface,PullToRefreshBase.OnRefreshListener2<GridView>,AdapterView.OnItemClickListener{
	private PullToRefreshGridView attendeesGridesView;
	private String attendeesType;
	private String siteID;
	private AttendeesAdapter attendeesAdapter;
	private BaseGetDataPresent baseGetDataPresent;
	private List<Attendees> dataList = new ArrayList<>();
	/**
	 * Page to request next: reset to 1 on resume and on pull-down, then set from the response in
	 * updateView.
	 */
	private int page = 1;
	private ImageView defaultPic;
	private boolean lastPage;
	private boolean isManualAudit;
	/**
	 * Set in getData and cleared only in updateView, so a second getData call made while a request
	 * is running does nothing.
	 */
	private boolean isGettingData;

	/**
	 * Stores the three values as fragment arguments, so Android can restore them when it recreates
	 * the fragment.
	 */
	public static AllAttendeesFragment newInstance(String attendeesType, String sitedID, boolean isManualAudit){
		AllAttendeesFragment allAttendeesFragment = new AllAttendeesFragment();
		Bundle bundle = new Bundle();
		bundle.putString(AllAttendeesActivity.ATTENDEES_KEY,attendeesType);
		bundle.putString(AllAttendeesActivity.SITED_KEY,sitedID);
		bundle.putBoolean(AllAttendeesActivity.MANUAL_AUDIT,isManualAudit);
		allAttendeesFragment.setArguments(bundle);
		return allAttendeesFragment;
	}

	@Override
	protected void initVariables() {
		super.initVariables();
		Bundle bundle = getArguments();
		if(bundle!=null){
			attendeesType = bundle.getString(AllAttendeesActivity.ATTENDEES_KEY);
			siteID = bundle.getString(AllAttendeesActivity.SITED_KEY);
			// Falls back to the ordinary list when the flag is missing.
			isManualAudit = bundle.getBoolean(AllAttendeesActivity.MANUAL_AUDIT,false);
		}
	}

	@Override
	protected void initView() {
		attendeesGridesView = view.findViewById(R.id.prg_attendees_gride_view);
		attendeesGridesView.setOnRefreshListener(this);
		// BOTH enables pull-down and pull-up, which are routed to onPullDownToRefresh and
		// onPullUpToRefresh.
		attendeesGridesView.setMode(PullToRefreshBase.Mode.BOTH);
		changeLoaingAnimBackGround(R.drawable.background_meeting_info);
		initLoadingAnim(view);
		// The adapter shares the dataList instance, so changing dataList and then calling
		// notifyDataSetChanged redraws the grid.
		attendeesAdapter = new AttendeesAdapter(context,dataList);
		attendeesGridesView.setAdapter(attendeesAdapter);
		attendeesGridesView.setOnItemClickListener(this);
		page = 1;
		defaultPic = view.findViewById(R.id.iv_default_pic);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume restarts from the first page, so the rows already shown are replaced.
		lastPage = false;
		page = 1;
		getData();
	}

	private void getData(){
		//如果正在获取数据，返回
		if(isGettingData)return;
		isGettingData = true;

		if(baseGetDataPresent == null){
			baseGetDataPresent = new BaseGetDataPresent();
		}
		// Re-registered on each call so the presenter always reports back to this fragment.
		baseGetDataPresent.setNewBaseViewUdpateInterface(this);
		String url;
		//控制加载的接口，如果是人工审核，则走审核接口。
		if(isManualAudit){
			url = "https://api.service.example/overseas/circle/userListBySiteAuth";
		}else{
			//否则只走普通的接口
			url = "https://api.service.example/overseas/circle/userListBySite";
		}
		// Example: siteID "12", type "a" and page 2 give
		// "?siteId=12&listType=a&page=2&pageSize=40" followed by addUrlSuffix(). A null siteID is
		// concatenated as the text "null".
		url = url+"?siteId="+siteID+"&listType="+attendeesType+"&page="+page+"&pageSize=" + 40+addUrlSuffix();
		baseGetDataPresent.getDataByGet("",url);
	}

	@Override
	public void updateView(boolean success, String isLastPage, JSONObject json, String data, int whichNumber) {
		// Cleared before the branch, so both success and failure allow the next request.
		isGettingData = false;
		if (success) {
			loadSuccess();
			List<Attendees> listData = JSON.parseArray(data, Attendees.class);
			// The empty-state picture is decided only on page 1. An empty later page leaves it
			// unchanged.
			if (page == 1) {
				if(listData == null || listData.size() == 0){
					defaultPic.setVisibility(View.VISIBLE);
				}else{
					defaultPic.setVisibility(View.GONE);
				}
				// Cleared after parsing, so a refresh replaces the rows instead of appending to
				// them.
				dataList.clear();
			}
			if (listData != null) {
				dataList.addAll(listData);
			}
			attendeesAdapter.notifyDataSetChanged();
			// The flag arrives as a string: only "true" marks the last page, and null or any other
			// text does not.
			if (isLastPage !=null && "true".equals(isLastPage)) {
				//最后一页
				lastPage = true;
				if (isAdded()) {
					initLastPageHint(attendeesGridesView);
				}
			}
			// The server echoes the page it served, and the next request asks for the one after
			// it: "3" gives 4. Without the key, page keeps its value and the next pull-up asks for
			// the same page again. Non-numeric text makes Integer.valueOf throw
			// NumberFormatException.
			if (json.containsKey("page")) {
				page = Integer.valueOf(json.getString("page"));
				page=page+1;
			}
		}else {
			loadError();
		}
		// Runs on both outcomes so the refresh indicator always stops.
		finishLoadingAnim(attendeesGridesView);
	}

	@Override
	protected void reloadData() {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (isAdded()) {
			initFirstPageHint(attendeesGridesView);
		}
		lastPage = false;
		page = 1;
		getData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (!lastPage) {
			getData();
		}else {
			// On the last page no request is made; the pull-up animation is only stopped.
			finishLoadingAnim(attendeesGridesView);
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fragment_all_attendees;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Attendees attendees = dataList.get(position);
		if(attendees!=null) {
			// The detail page is addressed by this site and the attendee's QB number. The audit
			// flag, the auth status and both ids are passed along, and the title is the real name
			// followed by "报名资料".
			String toUrl = "http://www.service.example/qbapp/allSignInfo_online.html?siteId="+siteID+"&qbUserId="+attendees.getQbNumber();
			AttendeesInfoDetailActivity.start(context, toUrl, attendees.getRealName()+"报名资料",isManualAudit,attendees.getAuthStatus(),siteID,attendees.getQbNumber());
		}
	}
}
