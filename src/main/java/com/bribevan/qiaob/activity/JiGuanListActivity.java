/*
 * Picks a place through three levels, "sheng", then "shi", then "qu", using an alphabet side index
 * and a search box. At the first level the list comes from the "data" extra; at the other two it
 * is fetched through getCityList using the level and the parent locationId. Tapping an item opens
 * the next level for a result with request code 201, passing a display name joined with "，". At
 * "qu" it returns the chosen id and the full name. Each parent passes RESULT_OK back up in
 * onActivityResult, so the whole stack closes back to the first caller. setListData sets sort
 * letters, builds the side-index letters and installs the adapter; filterData then filters
 * SourceDateList.
 */
package com.bribevan.qiaob.activity;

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
import android.widget.Toast;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.CharacterParser;
import com.bribevan.qiaob.adapter.SortAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.SpinnerBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.ClearEditText;
import com.bribevan.qiaob.widget.PinyinComparator;
import com.bribevan.qiaob.widget.SideBar;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JiGuanListActivity extends AppActivity {

    private ListView sortListView;
    private ClearEditText mClearEditText;
    private TextView dialog;
    private SortAdapter adapter;
    /**
     * Full, unfiltered list for this level. filterData always filters this list, never the list
     * currently shown.
     */
    private List<SpinnerBean> SourceDateList;
    private SideBar sideBar;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private TitleBar mTitleBar;
    /**
     * Replaced in initVariables by the "level" extra.
     */
    private String level = "sheng";
    private String locationId;
    /**
     * Path of names chosen so far, sent by the previous level.
     */
    private String name;
    private Intent intent;

    @Override
    protected void initVariables() {
        super.initVariables();
        intent = getIntent();
        SourceDateList = intent.getParcelableArrayListExtra("data");
        level = intent.getStringExtra("level");
        locationId = intent.getStringExtra("locationId");
        name = intent.getStringExtra("name");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.galbetor_activity_sort_list);
        mTitleBar = findViewById(R.id.title_bar);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();

        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter stays null until setListData runs, which may wait for a network
                // reply.
                if (adapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no item has that letter, and the list is
                // then left where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1 = ((SpinnerBean) parent.getAdapter().getItem(position)).getId();
                if (level.equals("sheng")) {
                    JiGuanListActivity.startActivity(JiGuanListActivity.this, "shi", id1, ((SpinnerBean) parent.getAdapter().getItem(position)).getName(),null);
                } else if (level.equals("shi")) {
                    // The chosen name is added to the path: with name "A" and item "B", the next
                    // level gets "A，B".
                    JiGuanListActivity.startActivity(JiGuanListActivity.this, "qu", id1, name +"，"+ ((SpinnerBean) parent.getAdapter().getItem(position)).getName(),null);
                } else if (level.equals("qu")) {
                    // The result is written into this activity's own launching intent and returned
                    // with RESULT_OK.
                    intent.putExtra("id", id1);
                    intent.putExtra("name", name +"，"+ ((SpinnerBean) parent.getAdapter().getItem(position)).getName());
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }
        });


        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is filtered again on every edit, with no delay.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void setListData(List<SpinnerBean> dataList) {

        if (dataList != null) {
            // Gathers each distinct index letter followed by a comma, for example "B,#,A,".
            String si = "";
            for (SpinnerBean spinnerBean : dataList) {
                String name;
                //汉字转换成拼音
                if (spinnerBean.getName().startsWith("驻")) {
                    name = spinnerBean.getName().substring(1);
                } else {
                    name = spinnerBean.getName();
                }
                String pinyin = characterParser.getSelling(name);
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // These name checks set a fixed letter in place of the one worked out from pinyin.
                // Letters set here are not added to si.
                if (spinnerBean.getName().startsWith("梵") ||
                        spinnerBean.getName().startsWith("斐") ||
                        spinnerBean.getName().substring(1).startsWith("斐")) {
                    spinnerBean.setSortLetters("F");

                } else if (spinnerBean.getName().startsWith("瑙")) {
                    spinnerBean.setSortLetters("N");

                } else if (spinnerBean.getName().substring(1).startsWith("珀")) {
                    spinnerBean.setSortLetters("P");
                } else if (spinnerBean.getName().substring(1).startsWith("泗")) {
                    spinnerBean.setSortLetters("S");
                } else if (spinnerBean.getName().substring(1).startsWith("槟")) {
                    spinnerBean.setSortLetters("B");
                } else {
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        if (!si.contains(sortString)) {
                            si = si + sortString + ",";
                        }
                        spinnerBean.setSortLetters(sortString.toUpperCase());
                    } else {
                        if (!si.contains("#")) {
                            si = si + "#" + ",";
                        }
                        spinnerBean.setSortLetters("#");
                    }
                }
            }
            String[] split1 = si.split(",");
            // Sorting "B,#,A," after the split gives ["#","A","B"], because '#' comes before the
            // letters.
            Arrays.sort(split1);
            // b is a static field, so every SideBar uses this letter set.
            SideBar.b = split1;
        }
        // This sort and the adapter setup run even when dataList is null.
        Collections.sort(dataList, pinyinComparator);
        // A new adapter is made on each call, which makes the side-index lookups and filterData
        // usable.
        adapter = new SortAdapter(this, dataList);
        sortListView.setAdapter(adapter);
    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Filtering does nothing until the data has loaded and the adapter exists.
        if (SourceDateList == null || adapter == null) {
            return;
        }
        List<SpinnerBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query shows the full source list again.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SpinnerBean sortModel : SourceDateList) {
                String name = sortModel.getName();
                // An item matches if the query appears anywhere in its name, or if its pinyin
                // starts with the query.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    protected void loadData() {

        // Levels below the first are fetched from the server; the first level uses the list passed
        // in the intent.
        if (level.equals("shi") || level.equals("qu")) {
            RetrofitFactory.getInstance().getCityList(level, locationId, new RequestCallback<List<SpinnerBean>>() {
                @Override
                public void onSuccess(List<SpinnerBean> spinnerBeans) {
                    // The source list is replaced so that filterData searches the fetched items.
                    SourceDateList = spinnerBeans;
                    setListData(spinnerBeans);
                }

                @Override
                public void onError(String message) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            setListData(SourceDateList);
        }
    }

    public static void startActivity(Activity activity, String level, String locationId, String name, ArrayList<SpinnerBean> mList) {
        Intent intent = new Intent(activity, JiGuanListActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("locationId", locationId);
        intent.putExtra("name", name);
        intent.putParcelableArrayListExtra("data", mList);
        // Every level is opened for a result, so the final choice can travel back through each
        // parent.
        activity.startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any RESULT_OK from a child level is passed on unchanged, whatever the request code.
        if (resultCode == RESULT_OK) {

            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
