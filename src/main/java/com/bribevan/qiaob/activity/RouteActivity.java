/*
 * Shows the visit routes of a site and lets the user pick one, as one step of a multi-step flow
 * described by stepList and index. initVariables reads the extras that startActivity writes.
 * loadData then fetches the routes and builds the RouteAdapter, which holds the checked route that
 * both buttons read. In edit mode the chosen route is saved before the screen leaves. The next
 * button then opens the screen for step index + 1, or just finishes on the last step, while the
 * commit button saves and finishes.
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
import com.bribevan.qiaob.adapter.RouteAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.entity.VisitRouteEntity;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.NoScrollListView;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class RouteActivity extends AppActivity {

    private Intent intent;
    private ArrayList<EnrollModelBean> stepList;
    private String siteId;
    private TextView mCommit;
    private RouteAdapter mAdapter;
    private static final String TITLE = "选择会议子路线";
    private TitleBar mTitleBar;
    private NoScrollListView mRouteList;
    private TextView mTvOtherExplain;
    /**
     * Decides whether the commit button shows, which mode the adapter is built in, and whether
     * next saves before moving on.
     */
    private boolean canEdit;
    /**
     * Position of this screen within stepList; the step after it decides which screen opens next.
     */
    private Integer index;
    private TextView mNext;

    @Override
    protected void initVariables() {
        super.initVariables();
        intent = getIntent();
        // Defaults to 0 when the extra is missing, which treats this screen as the first step.
        index = intent.getIntExtra("index", 0);
        siteId = intent.getStringExtra("siteId");
        stepList = intent.getParcelableArrayListExtra("stepList");
        canEdit = intent.getBooleanExtra("canEdit", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_route);
        mTitleBar = findViewById(R.id.title_bar);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();
        mRouteList = findViewById(R.id.route_list);
        mRouteList.setDivider(false);
        mTvOtherExplain = findViewById(R.id.tv_other_explain);
        mNext = findViewById(R.id.next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In edit mode a route must be checked first. mAdapter stays null until loadData
                // succeeds, so tapping next before the list loads only shows the prompt. Read-only
                // mode skips this check.
                if (canEdit && (mAdapter == null || mAdapter.getChecked() == null)) {
                    Toast.makeText(RouteActivity.this, "请选择路线", Toast.LENGTH_SHORT).show();
                } else {
                    if (canEdit) {
                        RetrofitFactory
                                .getInstance()
                                .saveVisitRoute(siteId, mAdapter.getChecked().getId(), new RequestCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean data) {
                                        // Example: with 3 steps and index 2, 2 >= 2 holds, so this
                                        // is the last step and the activity just finishes.
                                        if (index>=stepList.size()-1){
                                            finish();

                                        }else {
                                            // Compares the next step's name with a fixed label. A
                                            // match opens ElectronTicketActivity with only siteId
                                            // and not the step list.
                                            if ("电子门票".equals(stepList.get(index + 1).getName())) {
                                                Intent intent = new Intent(RouteActivity.this, ElectronTicketActivity.class);
                                                intent.putExtra("siteId", siteId);
                                                startActivity(intent);
                                            } else {
                                                if (canEdit) {
                                                    OtherMsgInfoActivity.startActivity(RouteActivity.this, stepList, index + 1, siteId, false);
                                                } else {
                                                    OtherMsgInfoDetailActivity.startActivity(RouteActivity.this, stepList, index + 1, siteId);
                                                }
                                            }
                                            // Finishing after the launch removes this step from
                                            // the back stack, so pressing back skips over it.
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                        Toast.makeText(RouteActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else {
                        // Read-only path. It navigates the same way as after a successful save,
                        // but makes no network call.
                        if (index>=stepList.size()-1){
                            finish();

                        }else{
                            if ("电子门票".equals(stepList.get(index + 1).getName())) {
                                Intent intent = new Intent(RouteActivity.this, ElectronTicketActivity.class);
                                intent.putExtra("siteId", siteId);
                                startActivity(intent);
                            } else {
                                if (canEdit) {
                                    OtherMsgInfoActivity.startActivity(RouteActivity.this, stepList, index + 1, siteId, false);
                                } else {
                                    // In read-only mode the next step opens in its detail screen.
                                    OtherMsgInfoDetailActivity.startActivity(RouteActivity.this, stepList, index + 1, siteId);
                                }
                            }
                            finish();
                        }

                    }
                }
            }
        });
        mCommit = findViewById(R.id.commit);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the route without moving to the next step. It needs a checked route
                // whatever canEdit is, although loadData hides this button when canEdit is false.
                if (mAdapter != null && mAdapter.getChecked() != null) {
                    RetrofitFactory
                            .getInstance()
                            .saveVisitRoute(siteId, mAdapter.getChecked().getId(), new RequestCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    finish();

                                }

                                @Override
                                public void onError(String errMsg) {
                                    Toast.makeText(RouteActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    Toast.makeText(RouteActivity.this, "请选择路线", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Leaving from the title bar saves nothing.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // The dialog is dismissed on both the success path and the error path.
        showLoadingDialog("正在加载");
        RetrofitFactory
                .getInstance()
                .getVisitRoute(siteId, new RequestCallback<VisitRouteEntity>() {
                    @Override
                    public void onSuccess(VisitRouteEntity data) {
                        // The commit button's visibility is set only once the routes arrive, so it
                        // keeps its layout visibility until then.
                        if (canEdit) {
                            mCommit.setVisibility(View.VISIBLE);
                        } else {
                            mCommit.setVisibility(View.GONE);
                        }
                        // A null or empty description hides the explanation text.
                        if (TextUtils.isEmpty(data.getDesc())) {
                            mTvOtherExplain.setVisibility(View.GONE);
                        } else {
                            mTvOtherExplain.setVisibility(View.VISIBLE);
                            mTvOtherExplain.setText(data.getDesc());
                        }
                        // A new adapter is built on each load, and the checked route lives in it,
                        // so the button handlers read the selection through mAdapter.
                        mAdapter = new RouteAdapter(RouteActivity.this, data.getList(), canEdit);
                        mRouteList.setAdapter(mAdapter);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(String errMsg) {
                        dismissLoadingDialog();
                        Toast.makeText(RouteActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Puts each argument into an extra whose key initVariables reads back, so the keys on both
     * sides must stay the same.
     */
    public static void startActivity(Activity activity, ArrayList<EnrollModelBean> stepList, int index, String siteId, boolean canEdit) {
        Intent intent = new Intent(activity, RouteActivity.class);
        intent.putParcelableArrayListExtra("stepList", stepList);
        intent.putExtra("index", index);
        intent.putExtra("siteId", siteId);
        intent.putExtra("canEdit", canEdit);
        activity.startActivity(intent);
    }

}
