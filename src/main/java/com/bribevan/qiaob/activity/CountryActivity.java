/*
 * Shows a grid of countries loaded by ChooseCountryPresenterImpl and returns the one the user
 * taps. loadData asks the presenter for data, which comes back through updateView into
 * countryBeanList, the list the grid adapter was built with. A tap stores the chosen code and name
 * in shared preferences under choose_country_code and choose_country_name. It also puts the same
 * pairs in the result intent with OK_RESULT and closes the activity. Without a network connection
 * a tap only shows a toast and the activity stays open.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.AllCountryAdapter;
import com.bribevan.qiaob.baidu.PermissionUtils;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.CountryBean;
import com.bribevan.qiaob.interfaces.ChooseCountryViewUpdateInterface;
import com.bribevan.qiaob.presenter.ChooseCountryPresenterImpl;
import com.bribevan.qiaob.utils.InternetUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends BaseFragmentActivity implements View.OnClickListener, ChooseCountryViewUpdateInterface, AdapterView.OnItemClickListener {
    private TextView tvTitle;
    private FixGridView allCountry;
    private List<CountryBean> countryBeanList = new ArrayList<>();
    private AllCountryAdapter adapter;
    private ChooseCountryPresenterImpl chooseCountryPresenter;
    /**
     * Result code set only when a country has been chosen and returned.
     */
    public final static int OK_RESULT = 22;

    @Override
    public void initVariables() {
        chooseCountryPresenter = new ChooseCountryPresenterImpl(this);
        PermissionUtils.allowLocation(this, true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_country);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_left).setOnClickListener(this);
        tvTitle.setText("选择国家");
        allCountry = (FixGridView) findViewById(R.id.all_country);
        allCountry.setSelector(R.drawable.hide_listview_yellow_selector);
        allCountry.setOnItemClickListener(this);
        // The adapter is built on countryBeanList, which updateView fills in place before calling
        // notifyDataSetChanged.
        adapter = new AllCountryAdapter(this, countryBeanList);
        allCountry.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        chooseCountryPresenter.getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;

        }

    }

    @Override
    public void updateView(List<CountryBean> dataList) {
        // Clearing then adding keeps the same list instance the adapter was given, so each update
        // replaces the countries rather than appending.
        countryBeanList.clear();
        countryBeanList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The choice is saved and returned only when a network is available.
        if (InternetUtils.isNetworkAvailable(this)) {
            String choosedCountryName = countryBeanList.get(position).getTitle();
            String choosedCountryCode = countryBeanList.get(position).getCountry();
            // Saved for later reads, and also returned to the caller in the result intent below.
            SharedPreferencesUtils.getInstance().saveData("choose_country_code", choosedCountryCode).apply();
            SharedPreferencesUtils.getInstance().saveData("choose_country_name", choosedCountryName).apply();
            Intent intent=new Intent();
            intent.putExtra("choose_country_code", choosedCountryCode);
            intent.putExtra("choose_country_name", choosedCountryName);
            setResult(OK_RESULT,intent);
            finish();
        } else {
            ToastUtil.showToast(this, "当前无数据连接，切换国家失败");
        }
    }
}
