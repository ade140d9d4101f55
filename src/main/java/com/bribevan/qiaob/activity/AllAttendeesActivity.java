/*
 * Lists a meeting's attendees in swipeable status tabs and adds a search overlay whose results
 * fill a pull-to-refresh grid one page at a time. startActivity passes the meeting code and
 * manual-audit flag, initVariables reads them, and initView uses the flag to pick both the tab
 * labels and the status codes handed to the pager adapter. A search (keyboard action or pull-down)
 * resets page to 1 and calls initSearchData, which sends a GET whose reply arrives in updateView;
 * updateView fills searchList and sets page and lastPage for the next pull-up. Whether
 * searchResultContainer is visible decides whether back, cancel and onResume close the overlay or
 * leave the screen.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.AttendeesAdapter;
import com.bribevan.qiaob.adapter.AttendeesViewPagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.NewBaseViewUdpateInterface;
import com.bribevan.qiaob.entity.Attendees;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.widget.ViewPagerScrollButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 全部报名页面
 */
public class AllAttendeesActivity extends BaseFragmentActivity implements View.OnClickListener,ViewPager.OnPageChangeListener, PullToRefreshBase.OnRefreshListener2<GridView>, NewBaseViewUdpateInterface, TextView.OnEditorActionListener, AdapterView.OnItemClickListener {
	
    private LinearLayoutManager linearLayoutManager;
    private ViewPagerScrollButton viewPagerScrollButton;
    private ViewPager viewPager;
    private TextView searchButton;
    private EditText searchContent;
    private PullToRefreshGridView pullToRefreshGridView;
    private ImageView backButton,noSearchResult,clearSearch;
    private TextView cancelSearchButton;
    /**
     * Backs the search grid's adapter; a page-1 reply replaces its contents, later pages append,
     * and closing the overlay empties it.
     */
    private List<Attendees> searchList = new ArrayList<>();
    private AttendeesAdapter searchAttendeesAdapter;


    /**
     * Status codes handed to the pager adapter in normal mode; it has as many entries as
     * editButton has labels.
     */
    private String [] statusArray = {"-1","1","0","2"};
    /**
     * Manual-audit counterpart of statusArray, with as many entries as auditButton has labels.
     */
    private String [] auditArray = {"-2","1","3","2","-1"};//注意该数组与auditButton的对应关系
    
    /**
     * Passed to ViewPagerScrollButton.setInitState together with two colours, with noChoosedSize
     * first.
     */
    private int choosedSize = 25;
    private int noChoosedSize = 16;

    private Resources resources;
    private String siteID,url;
  
    /**
     * QBUserId'状态审核
     */
    public static String ATTENDEES_KEY = "attend_status", SITED_KEY = "siteID", QBUSERID = "QBUSERID", AUDIT_STATUS = "AUDIT_STATUS",MANUAL_AUDIT = "MANUAL_AUDIT";

    /**
     * lastPage is set once the server reports the final page, and a pull-down refresh or a new
     * search clears it. goToAttendees marks that a detail screen was opened from the search results.
     */
    private boolean lastPage, isManualAudit,goToAttendees;
    /**
     * Next page to request; it is reset to 1 for a fresh search and otherwise set from the page
     * number the server reports, plus one.
     */
    private int page = 1;


	/**
	 * Its visibility doubles as the search-mode flag that onClick, handleBackButton and onResume
	 * test.
	 */
	private LinearLayout searchResultContainer;
    /**
     * Created on the first search and registered with this activity as its update interface, so
     * replies come back through updateView.
     */
    private BaseGetDataPresent baseGetDataPresent;
    
	/**
	 * Tab labels: auditButton in manual-audit mode, editButton otherwise.
	 */
	private String[] auditButton = { "全部", "待审核", "审核通过", "审核未过", "回退" }, 
	editButton = { "全部", "已报到", "未报到", "不克出席" };
	

