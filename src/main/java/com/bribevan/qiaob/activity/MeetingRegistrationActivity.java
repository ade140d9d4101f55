/*
 * Runs a meeting sign-up flow of four steps, invitation code, notice reading, basic info and other
 * info, shown as image tiles that switch between "yes" and "no" images. Each onResume fetches the
 * enrol status for siteId and the current user, and changeStepView copies the server flags into
 * the isXxxOk fields, which the tile click handlers then read as gates: a step opens only when
 * every earlier flag is true. changeCommitStatus runs after those flags are set and enables the
 * submit tile only when all four are true. Returning from any step screen runs onResume again, so
 * progress made there shows up as a refreshed tile.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.entity.MeetingNoticeBean;
import com.bribevan.qiaob.entity.SignUpBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.AutoHeightImageView;
import com.bribevan.qiaob.widget.TitleBar;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.listener.OnBindViewListener;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;
import com.gyf.immersionbar.ImmersionBar;

public class MeetingRegistrationActivity extends AppActivity {

    /**
     * Invite code from the last status response, passed on to InvitationCodeActivity so it can
     * show the current value.
     */
    private String mInvitationCode;
    /**
     * Site id from the launching intent, sent with every request and every step screen; it can be
     * null if the extra is absent.
     */
    private String siteId;

    private TitleBar mTitleBar;
    private AutoHeightImageView mIvCode;
    private AutoHeightImageView mIvTips;
    private AutoHeightImageView mIvBasicInfo;
    private AutoHeightImageView mIvOtherInfo;
    private AutoHeightImageView mIvSubmit;
    private TextView mTvTips;
    private ConstraintLayout mEnrollStatusLayout;
    private TextView mEnrollStatus, mEnrollOption;

    /**
     * Step flags, overwritten by changeStepView on each status load; the click handlers read them
     * to decide which steps may open.
     */
    private boolean isCodeOk;
    private boolean isTipsOk;
    private boolean isBasicInfoOk;
    private boolean isOtherInfoOk;
    /**
     * Last status response, kept so the other-info step can pass on its auth status and retreat
     * opinion.
     */
    private SignUpBean bean;

    @Override
    protected void initVariables() {
        super.initVariables();
        siteId = getIntent().getStringExtra("siteId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_registration);
        mTitleBar = findViewById(R.id.title_bar);
        mIvCode = findViewById(R.id.iv_code);
        mIvTips = findViewById(R.id.iv_tips);
        mIvBasicInfo = findViewById(R.id.iv_basic_info);
        mIvOtherInfo = findViewById(R.id.iv_other_info);
        mIvSubmit = findViewById(R.id.iv_submit);
        mTvTips = findViewById(R.id.tv_tips);
        mEnrollStatusLayout = findViewById(R.id.enroll_status_layout);
        mEnrollStatus = findViewById(R.id.enroll_status);
        mEnrollOption = findViewById(R.id.enroll_option);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();

        // The code tile locks once the server reports the code as filled; until then it opens the
        // code screen with request code 1.
        mIvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCodeOk) {
                    Toast.makeText(MeetingRegistrationActivity.this, "邀约码已填写，无法重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MeetingRegistrationActivity.this, InvitationCodeActivity.class);
                intent.putExtra("siteId", siteId);
                intent.putExtra("invitationCode", mInvitationCode);
                startActivityForResult(intent, 1);
            }
        });

        mIvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the code step is done are ignored without any message.
                if (isCodeOk) {
                    showLoadingDialog("加载中...", false);
                    RetrofitFactory.getInstance().getEnrollNotice(siteId, new RequestCallback<MeetingNoticeBean>() {
                        @Override
                        public void onSuccess(final MeetingNoticeBean data) {
                            dismissLoadingDialog();
                            // Builds the notice dialog only after the notice arrives, so the
                            // WebView can be filled from the same response in bindView.
                            new TDialog.Builder(getSupportFragmentManager())
                                    .setLayoutRes(R.layout.dialog_registration_notice)// dialog布局文件
                                    .setScreenWidthAspect(MeetingRegistrationActivity.this, 0.9f)
                                    .setScreenHeightAspect(MeetingRegistrationActivity.this, 0.9f)
                                    .setGravity(Gravity.CENTER)//弹出位置
                                    .setTag("DialogTest")// dialog设置tag
                                    .setOnBindViewListener(new OnBindViewListener() {
                                        @Override
                                        public void bindView(BindViewHolder viewHolder) {
                                            WebView webView = viewHolder.getView(R.id.webview);
                                            // The notice is an HTML string loaded against a fixed
                                            // base URL, so relative links and images in it resolve
                                            // against that base.
                                            webView.loadDataWithBaseURL("http://portal.example/meeting/api/", data.getRegNotice(), "text/html", "utf-8", null);
                                        }
                                    })//dialog布局layoutRes需要bindView时使用
                                    .setDimAmount(0.6f)// dialog 的背景透明度，0-1， 0透明，1全黑
                                    .setCancelableOutside(true) // 外部是否可点击
                                    .addOnClickListener(R.id.btn_commit)//设置dialog布局文件里可点击控件的id，需要setOnViewClickListener设置监听
                                    .setOnViewClickListener(new OnViewClickListener() {
                                        @Override
                                        public void onViewClick(BindViewHolder viewHolder, View view, final TDialog tDialog) {
                                            switch (view.getId()) {
                                                case R.id.btn_commit:
                                                    showLoadingDialog("加载中...", false);
                                                    // Confirming the dialog records on the server that
                                                    // this user has read the notice; the tile turns
                                                    // green only after the server agrees.
                                                    RetrofitFactory.getInstance().postNoticeRead(siteId, qbUserId, new RequestCallback<JSONObject>() {
                                                        @Override
                                                        public void onSuccess(JSONObject data) {
                                                            dismissLoadingDialog();
                                                            // A response without readStatus is treated as a
                                                            // failed request, and the dialog stays open so the
                                                            // user can try again.
                                                            if (!data.containsKey("readStatus")) {
                                                                Toast.makeText(MeetingRegistrationActivity.this, "网络请求失败，请重试！", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            // Any readStatus other than 1 leaves the dialog open
                                                            // and the flag unchanged, with no message. The local
                                                            // isTipsOk set here holds only until the next
                                                            // onResume, which reloads it from the server.
                                                            if (data.getIntValue("readStatus") == 1) {
                                                                isTipsOk = true;
                                                                mIvTips.setImageResource(R.drawable.meeting_tips_yes);
                                                                tDialog.dismiss();
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String errMsg) {
                                                            dismissLoadingDialog();
                                                            Toast.makeText(MeetingRegistrationActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    })
                                    .create()
                                    .show();
                        }

                        @Override
                        public void onError(String errMsg) {
                            // A failed notice fetch only closes the loading dialog, so the tile
                            // stays as it was.
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        });

        mIvBasicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Basic info needs both earlier steps, e.g. code done but notice unread means the
                // tap does nothing.
                if (isCodeOk && isTipsOk) {
                    CommonInfoActivity.startActivity(MeetingRegistrationActivity.this, siteId);
                }
            }
        });

        mIvOtherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads bean, which is set only after a status load has succeeded; the three flags
                // can only be true after such a load.
                if (isCodeOk && isTipsOk && isBasicInfoOk) {
                    OtherInfoActivity.startActivity(MeetingRegistrationActivity.this, siteId, bean.getAuthStatus(), bean.getRetreatOpinion());
                }
            }
        });

        mIvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flag check here: taps are blocked by changeCommitStatus disabling the view,
                // not by this handler.
                Intent intent = new Intent(MeetingRegistrationActivity.this, AllInfoActivity.class);
                intent.putExtra("siteId", siteId);
                startActivity(intent);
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
    protected void onResume() {
        super.onResume();
        // Reloads the status on every resume, including the first show and each return from a step
        // screen, so the tiles match the server.
        showLoadingDialog("加载中...", false);
        RetrofitFactory.getInstance().getEnrollStatus(siteId, qbUserId, new RequestCallback<SignUpBean>() {
            @Override
            public void onSuccess(SignUpBean data) {
                dismissLoadingDialog();
                // The extra notice line is hidden when the server sends an empty or null text.
                if (TextUtils.isEmpty(data.getReg_notice_en())) {
                    mTvTips.setVisibility(View.GONE);
                } else {
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setText(data.getReg_notice_en());
                }

                // Status "-1" shows the banner with the retreat opinion and "2" with the reject
                // opinion; any other value, null included, hides the banner.
                if ("-1".equals(data.getAuthStatus())) { //退回
                    mEnrollStatusLayout.setVisibility(View.VISIBLE);
                    mEnrollStatus.setText("退回");
                    mEnrollOption.setText(data.getRetreatOpinion());
                } else if ("2".equals(data.getAuthStatus())) { //拒绝
                    mEnrollStatusLayout.setVisibility(View.VISIBLE);
                    mEnrollStatus.setText("拒绝");
                    mEnrollOption.setText(data.getRejectOpinion());
                } else {
                    mEnrollStatusLayout.setVisibility(View.GONE);
                }

                // Order matters: changeStepView sets the four flags that changeCommitStatus reads.
                changeStepView(data);
                changeCommitStatus();
            }

            @Override
            public void onError(String errMsg) {
                Toast.makeText(MeetingRegistrationActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }
        });
    }

    private void changeCommitStatus() {
        // Example: code, notice and basic info done but other info not done gives a disabled
        // submit tile with the grey image.
        if (isCodeOk && isTipsOk && isBasicInfoOk && isOtherInfoOk) {
            mIvSubmit.setEnabled(true);
            mIvSubmit.setImageResource(R.drawable.meeting_enable_submit);
        } else {
            mIvSubmit.setEnabled(false);
            mIvSubmit.setImageResource(R.drawable.meeting_unable_submit);
        }
    }

    /**
     * Takes every step state from the server, so a flag set locally is replaced by the server
     * value here. getContentStatus is called without a null check, so a response without it
     * throws.
     */
    private void changeStepView(SignUpBean data) {
        bean = data;
        mInvitationCode = data.getInviteCode();
        isCodeOk = StringUtils.isTrue(data.getContentStatus().getsYaoYueMa());
        isTipsOk = StringUtils.isTrue(data.getReadStatus());
        isBasicInfoOk = StringUtils.isTrue(data.getContentStatus().getsJiBenXinXi());
        isOtherInfoOk = StringUtils.isTrue(data.getContentStatus().getsQiTaXinXi());
        mIvCode.setImageResource(isCodeOk ? R.drawable.meeting_code_yes : R.drawable.meeting_code_no);
        mIvTips.setImageResource(isTipsOk ? R.drawable.meeting_tips_yes : R.drawable.meeting_tips_no);
        mIvBasicInfo.setImageResource(isBasicInfoOk ? R.drawable.meeting_basic_info_yes : R.drawable.meeting_basic_info_no);
        mIvOtherInfo.setImageResource(isOtherInfoOk ? R.drawable.meeting_other_info_yes : R.drawable.meeting_other_info_no);
    }
}
