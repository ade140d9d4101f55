/*
 * Shows a searchable, letter-indexed list of SpinnerBean items passed in the intent and returns
 * the one the user picks. initVariables reads the list and a "position" tag before initView builds
 * the screen. initView gives each item a sort letter from the pinyin of its name, with fixed
 * overrides for some characters, publishes the letters used to SideBar.b, then sorts and binds the
 * list. Tapping an item writes its id and name into the launching intent and sends a request
 * through HttpUtils. updateView returns that same intent as RESULT_OK and closes the screen.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.CharacterParser;
import com.bribevan.qiaob.adapter.SortAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.SpinnerBean;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.widget.ClearEditText;
import com.bribevan.qiaob.widget.PinyinComparator;
import com.bribevan.qiaob.widget.SideBar;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SortListActivity extends AppActivity {

    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ClearEditText mClearEditText;

    private CharacterParser characterParser;
    private String position;
    /**
     * Received as a parcelable list extra; it may be null, in which case an empty list replaces it
     * before sorting.
     */
    private List<SpinnerBean> SourceDateList;
    private PinyinComparator pinyinComparator;
    private ListView sortListView;
    private TitleBar mTitleBar;

    /**
     * The launching intent is kept and reused as the result intent. Extras already on it, such as
     * siteId, therefore go back to the caller together with the ones added on item click.
     */
    private Intent intent;

    @Override
    protected void initVariables() {
        super.initVariables();
        intent = getIntent();
        position = intent.getStringExtra("position");
        SourceDateList = intent.getParcelableArrayListExtra("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //状态栏
        setContentView(R.layout.galbetor_activity_sort_list);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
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
                // SortListActivity.this.position is needed because the click parameter named
                // position hides the field; the field is the tag passed in, echoed back unchanged.
                intent.putExtra("position", SortListActivity.this.position);
                intent.putExtra("id", ((SpinnerBean) parent.getAdapter().getItem(position)).getId());
                intent.putExtra("name", ((SpinnerBean) parent.getAdapter().getItem(position)).getName());
                String siteId = intent.getStringExtra("siteId");
                String pageTage = intent.getStringExtra("pageTage");
                String custom = intent.getStringExtra("custom");
                String attrName = intent.getStringExtra("attrName");

                HashMap<String, Object> map = new HashMap<>();
                map.put("custom", custom);
                map.put("attrName", attrName);
                // The map is serialised with JSON.toJSONString(map, true) and sent as one
                // argument. attrValue is the tapped item's id.
                map.put("attrValue", ((SpinnerBean) parent.getAdapter().getItem(position)).getId());
                // An empty qbNumber is sent when no user is signed in.
                String qbNumber = "";
                if (App.currentUser != null) {
                    qbNumber = App.currentUser.qbNumber;
                }
                HttpUtils.getSortList(siteId, pageTage, JSON.toJSONString(map, true), qbNumber, callback);
            }
        });

        if (SourceDateList != null) {
            // Collects each distinct sort letter once, comma-separated. Single characters make the
            // contains check exact: names whose pinyin starts with b, a, b give "B,A,".
            String sortlaters = "";
            for (SpinnerBean spinnerBean : SourceDateList) {
                String sortLetter = "";
                //获取汉字的拼音
                if (spinnerBean.getName().startsWith("驻"))
                    sortLetter = characterParser.getSelling(spinnerBean.getName().substring(1));
                else
                    sortLetter = characterParser.getSelling(spinnerBean.getName());
                String sortKey = sortLetter.substring(0, 1).toUpperCase();

                // These names get a fixed letter instead of the one derived from their pinyin.
                // Some checks test the first character and some the second.
                if (spinnerBean.getName().startsWith("梵") || spinnerBean.getName().startsWith("斐")
                        || spinnerBean.getName().substring(1).startsWith("斐"))//根据自己的需求添加
                    spinnerBean.setSortLetters("F");
                else if (spinnerBean.getName().startsWith("瑙"))//根据自己的需求添加
                    spinnerBean.setSortLetters("N");
                else if (spinnerBean.getName().substring(1).startsWith("珀"))//根据自己的需求添加
                    spinnerBean.setSortLetters("P");
                else if (spinnerBean.getName().substring(1).startsWith("泗"))//根据自己的需求添加
                    spinnerBean.setSortLetters("S");
                else if (spinnerBean.getName().substring(1).startsWith("槟"))//根据自己的需求添加
                    spinnerBean.setSortLetters("B");
                else {
                    // Any first letter outside A–Z falls into the "#" group.
                    if (sortKey.matches("[A-Z]")) {
                        if (!sortlaters.contains(sortKey))
                            sortlaters = sortlaters + sortKey + ",";
                        spinnerBean.setSortLetters(sortKey.toUpperCase());
                    } else {
                        if (!sortlaters.contains("#"))
                            sortlaters = sortlaters + "#" + ",";
                        spinnerBean.setSortLetters("#");
                    }

                }
            }
            // split drops the trailing empty piece, so "B,A," becomes ["B","A"], sorted to
            // ["A","B"]. "#" (code 35) sorts before every capital letter (65 and up).
            String[] toSortLetters = sortlaters.split(",");
            Arrays.sort(toSortLetters);
            // SideBar.b is static, so the index letters shown by the side bar are replaced for
            // every SideBar.
            SideBar.b = toSortLetters;
        }
        if (SourceDateList == null) {
            SourceDateList = new ArrayList<>();
        }
        //根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, refiltering the full source list each time.
                filterData(s.toString());//当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回所选结果并关闭页面
     */
    @Override
    public void updateView(boolean succeed, JSONObject result, String debugReport, int update) {
        // The arguments are not checked: whatever the request reports, the intent filled in
        // onItemClick is returned as RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SpinnerBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses SourceDateList itself, so the sort below re-sorts the source
            // list in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SpinnerBean sortModel : SourceDateList) {
                String name = sortModel.getName();
                // An item matches if its name contains the text anywhere or its pinyin starts with
                // it. Typing "bei" can thus match a name whose pinyin begins with "bei" even
                // though no Chinese character was typed.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

}
