/*
 * Collects a typed reason for refusing or rolling back an attendee and sends it to the server in a
 * single GET request. The static start method puts the mode flag, site id and user id into the
 * Intent, and initVariables reads them back. initView uses that flag to pick the title and hint,
 * so it relies on initVariables having run first. The confirm button builds the request URL
 * through the shared presenter. A finished reply sets the static reload flag and closes the
 * screen.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.NewBaseViewUdpateInterface;
import com.bribevan.qiaob.utils.UrlConstants;

public class RefuseAttendeesActivity extends BaseFragmentActivity implements NewBaseViewUdpateInterface {

    /**
     * Intent extra key for the mode flag. When the extra is absent, the flag defaults to false,
     * which selects roll-back mode.
     */
    private static String IS_REFUSE = "IS_REFUSE";

    /**
     * Static, so it outlives this screen. It is set to true after a finished request and is not
     * cleared anywhere in this class.
     */
    public static boolean shouldReload = false;

    @BindView(R.id.top_layout)
    public LinearLayout titleBarContainer;
    @BindView(R.id.iv_left)
    public ImageView backButton;
    @BindView(R.id.tv_title)
    public TextView titleView;
    @BindView(R.id.et_refuse_reason)
    public EditText reasonView;

    private BaseGetDataPresent baseGetDataPresent;
    private String qbUserId, siteID;

    private boolean isRefuse;

    private Resources resources;

    @Override
    public void initVariables() {
        resources = getResources();
        Intent intent = getIntent();
        isRefuse = intent.getBooleanExtra(IS_REFUSE, false);
        siteID = intent.getStringExtra(AllAttendeesActivity.SITED_KEY);
        qbUserId = intent.getStringExtra(AllAttendeesActivity.QBUSERID);

        baseGetDataPresent = new BaseGetDataPresent();
        // Registers this activity to receive the presenter's results in updateView.
        baseGetDataPresent.setNewBaseViewUdpateInterface(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refuse_attendees);
        ButterKnife.bind(this);
        if (isRefuse) {
            titleView.setText("拒绝");
            reasonView.setHint("输入拒绝原因");
        } else {
            titleView.setText("回退");
            reasonView.setHint("输入回退原因");
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.iv_left)
    public void onBackButtonPressed(View view) {
        finish();
    }

    @OnClick(R.id.iv_confirm)
    public void uploadReason(View view) {
        // Uri.encode percent-encodes the text so spaces, & or = cannot split the query string; for
        // example "a b&c" becomes "a%20b%26c".
        String reason = Uri.encode(reasonView.getText().toString());
        // Refuse mode sends authStatus=2 with rejectOpinion, and roll-back mode sends
        // authStatus=-1 with retreatOpinion. Both append the UrlConstants suffix.
        String url = isRefuse ?
                "https://portal.example/meeting/api/cusContent/editAuthStatus?siteId=" + siteID + "&qbNumber=" + qbUserId + "&authStatus=2&rejectOpinion=" + reason + UrlConstants.addUrlSuffix()
                : "https://portal.example/meeting/api/cusContent/editAuthStatus?siteId=" + siteID + "&qbNumber=" + qbUserId + "&authStatus=-1&retreatOpinion=" + reason + UrlConstants.addUrlSuffix();
        baseGetDataPresent.getDataByGet("", url);
    }

    @Override
    public void updateView(boolean isFinish, String tag, JSONObject object, String whichJson, int requestCode) {
        // When isFinish is false, nothing happens and the screen stays open.
        if (isFinish) {
            shouldReload = true;
            finish();
        }
    }

    /**
     * Stores the extras under the same keys that initVariables reads.
     */
    public static void start (Activity context, boolean isRefuse, String siteId, String qbUserId) {
        Intent intent = new Intent(context, RefuseAttendeesActivity.class);
        intent.putExtra(IS_REFUSE, isRefuse);
        intent.putExtra(AllAttendeesActivity.SITED_KEY, siteId);
        intent.putExtra(AllAttendeesActivity.QBUSERID, qbUserId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
