/*
 * Shows a site's enrollment entries in a list and submits them all when the commit view is tapped.
 * loadData fetches the entries, notes any required entry whose value is empty, and hands the list
 * to AllInfoAdapter. The commit handler checks that note: if an entry is missing it names the
 * field in a toast, otherwise it calls submitAll and on success moves on to AuditConditionActivity
 * with the same siteId. Both requests show a loading dialog and dismiss it on success or error,
 * and errors are shown as a toast.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.AllInfoAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.InfoBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.NoScrollListView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class AllInfoActivity extends AppActivity {
    private static final String TITLE = "报名信息";
    private String siteId;
    private TitleBar mTitleBar;
    private NoScrollListView mListView;
    private View mCommit;
    /**
     * Set by loadData when a required entry is empty; it is never cleared during this activity's
     * life.
     */
    private boolean haveMustFillEmpty;
    /**
     * When several required entries are empty, the last one in the list is the name shown.
     */
    private String mustFillKeyName;

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        // Read from the "siteId" extra and forwarded unchanged to AuditConditionActivity after a
        // successful submit.
        siteId = intent.getStringExtra("siteId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_all_info);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();
        mListView = (NoScrollListView) findViewById(R.id.list);
        mCommit = findViewById(R.id.commit);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (haveMustFillEmpty) {
                    Toast.makeText(AllInfoActivity.this,
                            String.format("您有必填信息项：%s信息未填写", mustFillKeyName), Toast.LENGTH_SHORT).show();
                } else {
                    showLoadingDialog("正在加载");
                    RetrofitFactory.getInstance().
                            submitAll(siteId, new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            dismissLoadingDialog();
                            // finish after starting the next screen keeps this form out of the
                            // back stack once submitted.
                            Intent intent = new Intent(AllInfoActivity.this, AuditConditionActivity.class);
                            intent.putExtra("siteId", siteId);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(String errMsg) {
                            dismissLoadingDialog();
                            Toast.makeText(AllInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingDialog("正在加载");
        RetrofitFactory.getInstance().getEnrollInfo(siteId, new RequestCallback<List<InfoBean>>() {
            @Override
            public void onSuccess(List<InfoBean> data) {
                for (InfoBean bean : data) {
                    // An entry counts as required when mustFill is the string "1"; its empty value
                    // marks the form incomplete.
                    if ("1".equals(bean.getMustFill()) && bean.getValue().isEmpty()) {
                        haveMustFillEmpty = true;
                        mustFillKeyName = bean.getKey();
                    }
                }
                dismissLoadingDialog();
                mListView.setAdapter(new AllInfoAdapter(AllInfoActivity.this, data));
            }

            @Override
            public void onError(String errMsg) {
                dismissLoadingDialog();
                Toast.makeText(AllInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
