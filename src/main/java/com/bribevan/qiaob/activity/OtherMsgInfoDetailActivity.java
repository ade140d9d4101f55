/*
 * Shows one step of the application form read-only, fetching it by the step's selectUrl and
 * rendering it with MeetingApplyInfoDisplayAdapter. initVariables reads the step list, index and
 * site id from the Intent, and loadData fills the list. Next walks on to the screen for the
 * following step and finishes this one. Nothing is submitted here: the Save button is hidden once
 * the form loads, and back simply closes.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.MeetingApplyInfoDisplayAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.entity.ModelBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.NoScrollListView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtherMsgInfoDetailActivity extends AppActivity {

    private TitleBar mTitleBar;

    private ArrayList<EnrollModelBean> stepList;
    private int index;
    /**
     * Address of this step's data, used by loadData to fetch the form.
     */
    private String selectUrl;
    private String siteId;
    private String name;

    private TextView mSave;
    private TextView mNext;
    private NoScrollListView mModelList;
    private TextView mTvOtherExplain;

    private MeetingApplyInfoDisplayAdapter modelListAdapter;
    private String pageTage;

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        if (intent != null) {
            siteId = intent.getStringExtra("siteId");
            // Defaults to 0; stepList must contain this index, or the get below throws.
            index = intent.getIntExtra("index", 0);
            stepList = intent.getParcelableArrayListExtra("stepList");
            EnrollModelBean enrollModelBean = stepList.get(index);
            selectUrl = enrollModelBean.getSelectUrl();
            name = enrollModelBean.getName();
            pageTage = enrollModelBean.getPageTage();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_other_info_contact);

        mTitleBar = findViewById(R.id.title_bar);
        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();
        mTitleBar.setCenterText(name);
        mSave = findViewById(R.id.save);
        mNext = findViewById(R.id.next);
        mTvOtherExplain = findViewById(R.id.tv_other_explain);
        mModelList = findViewById(R.id.model_list);
        mModelList.setDivider(false);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Past the last step the flow ends. For example, with 3 steps, index 2 finishes
                // here.
                if (stepList.size() <= index+1){
                    finish();
                    return;
                }
                EnrollModelBean item = stepList.get(index + 1);
                // The next screen is chosen by the following step's name. "抵离信息" opens the
                // editable OtherMsgInfoActivity with isModify true, so that screen's own Next
                // leads back into read-only detail screens for ordinary steps.
                if ("电子门票".equals(item.getName())) {
                    Intent intent = new Intent(OtherMsgInfoDetailActivity.this, ElectronTicketActivity.class);
                    intent.putExtra("siteId", siteId);
                    startActivity(intent);
                } else if ("抵离信息".equals(item.getName())) {
                    OtherMsgInfoActivity.startActivity(OtherMsgInfoDetailActivity.this, stepList,
                            index + 1, siteId, true);
                } else if ("参访路线".equals(item.getName())) {
                    // The route screen is opened with false here.
                    RouteActivity.startActivity(OtherMsgInfoDetailActivity.this, stepList, index + 1, siteId, false);
                } else {
                    // Any other step gets another read-only screen for index + 1.
                    OtherMsgInfoDetailActivity.startActivity(OtherMsgInfoDetailActivity.this, stepList, index + 1, siteId);
                }
                // Closes this screen after launching the next, so back does not return here.
                finish();
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back just closes, with no submit prompt.
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingDialog("正在加载");
        RetrofitFactory.getInstance().getMeetingApplyOtherForm(siteId, selectUrl, new RequestCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                dismissLoadingDialog();
                // Same response shape as the editable form: textValues, list reparsed into
                // ModelBean objects, and an optional desc.
                Map<String, String> textValues = (Map<String, String>) data.get("textValues");
                List<ModelBean> list = JSON.parseArray(JSON.toJSONString(data.get("list")), ModelBean.class);
                String desc = (String) data.get("desc");
                if (TextUtils.isEmpty(desc)){
                    mTvOtherExplain.setVisibility(View.GONE);
                }else {
                    mTvOtherExplain.setVisibility(View.VISIBLE);
                    mTvOtherExplain.setText(desc);
                }
                // Save has no listener on this screen and is hidden once the data arrives.
                mSave.setVisibility(View.GONE);
                modelListAdapter = new MeetingApplyInfoDisplayAdapter(OtherMsgInfoDetailActivity.this, list);
                modelListAdapter.setValues(textValues);
                mModelList.setAdapter(modelListAdapter);
            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Extras must match the keys read in initVariables; this screen takes no isModify extra.
     */
    public static void startActivity(Activity activity, ArrayList<EnrollModelBean> stepList, int index, String siteId) {
        Intent intent = new Intent(activity, OtherMsgInfoDetailActivity.class);
        intent.putParcelableArrayListExtra("stepList", stepList);
        intent.putExtra("index", index);
        intent.putExtra("siteId", siteId);
        activity.startActivity(intent);
    }

}
