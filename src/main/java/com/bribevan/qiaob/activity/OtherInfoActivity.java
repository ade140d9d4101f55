/*
 * Lists the extra information sections to fill in for an enrollment and lets the user submit them.
 * getPageTage refetches the list on every onResume, so changes made in RouteActivity or
 * OtherMsgInfoActivity appear on return. pageTagList keeps the fetched items so a click can look
 * up the tapped entry by position. A banner shows a return or refusal reason passed by the caller,
 * and the commit button calls submitQT and closes the screen on success. siteId from the launching
 * intent keys both requests and both detail screens.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.PageTagAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.ScrollViewListView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class OtherInfoActivity extends AppActivity {
    private static final String TITLE = "填写其他资料";
    /**
     * Final and refilled in place, so the click listener always reads the latest fetched items.
     */
    private final ArrayList<EnrollModelBean> pageTagList = new ArrayList<>();
    private ScrollViewListView mPageTagInfoList;
    private String siteId;
    private TitleBar mTitleBar;
    private String mEnrollStatusType;
    private String mEnrollStatusR;

    public static void startActivity(Activity activity, String siteId, String enrollStatus, String enrollStatusR) {

        Intent intent = new Intent(activity, OtherInfoActivity.class);

        intent.putExtra("siteId", siteId);
        intent.putExtra("enrollStatus", enrollStatus);
        intent.putExtra("enrollStatusR", enrollStatusR);

        activity.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        siteId = intent.getStringExtra("siteId");
        mEnrollStatusType = intent.getStringExtra("enrollStatus");
        mEnrollStatusR = intent.getStringExtra("enrollStatusR");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_other_info);
        mTitleBar = findViewById(R.id.title_bar);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();

        TextView commit = (TextView) this.findViewById(R.id.commit);
        mPageTagInfoList = (ScrollViewListView) this.findViewById(R.id.other_pagetage_list);
        // A 5dp gap converted to pixels for the current screen density.
        mPageTagInfoList.setDividerHeight(UIUtil.dip2px(this, 5));

        ConstraintLayout enrollLayout = this.findViewById(R.id.enroll_status_layout);
        TextView enrollStatus = this.findViewById(R.id.enroll_status);
        TextView enrollOption = this.findViewById(R.id.enroll_option);

        //处理报名显示状态
        if (!"".equals(mEnrollStatusType) && mEnrollStatusType != null) {
            // The banner stays visible only for a status of "-1" (returned) or "2" (refused),
            // showing the reason from enrollStatusR; an empty, missing or any other status hides
            // it.
            enrollLayout.setVisibility(View.VISIBLE);
            if ("-1".equals(mEnrollStatusType)) {
                enrollStatus.setText("退回");
                enrollOption.setText(mEnrollStatusR);
            } else if ("2".equals(mEnrollStatusType)) {
                enrollStatus.setText("拒绝");
                enrollOption.setText(mEnrollStatusR);

            } else {
                enrollLayout.setVisibility(View.GONE);
            }
        } else {
            enrollLayout.setVisibility(View.GONE);
        }

        mPageTagInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are told apart by display name. The one named "参访路线" opens RouteActivity
                // with true and all others open OtherMsgInfoActivity with false, each given the
                // full list and the tapped position.
                String name = pageTagList.get(position).getName();
                if ("参访路线".equals(name)) {
                    RouteActivity.startActivity(OtherInfoActivity.this, pageTagList, position, siteId, true);

                } else {
                    OtherMsgInfoActivity.startActivity(OtherInfoActivity.this, pageTagList, position, siteId, false);
                }
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is dismissed in both callbacks; on failure the screen stays
                // open and shows the server message.
                OtherInfoActivity.this.showLoadingDialog("正在加载");
                RetrofitFactory.getInstance().submitQT(siteId, new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        OtherInfoActivity.this.dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onError(String errMsg) {
                        OtherInfoActivity.this.dismissLoadingDialog();
                        Toast.makeText(OtherInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        mTitleBar.setOnLeftClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume so returning from a detail screen shows saved data;
        // the dialog is dismissed on both success and error.
        this.showLoadingDialog("正在加载");
        //加载填写的资料
        RetrofitFactory.getInstance().getPageTage(siteId, new RequestCallback<List<EnrollModelBean>>() {
            @Override
            public void onSuccess(List<EnrollModelBean> data) {
                // Clearing first keeps repeated resumes from stacking copies of the same items.
                pageTagList.clear();
                pageTagList.addAll(data);
                //适配器
                PageTagAdapter pageTagAdapter = new PageTagAdapter(OtherInfoActivity.this, data);
                mPageTagInfoList.setAdapter(pageTagAdapter);
                OtherInfoActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onError(String errMsg) {
                OtherInfoActivity.this.dismissLoadingDialog();
                Toast.makeText(OtherInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
