/*
 * Shows a list of SpinnerBean choices passed as JSON in the "data" extra, grouped by pinyin
 * initial, with a side letter index and a text filter, and reports back the tapped choice.
 * initViews gives each bean a sort letter, sorts the list with PinyinComparator and fills the
 * SideBar letters. filterData narrows and re-sorts the list on every text change. A tap posts the
 * chosen id as one attribute with status "0" and then returns RESULT_OK with position, id and name
 * added to the launching intent.
 */
package cn.galbetor.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribevan.qiaob.widget.SideBar;
import com.bribevan.qiaob.adapter.SortAdapter;
import com.bribevan.qiaob.entity.SpinnerBean;
import cn.galbetor.qiaob.utils.Constants;
import cn.galbetor.qiaob.utils.HttpCallback;
import cn.galbetor.qiaob.utils.HttpUtil;
import com.bribevan.qiaob.widget.PinyinComparator;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CharacterParser;
import com.bribevan.qiaob.widget.ClearEditText;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortListActivity extends AppActivity {
	
	private ListView sortListView;
	private ClearEditText mClearEditText;
	private CharacterParser characterParser;
	/**
	 * The full parsed list; filterData reads it for every search.
	 */
	private List<SpinnerBean> SourceDateList;
	private PinyinComparator pinyinComparator;
	private SortAdapter adapter;
	private SideBar sideBar;
	private TextView dialog;
	
	/**
	 * Copy of the caller's "position" extra, handed back unchanged in the result.
	 */
	private String p;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_sort_list);
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		setCustomTitle("请选择");
		
		Intent intent = getIntent();
		p = intent.getStringExtra("position");
		String data = intent.getStringExtra("data");
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Looks up the first item carrying the touched letter; -1 means none does, so the
				// list does not scroll.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The result goes into the launching intent captured above, and the siteId,
				// pageTage, custom and attrName it carries come from the caller.
				intent.putExtra("position", p);
				intent.putExtra("id", ((SpinnerBean) parent.getAdapter().getItem(position)).getId());
				intent.putExtra("name", ((SpinnerBean) parent.getAdapter().getItem(position)).getName());
				String url = Constants.CUSCONTENT_ENROLL_URL;
				JSONObject obj = new JSONObject();
				try {
					String siteId = intent.getStringExtra("siteId");
					String pageTage = intent.getStringExtra("pageTage");
					String custom = intent.getStringExtra("custom");
					String attrName = intent.getStringExtra("attrName");
					obj.put("siteId", siteId);
					obj.put("qbUserId", getQbUserId());
					obj.put("pageTage", pageTage);
					// Status "0" here, where the form screens post "1".
					obj.put("status", "0");
					JSONArray array = new JSONArray();
					JSONObject attr = new JSONObject();
					attr.put("custom", custom);
					attr.put("attrName", attrName);
					attr.put("attrValue", ((SpinnerBean) parent.getAdapter().getItem(position)).getId());
					array.put(attr);
					obj.put("dto", array);
					HttpUtil.httpPost(SortListActivity.this, url, obj, AppActivity.REQUEST_HEADER, new HttpCallback() {
						@Override
						public void doAuthSuccess(ResponseInfo<String> result, JSONObject obj) {
							// Success, refusal and request failure all return RESULT_OK with the
							// choice, so the caller gets it whether or not the save went through.
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
						@Override
						public void doAuthFailure(ResponseInfo<String> result, JSONObject obj) {
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
						@Override
						public void doRequestFailure(Exception exception, String msg) {
							super.doRequestFailure(exception, msg);
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					});
				} catch (JSONException e) {
					// Only a body-building error skips the request; the screen then stays open
					// with no result set.
					e.printStackTrace();
				}
			}
		});
		
		// With no data, SourceDateList stays an empty list.
		SourceDateList = new ArrayList<SpinnerBean>();
		if (!TextUtils.isEmpty(data)) {
			SourceDateList = JSON.parseArray(data, SpinnerBean.class);
			String s = "";
			for (SpinnerBean bean : SourceDateList) {
				String pinyin;
				// Names starting with this character have it dropped, so their pinyin comes from
				// the second character on.
				if (bean.getName().startsWith("驻")) {
					pinyin = characterParser.getSelling(bean.getName().substring(1));
				} else {
					pinyin = characterParser.getSelling(bean.getName());
				}
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// These names get a fixed letter that overrides their pinyin letter, and that
				// letter is not added to s, so the side index only lists letters from the else
				// branch.
				if (bean.getName().startsWith("梵") 
						|| bean.getName().startsWith("斐")
						|| bean.getName().substring(1).startsWith("斐")) {
					bean.setSortLetters("F");
				} else if (bean.getName().startsWith("瑙")) {
					bean.setSortLetters("N");
				} else if (bean.getName().substring(1).startsWith("珀")) {
					bean.setSortLetters("P");
				} else if (bean.getName().substring(1).startsWith("泗")) {
					bean.setSortLetters("S");
				} else if (bean.getName().substring(1).startsWith("槟")) {
					bean.setSortLetters("B");
				} else {
					// Each letter A-Z enters s once; anything else is grouped as "#". Example:
					// letters B, A, B and one non-letter give s = "B,A,#,", which splits to [B, A,
					// #] and sorts to [#, A, B], since '#' comes before letters.
					if (sortString.matches("[A-Z]")) {
						if (!s.contains(sortString)) {
							s = s + sortString + ",";
						}
						bean.setSortLetters(sortString.toUpperCase());
					} else {
						if (!s.contains("#")) {
							s = s + "#" + ",";
						}
						bean.setSortLetters("#");
					}
				}
			}
			String[] b = s.split(",");
			Arrays.sort(b);
			// The sorted letters go into SideBar's static field; with no data it is left as it
			// was.
			SideBar.b = b;
		}
		// Runs even on the empty list, so the adapter is always created.
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr) {
		List<SpinnerBean> filterDateList = new ArrayList<SpinnerBean>();
		// An empty filter reuses the full list itself, so the sort below reorders SourceDateList
		// in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SpinnerBean spinnerBean : SourceDateList) {
				String name = spinnerBean.getName();
				// An item matches when its name contains the text or its pinyin starts with it;
				// matching is case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(spinnerBean);
				}
			}
		}
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}
}