    /**
     * Intent extra key shared by startActivity, which writes the meeting code, and initVariables,
     * which reads it.
     */
    private static String MEETING_CODE = "MEETING_CODE";
	@Override
	public void initVariables() {
		Intent intent = getIntent();
    	siteID = intent.getStringExtra(MEETING_CODE);
    	isManualAudit = intent.getBooleanExtra(MANUAL_AUDIT,false);

        resources = getResources();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		   setContentView(R.layout.activity_all_attendees);
	        viewPagerScrollButton = (ViewPagerScrollButton) findViewById(R.id.vpsb_button_container);
	        viewPagerScrollButton.setInitState(noChoosedSize, choosedSize, R.color.meeting_info_color, R.color.text_foucs_color);
	        viewPager = (ViewPager)findViewById(R.id.vp_attendees);

	        // Labels and status codes are chosen by the same flag, so the tab count and the status
	        // list stay the same length (5 in audit mode, 4 otherwise).
	        if(isManualAudit){
	        	viewPagerScrollButton.setChannelname(auditButton);
	        }else{
	        	viewPagerScrollButton.setChannelname(editButton);
	        }

	        String [] status = isManualAudit?auditArray:statusArray;

	        viewPager.setAdapter(new AttendeesViewPagerAdapter(getSupportFragmentManager(),status,siteID,isManualAudit));
	        viewPager.setCurrentItem(0);//切换第一个fragment
	        // Page changes drive onPageSelected, which turns the back gesture on or off.
	        viewPager.addOnPageChangeListener(this);

		    viewPagerScrollButton.setViewPager(viewPager);
		    linearLayoutManager = new LinearLayoutManager(this);
		    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		    searchButton = (TextView)findViewById(R.id.tv_search_button);
		    searchButton.setOnClickListener(this);

		    searchContent = (EditText)findViewById(R.id.et_search_content);
		    searchContent.setOnEditorActionListener(this);
		    searchContent.addTextChangedListener(new SearchTextViewListener());

		    backButton = (ImageView) findViewById(R.id.iv_back_button);
		    backButton.setOnClickListener(this);

		    cancelSearchButton = (TextView) findViewById(R.id.tv_cancel_button);
		    cancelSearchButton.setOnClickListener(this);

		    pullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.prg_search_attendees_gride_view);
		    pullToRefreshGridView.setOnItemClickListener(this);
		    pullToRefreshGridView.setOnRefreshListener(this);
		    // BOTH lets a pull-down restart the search at page 1 and a pull-up fetch the next
		    // page.
		    pullToRefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);

		    noSearchResult = (ImageView)findViewById(R.id.iv_no_search_result);
		    clearSearch = (ImageView)findViewById(R.id.iv_clear_search_content);
		    clearSearch.setOnClickListener(this);
		    searchResultContainer = (LinearLayout)findViewById(R.id.ll_search_result);
	}
	

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_button:
                finish();
                break;
            case R.id.tv_search_button:
                // The keyboard is toggled only when the overlay first opens; a repeat tap would
                // otherwise toggle it closed again.
                if(searchResultContainer.getVisibility() == View.GONE){
                   searchResultContainer.setVisibility(View.VISIBLE);
                   KeyBoardUtils.toggleSoftKeyInput(this);
                }
                searchButton.setVisibility(View.GONE);
                searchContent.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                cancelSearchButton.setVisibility(View.VISIBLE);
                // Making the field focusable and asking for focus lets typing start at once
                // without another tap.
                searchContent.setFocusableInTouchMode(true);
                searchContent.setFocusable(true);
                searchContent.requestFocus();
                break;
            case R.id.tv_cancel_button:
                // A hidden back button means the overlay is open, so it is torn down; otherwise
                // only the back button is shown again.
                if(backButton.getVisibility() == View.GONE){
                    handleBackButton();
                }
                backButton.setVisibility(View.VISIBLE);
                clearSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_search_content:
               // Emptying the text fires SearchTextViewListener, which hides the clear icon again.
               searchContent.setText("");
                searchContent.setHint("搜索");
                break;
        }

    }

    /**
     * Does double duty for back and cancel: with the overlay open it resets every search view, the
     * results and the keyboard; with it closed it finishes the activity.
     */
    private void handleBackButton() {
        if(searchResultContainer.getVisibility() == View.VISIBLE){
            if(noSearchResult.getVisibility() == View.VISIBLE){
                noSearchResult.setVisibility(View.GONE);
                KeyBoardUtils.closeSoftKeyInput(this);
            }
            // Emptying the list and notifying the adapter stops stale results from showing when
            // the overlay reopens.
            searchList.clear();
            if(searchAttendeesAdapter != null) searchAttendeesAdapter.notifyDataSetChanged();
            searchResultContainer.setVisibility(View.GONE);
            searchContent.setText("");
            searchContent.setHint("搜索");
            searchContent.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            clearSearch.setVisibility(View.GONE);
            cancelSearchButton.setVisibility(View.GONE);
            KeyBoardUtils.closeSoftKeyInput(this);
        }else {
            finish();
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The back gesture is allowed only on the first tab; every later position turns it off.
        if(position==0){
            setNeedBackGesture(true);
        }else{
            setNeedBackGesture(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows the clear icon only while the search field holds text.
     */
    class SearchTextViewListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(!TextUtils.isEmpty(searchContent.getText())){
                clearSearch.setVisibility(View.VISIBLE);
            }else {
                clearSearch.setVisibility(View.GONE);
            }
        }
    }

	/**
	 * Entry point for other screens; the two extras it sets are the only input initVariables
	 * reads.
	 */
	public static void startActivity(Activity activity, String mettingCode, boolean manualAudit) {
		Intent intent = new Intent(activity,AllAttendeesActivity.class);
		intent.putExtra(MEETING_CODE, mettingCode);
		intent.putExtra(MANUAL_AUDIT, manualAudit);
		activity.startActivity(intent);
	}

    @Override
    public void updateView(boolean isSuccss, String show, JSONObject data, String data1, int code) {
        try {
            List<Attendees> datalist = JSON.parseArray(data1, Attendees.class);
            if (datalist != null && datalist.size() != 0 || page != 1) {
                // Only a first-page reply replaces earlier results; later pages append.
                if (page == 1) searchList.clear();
                searchList.addAll(datalist);
                // The adapter is built once over searchList and then only notified.
                if (searchAttendeesAdapter == null) {
                    searchAttendeesAdapter = new AttendeesAdapter(this, searchList);
                    pullToRefreshGridView.setAdapter(searchAttendeesAdapter);
                } else {
                    searchAttendeesAdapter.notifyDataSetChanged();
                }

                // lastPage stays true until a pull-down or new keyboard search clears it, which
                // stops further pull-up requests.
                if(show != null && "true".equals(show)){
                    lastPage = true;
                    initLastPageHint(pullToRefreshGridView);
                }

                // The next page comes from the server's own number: a reply with "page" "2" sets
                // page to 3, and no increment happens once the last page is reached.
                if(!lastPage && data.containsKey("page")){
                    page = Integer.valueOf(data.getString("page"));
                    page++;
                }

                // Every path, including the parse-failure catch below, stops the refresh animation
                // so the grid does not stay in a loading state.
                finishLoadingAnim(pullToRefreshGridView);
            } else {
                noSearchResult.setVisibility(View.VISIBLE);
                finishLoadingAnim(pullToRefreshGridView);
            }
        } catch (Exception e) {
            Log.e("TAG","AllAttendeesActivity 中数据解析异常");
            finishLoadingAnim(pullToRefreshGridView);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            initFirstPageHint(pullToRefreshGridView);
            lastPage = false;
            page = 1;
            initSearchData();
            return true;
        }
        return false;
    }

	/**
	 * A whitespace-only query counts as empty and shows a toast instead of sending a request.
	 */
	private void initSearchData() {
        String content = searchContent.getText().toString().trim();
        if(!TextUtils.isEmpty(content)){
            if(baseGetDataPresent == null){
                baseGetDataPresent = new BaseGetDataPresent();
                baseGetDataPresent.setNewBaseViewUdpateInterface(this);
            }

            // Manual-audit mode queries a different endpoint; the query string that follows is the
            // same for both.
            url = isManualAudit?"https://api.portal.example/overseas/circle/queryUserListBySiteAuth":"https://api.portal.example/overseas/circle/queryUserListBySiteId";

            // Page size is fixed at 20, and page is whatever updateView or a reset last set.
            url += "?siteId="+siteID+"&queryName="+content+"&page="+page+"&pageSize="+20 + UrlConstants.addUrlSuffix();

            baseGetDataPresent.getDataByGet(null,url);
        }else {
            ToastUtil.showToast(this,"搜索内容不能为空");
        }
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Attendees attendees = searchList.get(position);
        if(attendees != null){
            url = "http://www.portal.example/qbapp/allSignInfo_online.html?siteId="+siteID+"&qbUserId="+attendees.getQbNumber();
            // The detail title is the attendee's real name followed by the suffix "报名资料"; the flag
            // set next makes onResume close the overlay when the user comes back.
            AttendeesInfoDetailActivity.start(this,url,attendees.getRealName()+"报名资料",isManualAudit,attendees.getAuthStatus(),siteID,attendees.getQbNumber());
            goToAttendees = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed at once, so only the first resume after opening a detail screen
        // tears down the search overlay.
        if(goToAttendees){
            goToAttendees = false;
            if(searchResultContainer.getVisibility() == View.VISIBLE){
                handleBackButton();
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        initFirstPageHint(pullToRefreshGridView);
        lastPage = false;
        page = 1;
        initSearchData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

        if(!lastPage){
            initSearchData();
        }else {
            finishLoadingAnim(pullToRefreshGridView);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
