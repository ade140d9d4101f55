/*
 * Runs the search screen, which first shows one list mixing saved search history and server hot
 * searches, then swaps to a tabbed pager of results once a query is chosen. All rows live in
 * histroyAndHotList: a history header (HistoryAndHotBean(1)) at position 0 with up to five history
 * rows after it, then a hot header (HistoryAndHotBean(2)) and up to five numbered hot rows. The
 * field index marks where the history block ends, so the hot block is inserted after it. History
 * strings are read from SharedPreferencesUtils in loadData and written back from histroyList in
 * onDestroy. The hot rows are also cached in Constants.staticHistroyBean for the next visit.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.SearchHistoryAndHotAdapter;
import com.bribevan.qiaob.adapter.SearchViewPagerAdapter;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.HistoryAndHotBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.RequestParamsUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.bribevan.qiaob.widget.ButtonLayoutInOffice;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreActivity extends BaseActivity implements View.OnClickListener,
		SearchHistoryAndHotAdapter.SearchAdapterClickListener, ViewPager.OnPageChangeListener,
		ButtonLayoutInOffice.onButtonClickListener, AdapterView.OnItemClickListener {

	private ViewPager searchResultVP;

	private TextView searchContent;
	private ImageButton contentClear;
	private ListView historyAndHotLV;
	private SearchViewPagerAdapter mSearchViewPagerAdapter;
	private SearchHistoryAndHotAdapter historyAdapter;
	/**
	 * Insert position just past the history block. It is 0 with no history, or 1 + number of
	 * history rows after initHistroyData, and moves up by one when the hot header is added.
	 */
	private int index = 0;
	/**
	 * Plain search strings, newest first, as restored from and saved to preferences. It is larger
	 * than the visible history block when more than five are stored.
	 */
	private List<String> histroyList;
	private SharedPreferencesUtils searchPreference;
	/**
	 * The history header and history rows added on this screen, kept so "clear all" can remove
	 * exactly those beans from the combined list.
	 */
	private List<HistoryAndHotBean> tempHistroyList = new ArrayList<HistoryAndHotBean>();
	private List<HistoryAndHotBean> histroyAndHotList = new ArrayList<HistoryAndHotBean>();
	private ButtonLayoutInOffice mButtonLayout;
	/**
	 * Tab titles for mButtonLayout. Their order matches the pages of SearchViewPagerAdapter, since
	 * onButtonClick and onPageSelected pass the same position both ways.
	 */
	private String buttonTypes[] = { "要闻", "活动","服务","华助","华星",  "侨梦苑"};
	
	/**
	 * Set on any IME search action, including an empty query. onDestroy then writes an empty
	 * string before saving histroyList.
	 */
	private boolean hasAddSearchResult;
	@Override
	public void initVariables() {
		initCodeCallback(1);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setContentView(R.layout.search_act);

		historyAndHotLV = getView(R.id.histroy_and_hot_lv);
		historyAdapter = new SearchHistoryAndHotAdapter(this, histroyAndHotList);
		historyAndHotLV.setAdapter(historyAdapter);
		historyAdapter.setSearchAdapterClickListener(this);
		historyAndHotLV.setOnItemClickListener(this);

		searchContent = getView(R.id.searchInput);
		searchContent.addTextChangedListener(new SearchTextViewListener());
		searchContent.setOnEditorActionListener(new TextViewEditorActionListener());
		contentClear = getView(R.id.searchContentClear);
		contentClear.setOnClickListener(this);

		searchResultVP = getView(R.id.search_result);
		searchResultVP.setCurrentItem(0);

		findViewById(R.id.searchCancle).setOnClickListener(this);

		mButtonLayout = getView(R.id.mButtonLayoutInOffice);
		mButtonLayout.setmOnButtonClickListener(this);
		mButtonLayout.initButtonLayout(buttonTypes);
	}

 
	@Override
	public void loadData() {
		initHistroyData();
		initHotNewsData();
	}

	/**
	 * Builds the history block: a header at 0, then rows while index < min(stored count + 1, 6).
	 * For example, 8 stored strings give size 6, so rows 1..5 show strings 0..4. With nothing
	 * stored, histroyList becomes empty so later add/clear calls have a list to work on.
	 */
	private void initHistroyData() {

		searchPreference = SharedPreferencesUtils.getInstance();
		String searchString = searchPreference.getSearchString();
		if (!TextUtils.isEmpty(searchString)) {

			histroyAndHotList.add(index, new HistoryAndHotBean(1));

			index++;

			histroyList = Utils.String2SceneList(searchString);

			int size = histroyList.size() + 1;
			if (size > 6) {
				size = 6;
			}
			while (index < size) {

				HistoryAndHotBean bean = new HistoryAndHotBean();

				bean.setTitle(histroyList.get(index - 1));
				bean.setHistroy(true);
				histroyAndHotList.add(index, bean);
				index++;
			}

			tempHistroyList.addAll(histroyAndHotList);
		} else {
			histroyList = new ArrayList<>();
		}

		// Appends the hot rows cached from an earlier visit so the list is filled before the
		// network reply arrives.
		histroyAndHotList.addAll(Constants.staticHistroyBean);

		notifidyData();
	}

	private void initHotNewsData() {
		WidgetUtils.hideInput(this);
		// The reply arrives in updateView through the callback set up by initCodeCallback.
		HttpUtils.searchHotList(new RequestParamsUtils.Build("search_hot_list").encodeParams(), callback);

	}

	@Override
	public void updateView(boolean success, JSONObject response, String info, int Method) {
		if (success) {
			if (TextUtils.isEmpty(response.toJSONString())) {
				ToastUtil.showToast(this, "网络连接异常！");
				return;
			}
			String status = response.getString("status");
			if (!"success".equals(status)) {
				ToastUtil.showToast(this, response.getString("msg"));
				return;
			}
			if (response.containsKey("contentList")) {
				// Only a non-empty array replaces the cached hot rows. An empty one keeps whatever
				// staticHistroyBean already held.
				List<HistoryAndHotBean> hotArray = JSONArray.parseArray(response.getString("contentList"), HistoryAndHotBean.class);
				if (hotArray != null) {
					if (hotArray.size() > 0) {
						histroyAndHotList.removeAll(Constants.staticHistroyBean);
						Constants.staticHistroyBean.clear();
						HistoryAndHotBean bean = new HistoryAndHotBean(2);
						// Inserted at index, so the hot header lands right after the history block
						// (position 0 when there is no history).
						histroyAndHotList.add(index, bean);
						index++;
						Constants.staticHistroyBean.add(0, bean);
					}

					int size = hotArray.size();
					if (size > 5) {
						size = 5;
					}
					for (int i = 0; i < size; i++) {
						HistoryAndHotBean bean = hotArray.get(i);
						// Titles become "1. x", "2. y"…; onItemClick splits on the first ". " to
						// recover the raw query.
						bean.setTitle((i + 1) + ". " + bean.getTitle());
						histroyAndHotList.add(bean);
						Constants.staticHistroyBean.add(bean);
					}
					notifidyData();
				}
			}
		}
	}

	private void notifidyData() {
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClearAllHistoryButtonClick() {
		histroyList.clear();
		
		histroyAndHotList.remove(0);
		histroyAndHotList.removeAll(tempHistroyList);
		historyAdapter.notifyDataSetChanged();
		searchPreference.saveSearchString("").apply();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The back gesture is allowed only on the first result tab, so swiping on other tabs
		// changes pages instead of closing the screen.
		if (arg0 == 0) {
			setNeedBackGesture(true);
		} else {
			setNeedBackGesture(false);
		}
		mButtonLayout.setTabSelected(arg0);
	}

	@Override
	public void onButtonClick(String title, int currentItem) {
		searchResultVP.setCurrentItem(currentItem);
	}
 

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A history row is moved to position 1, directly under the history header, so the most
		// recent pick is listed first.
		HistoryAndHotBean bean = histroyAndHotList.get(position);

		if (bean.isHistroy()) {
			histroyAndHotList.remove(bean);
			histroyAndHotList.add(1, bean);
			historyAdapter.notifyDataSetChanged();
		}

		String title = bean.getTitle();
		if (!TextUtils.isEmpty(title)) {
			if (title.contains(". ")) {
				// strip the "n. " ranking prefix of hot entries
				title = title.split("\\. ", 2)[1];
			}
			Constants.searchResult = title;
			searchContent.setText(title);
			goToResearchResult(title);
		}

	}

	/**
	 * Handles the keyboard's search key: it adds the query to both history lists, newest first,
	 * then shows the results. Returning true consumes the action, and returning false leaves other
	 * keys to the default handling.
	 */
	class TextViewEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				hasAddSearchResult = true;
				String title = searchContent.getText().toString().trim();
				Constants.searchResult = title;
				if (TextUtils.isEmpty(title)) {
					ToastUtil.showToast(SearchMoreActivity.this, "请输入关键字");

					return true;
				}
				HistoryAndHotBean bean = new HistoryAndHotBean();
				bean.setTitle(title);
				bean.setHistroy(true);
				// With five stored strings, the combined list holds history rows at 1..5, so
				// removing position 5 drops the oldest visible row before the new one goes in at
				// 1.
				if (histroyList.size() >= 5) {
					histroyAndHotList.remove(5);
				}
				// Read before the list changes: the header row is added only when this is the
				// first history entry.
				boolean noHistory = histroyList.isEmpty();
				if (histroyList.contains(title)) {//已有历史记录
					histroyList.remove(title);
					histroyAndHotList.remove(bean);
				} else {

					tempHistroyList.add(bean);
				}

				if (noHistory) {
					histroyAndHotList.add(0, new HistoryAndHotBean(1));
				}
				histroyList.add(0, title);

				histroyAndHotList.add(1, bean);
				historyAdapter.notifyDataSetChanged();
				goToResearchResult(title);
				return true;
			}
			return false;
		}

	}

	/**
	 * Hides the history/hot list and builds a fresh pager adapter for this query each time. The
	 * pager is reset to tab 0 before the adapter is set.
	 */
	private void goToResearchResult(String title) {
		historyAndHotLV.setVisibility(View.GONE);
		searchResultVP.setVisibility(View.VISIBLE);
		searchResultVP.setCurrentItem(0);
		mButtonLayout.setVisibility(View.VISIBLE);
		mSearchViewPagerAdapter = new SearchViewPagerAdapter(getSupportFragmentManager(), title);
		searchResultVP.setAdapter(mSearchViewPagerAdapter);
		searchResultVP.addOnPageChangeListener(this);
	}

	class SearchTextViewListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear button is shown only while the input holds text.
			if (!TextUtils.isEmpty(searchContent.getText())) {
				contentClear.setVisibility(View.VISIBLE);
			} else {
				contentClear.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchCancle:
			onBackPressed();
			break;
		case R.id.searchContentClear:
			// Returns to the history/hot list and empties the input; afterTextChanged then hides
			// this button.
			historyAndHotLV.setVisibility(View.VISIBLE);
			searchResultVP.setVisibility(View.GONE);
			mButtonLayout.setVisibility(View.GONE);
			searchContent.setText(null);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		WidgetUtils.hideInput(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// When a search was run here, the stored string is overwritten with an empty string first,
		// then replaced by the serialized current histroyList. If serialization throws,
		// searchString stays null and null is what gets saved.
		if (hasAddSearchResult) {
			searchPreference.saveSearchString("").apply();
		}
		String searchString = null;
		try {
			searchString = Utils.SceneList2String(histroyList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		searchPreference.saveSearchString(searchString).apply();
		clearData();
	}

 

	/**
	 * Runs after saving: it resets the shared search query and drops all three lists, so no list
	 * field may be used after onDestroy.
	 */
	private void clearData() {
		Constants.searchResult = " ";
		histroyList.clear();
		histroyAndHotList.clear();
		tempHistroyList.clear();
		histroyList = null;
		histroyAndHotList = null;
		tempHistroyList = null;
	}

}
