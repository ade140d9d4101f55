/*
 * Shows a user's registration data for one site. On load it fetches the user's enrollment status
 * and a list of registration entries for the siteId passed in the launching intent. It then shows
 * a status banner and fills a list view with the entries. Tapping an entry branches on the entry's
 * name: one name fetches a notice and shows it as HTML in a dialog, and the others open separate
 * screens that each receive the siteId. The list field is filled by the load callback and read by
 * the click handler, so taps depend on the loaded data, while a static flag records whether an
 * instance is alive.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.OtherInfoDetailAdapter;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.EnrollModelBean;
import com.bribevan.qiaob.entity.MeetingNoticeBean;
import com.bribevan.qiaob.entity.SelectUserMsgEntity;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.ScrollViewListView;
import com.bribevan.qiaob.widget.TitleBar;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnBindViewListener;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class OtherInfoDetailsActivity extends AppActivity {
    private static final String TITLE = "报名资料";
    private TitleBar mTitleBar;
    private ScrollViewListView mPageTageInfoList;
    /**
     * Filled only by the load callback; positions in the list view map directly to indexes here,
     * which the click handler reads with list.get(position).
     */
    private final ArrayList<EnrollModelBean> list = new ArrayList<>();
    /**
     * Read once from the "siteId" extra, so it is null if the intent lacks it, and passed on
     * unchanged to every request and screen started here.
     */
    private String siteId;

    private TextView mEnrollStatus;
    private ConstraintLayout mEnrollStatusLayout;
    private TextView mEnrollOption;
    /**
     * Static, so it is shared by all instances and readable by other classes without a reference;
     * set true in initView and false in onDestroy.
     */
    public static boolean isStart;

    @Override
    protected void initVariables() {
        super.initVariables();
        siteId = getIntent().getStringExtra("siteId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_other_info_details);
        // Set once the layout is in place, so the flag stays true until onDestroy clears it.
        isStart = true;
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // Makes the status bar transparent with dark icons and has ImmersionBar pad the title bar
        // so its content sits below the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();

        mPageTageInfoList = (ScrollViewListView) findViewById(R.id.other_pagetage_list);

        mEnrollStatus = findViewById(R.id.enroll_status);
        mEnrollStatusLayout = findViewById(R.id.enroll_status_layout);
        mEnrollOption = findViewById(R.id.enroll_option);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mPageTageInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Names are matched exactly and in this order, the first match wins, and any name
                // not listed falls through to the generic detail screen.
                if ("报名须知".equals(list.get(position).getName())) {
                    showLoadingDialog("加载中...", false);
                    // The loading dialog is shown before the request and dismissed in both
                    // callbacks, so a failure only closes it and shows nothing else.
                    RetrofitFactory.getInstance().getEnrollNotice(siteId, new RequestCallback<MeetingNoticeBean>() {
                        @Override
                        public void onSuccess(MeetingNoticeBean data) {
                            dismissLoadingDialog();
                            // The dialog is built only after the notice arrives, sized to 90% of
                            // screen width and height, centered, and closable by tapping outside
                            // it or the commit button.
                            TDialog dialog = new TDialog.Builder(getSupportFragmentManager())
                                    .setLayoutRes(R.layout.dialog_registration_notice)
                                    .setScreenWidthAspect(OtherInfoDetailsActivity.this, 0.9f)
                                    .setScreenHeightAspect(OtherInfoDetailsActivity.this, 0.9f)
                                    .setGravity(Gravity.CENTER)
                                    .setTag("DialogTest")
                                    .setDimAmount(0.6f)
                                    .setCancelableOutside(true)
                                    .addOnClickListener(R.id.btn_commit)
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            WebView webView = viewHolder.getView(R.id.webview);
                                            // The notice body is HTML text, so it is loaded as
                                            // data with a base URL against which relative links
                                            // and resources in it resolve.
                                            webView.loadDataWithBaseURL("http://app.example/meeting/api/", data.getRegNotice(), "text/html", "utf-8", null);
                                        }
                                    })
                                    .setOnViewClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                            // Only the commit button is registered through
                                            // addOnClickListener, so this check matches the one
                                            // view that reaches the listener.
                                            if (view.getId() == R.id.btn_commit) {
                                                tDialog.dismiss();
                                            }
                                        }
                                    })
                                    .create();
                            dialog.show();
                        }

                        @Override
                        public void onError(String errMsg) {
                            dismissLoadingDialog();
                        }
                    });
                } else if ("电子门票".equals(list.get(position).getName())) {
                    // The ticket screen receives only the siteId, not the entry list or position.
                    Intent intent = new Intent(OtherInfoDetailsActivity.this, ElectronTicketActivity.class);
                    intent.putExtra("siteId", siteId);
                    startActivity(intent);
                } else if ("抵离信息".equals(list.get(position).getName())) {
                    // Passes the whole list and the tapped position; this call passes true as the
                    // last argument while the route screen below passes false.
                    OtherMsgInfoActivity.startActivity(OtherInfoDetailsActivity.this, list, position, siteId, true);
                } else if ("参访路线".equals(list.get(position).getName())) {
                    RouteActivity.startActivity(OtherInfoDetailsActivity.this, list, position, siteId, false);
                } else {
                    // Any other entry name opens the generic detail screen with the same list,
                    // position and siteId.
                    OtherMsgInfoDetailActivity.startActivity(OtherInfoDetailsActivity.this, list, position, siteId);
                }

            }
        });
    }

    @Override
    protected void loadData() {
        showLoadingDialog("正在加载");
        // The one response supplies both the status banner and the entries for the list.
        RetrofitFactory.getInstance().selectUserMsg(siteId, new RequestCallback<SelectUserMsgEntity>() {
            @Override
            public void onSuccess(SelectUserMsgEntity data) {
                dismissLoadingDialog();
                int status = data.getStatus();
                String opinion = data.getOpinion();
                // Status codes map to banner text: -1 and 2 also show the opinion, 0, 1 and 3 hide
                // the opinion line, and any other value hides the whole banner. For example,
                // status 2 with opinion "x" shows the banner with "拒绝" and "x".
                if (status == -1) {
                    mEnrollStatusLayout.setVisibility(View.VISIBLE);
                    mEnrollStatus.setText("退回");
                    mEnrollOption.setText(opinion);
                } else if (status == 2) {
                    mEnrollStatusLayout.setVisibility(View.VISIBLE);
                    mEnrollStatus.setText("拒绝");
                    mEnrollOption.setText(opinion);

                } else if (status == 0) {
                    mEnrollStatusLayout.setVisibility(View.VISIBLE);
                    mEnrollOption.setVisibility(View.GONE);
                    mEnrollStatus.setText("未提交");

                } else if (status == 1) {
                    mEnrollStatus.setText("未审核");
                    mEnrollOption.setVisibility(View.GONE);
                    mEnrollStatusLayout.setVisibility(View.VISIBLE);

                } else if (status == 3) {
                    mEnrollStatus.setText("审核通过");
                    mEnrollOption.setVisibility(View.GONE);
                    mEnrollStatusLayout.setVisibility(View.VISIBLE);

                } else {
                    mEnrollStatusLayout.setVisibility(View.GONE);
                }
                // Appends the returned entries to the shared list, and the adapter is created
                // afterwards so it shows them at once.
                list.addAll(data.getMsgs());
                OtherInfoDetailAdapter adapter = new OtherInfoDetailAdapter(OtherInfoDetailsActivity.this, list);
                mPageTageInfoList.setAdapter(adapter);
            }

            @Override
            public void onError(String errMsg) {
                // On error neither the banner nor the list is filled, so the list stays empty and
                // no item can be tapped.
                dismissLoadingDialog();
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running instance closes it instead of reloading with a
        // new siteId.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the superclass teardown, so the static flag reads false once this instance
        // is gone.
        isStart = false;
    }
}
