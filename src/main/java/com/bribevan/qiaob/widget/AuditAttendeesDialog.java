/*
 * Presents a bottom sheet of review actions for one attendee of a site and shows the buttons that
 * fit that attendee's review status. It sends the status, delete and approve requests through
 * BaseGetDataPresent. Sizes are computed once in the constructor and applied by resizing one
 * window attributes object as the dialog switches between the action panel, a centered delete
 * confirmation and a full-screen approval notice. Each show() re-fetches the status. Replies
 * arrive in updateView tagged by request type and either rebuild the buttons or, after a
 * successful action, close the dialog and tell OnHandleSuccessLostener which action succeeded.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.RefuseAttendeesActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.base.NewBaseViewUdpateInterface;
import com.bribevan.qiaob.entity.AuthStates;
import com.bribevan.qiaob.utils.UrlConstants;
import com.bribevan.qiaob.utils.Utils;

public class AuditAttendeesDialog extends Dialog implements View.OnClickListener, NewBaseViewUdpateInterface {
    /**
     * Request tag for the status query; delete and approve requests are tagged with their button
     * ids instead, and updateView branches on these tags.
     */
    private final int GET_AUDIT_STATE = 1;
    private Activity context;
    private String auditStates;
    private ImageView deleteButton;
    private ImageView refuseButton;
    private ImageView backButton;
    private ImageView passButton;
    private TextView cancelButton;
    private TextView confirmButton;
    private LinearLayout topButtonContainer;
    private LinearLayout bottomButtonContainer;
    private LinearLayout confirmContainer;
    private int dialogHeight;
    private LinearLayout.LayoutParams buttonParams;
    private int screenHeight;
    private int screenWidth;
    private int buttonHeight;
    private WindowManager.LayoutParams lp;
    private TextView reasonName;
    private TextView reasonContent;
    private ScrollView reaConContainer;
    private String sitedID;
    private String qbUserId;
    private BaseGetDataPresent baseGetDataPresent;
    private ImageView auditAlertPass;

    /**
     * auditState picks the buttons first laid out in onCreate and must be non-null, since
     * showHanldeButtons calls equals on it; the query in show() later relays out from the server's
     * status.
     */
    public AuditAttendeesDialog(Activity context, String auditState, String sitedID, String qbUserId) {
        super(context, R.style.Dialog_Fullscreen);
        auditStates= auditState;
        this.context = context;
        this.sitedID = sitedID;
        this.qbUserId = qbUserId;
        // This attributes object is kept and mutated by every initParams call, then reapplied to
        // the window.
        lp = getWindow().getAttributes();
        setCanceledOnTouchOutside(true);
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setNewBaseViewUdpateInterface(this);
        // Example: on a 1920 px tall screen, with dip2px giving 150 for 50 and 300 for 100,
        // dialogHeight is 640 + 150 = 790 and buttonHeight is 790 - 300 = 490, the height set on
        // the bottom button row.
        dialogHeight = Utils.getScreenHeight(context)/3+ Utils.dip2px(context,50);
        screenHeight = Utils.getScreenHeight(context);
        screenWidth = Utils.getScreenWidth(context);
        buttonHeight = dialogHeight- Utils.dip2px(context,100);
        buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,buttonHeight);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audit_attendees);
        topButtonContainer = (LinearLayout) findViewById(R.id.ll_container);
        bottomButtonContainer = (LinearLayout) findViewById(R.id.ll_button_container);
        confirmContainer = (LinearLayout) findViewById(R.id.ll_confirm_container);
        deleteButton = (ImageView) findViewById(R.id.iv_delete_attendees);
        deleteButton.setOnClickListener(this);
        refuseButton = (ImageView) findViewById(R.id.iv_refuse_attendees);
        refuseButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_back_attendees);
        backButton.setOnClickListener(this);
        passButton = (ImageView) findViewById(R.id.iv_pass_attendees);
        passButton.setOnClickListener(this);
        reasonName = (TextView) findViewById(R.id.tv_reason);
        reasonContent = (TextView) findViewById(R.id.tv_reason_content);
        reaConContainer = (ScrollView) findViewById(R.id.sv_reason_content_container);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        auditAlertPass = (ImageView) findViewById(R.id.iv_alert_audit_pass);
        showHanldeButtons(auditStates);
    }

    private void showHanldeButtons(String auditStates) {
        // "1" shows all four actions, "3" hides pass, and "2" hides refuse. Any other value,
        // including the server's "-1", hides back. Only the "2" and other-value cases show the
        // reason scroll view and grow the sheet by dip2px(50) to fit it.
        if (auditStates.equals("1")) {
            //审核中
            initParams(screenWidth,dialogHeight, Gravity.BOTTOM);
            reaConContainer.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            passButton.setVisibility(View.VISIBLE);
        } else if (auditStates.equals("3")){
            //审核通过
            initParams(screenWidth,dialogHeight, Gravity.BOTTOM);
            reaConContainer.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            passButton.setVisibility(View.GONE);
        } else if (auditStates.equals("2")){
            //审核未过
            initParams(screenWidth,dialogHeight+Utils.dip2px(context,50), Gravity.BOTTOM);
            reaConContainer.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            passButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.GONE);
        } else {
            //其他状态，如回退
            initParams(screenWidth,dialogHeight+Utils.dip2px(context,50), Gravity.BOTTOM);
            reaConContainer.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            refuseButton.setVisibility(View.VISIBLE);
            passButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * The third parameter is applied as window gravity whatever it is; callers pass CENTER for the
     * confirmation and approval views.
     */
    private void initParams(int screenWidth, int dialogHeight, int bottom) {
        lp.width = screenWidth;
        lp.height = dialogHeight;
        lp.gravity = bottom;
        getWindow().setAttributes(lp);
    }

    /**
     * Queries this attendee's status with siteId and qbNumber parameters plus the shared
     * UrlConstants suffix; the reply returns through updateView with type GET_AUDIT_STATE.
     */
    private void getAuditState() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://service.example/meeting/api/cusContent/getAuthStatus");
        sb.append("?siteId=");
        sb.append(sitedID);
        sb.append("&qbNumber=");
        sb.append(qbUserId);
        sb.append(UrlConstants.addUrlSuffix());
        baseGetDataPresent.getDataByGet("",sb.toString(), GET_AUDIT_STATE);
    }

    public interface OnHandleSuccessLostener {
        void onHandleSuccess(int type);
    }

    private OnHandleSuccessLostener onHandleSuccessLostener;

    public void setOnHandleSuccessLostener(OnHandleSuccessLostener onHandleSuccessLostener) {
        this.onHandleSuccessLostener = onHandleSuccessLostener;
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show, Dialog runs onCreate inside it, which
        // looks up the containers used below.
        super.show();
        // Each show starts a fresh status query and resets to the action panel at the standard
        // bottom height, hiding any leftover confirmation or approval notice.
        getAuditState();
        topButtonContainer.setVisibility(View.VISIBLE);
        bottomButtonContainer.setLayoutParams(buttonParams);
        confirmContainer.setVisibility(View.GONE);
        auditAlertPass.setVisibility(View.GONE);
        initParams(screenWidth,dialogHeight, Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_attendees:
                // Back and refuse open RefuseAttendeesActivity with false and true respectively,
                // then close through super.dismiss() so the overridden dismiss is skipped.
                RefuseAttendeesActivity.start(context, false,sitedID,qbUserId);
                super.dismiss();
                break;
            case R.id.iv_refuse_attendees:
                RefuseAttendeesActivity.start(context, true,sitedID,qbUserId);
                super.dismiss();
                break;
            case R.id.iv_delete_attendees:
                //删除与会人
                initParams(screenWidth,screenHeight /4 + Utils.dip2px(context,20), Gravity.CENTER);
                topButtonContainer.setVisibility(View.GONE);
                confirmContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                // Restores the action panel first, so the dismiss() call below finds the
                // confirmation hidden and really closes the dialog.
                initParams(screenWidth,dialogHeight, Gravity.BOTTOM);
                topButtonContainer.setVisibility(View.VISIBLE);
                bottomButtonContainer.setLayoutParams(buttonParams);
                confirmContainer.setVisibility(View.GONE);
                dismiss();
                break;
            case R.id.tv_confirm:
                StringBuilder delUrl = new StringBuilder();
                delUrl.append("https://service.example/meeting/api/cusContent/delUserInfo");
                delUrl.append("?siteId=");
                delUrl.append(sitedID);
                delUrl.append("&qbNumber=");
                delUrl.append(qbUserId);
                delUrl.append(UrlConstants.addUrlSuffix());
                // The dialog stays on the confirmation panel until updateView sees a success reply
                // for this tag.
                baseGetDataPresent.getDataByGet("",delUrl.toString(), R.id.tv_confirm);
                break;
            case R.id.iv_pass_attendees:
                //点击通过
                StringBuilder url = new StringBuilder();
                url.append("https://service.example/meeting/api/cusContent/editAuthStatus");
                url.append("?siteId=");
                url.append(sitedID);
                url.append("&qbNumber=");
                url.append(qbUserId);
                // Sets status "3", the value showHanldeButtons treats as approved and lays out
                // without the pass button.
                url.append("&authStatus=3");
                url.append(UrlConstants.addUrlSuffix());
                baseGetDataPresent.getDataByGet("",url.toString(), R.id.iv_pass_attendees);
                break;
        }
    }

    @Override
    public void dismiss() {
        // Back presses and outside touches end up here too, so while the delete confirmation is
        // open they return to the action panel instead of closing; a second one then closes the
        // dialog.
        if (confirmContainer.getVisibility()== View.VISIBLE) {
            confirmContainer.setVisibility(View.GONE);
            topButtonContainer.setVisibility(View.VISIBLE);
            bottomButtonContainer.setLayoutParams(buttonParams);
            initParams(screenWidth,dialogHeight,Gravity.BOTTOM);
        } else {
            super.dismiss();
        }
    }

    @Override
    public void updateView(boolean isSuccess, String errMsg, JSONObject obj, String errno,int type) {
        // Any exception from parsing or updating views is caught and dropped, so a malformed reply
        // leaves the dialog unchanged; a reply with isSuccess false is ignored.
        try {
            if (isSuccess) {
                if (type == GET_AUDIT_STATE) {
                    AuthStates auditStates = JSONObject.parseObject(obj.toJSONString(), AuthStates.class);
                    // Acted on only when the reply's status is "success"; the buttons are rebuilt
                    // before the reason label is filled in.
                    if ("success".equals(auditStates.status)) {
                        String authStatus = auditStates.getAuthStatus();
                        showHanldeButtons(authStatus);
                        //显示审核情况
                        if (authStatus!=null) {
                            // Only "-1" and "2" fill reasonContent, from the retreat and rejection
                            // opinions; "1" and the remaining statuses change only the label.
                            if (authStatus.equals("-1")) {
                                reasonName.setText("回退原因：");
                                reasonContent.setText(auditStates.getRetreatOpinion());
                            } else if (authStatus.equals("1")) {
                                reasonName.setText("待审核");
                            } else if(authStatus.equals("2")) {
                                reasonName.setText("审核未过：");
                                reasonContent.setText(auditStates.getRejectOpinion());
                            } else {
                                reasonName.setText("审核通过");
                            }
                        }
                    }
                } else {
                    // Delete and approve replies share this BaseResponse check; any other tag
                    // reaching here is parsed and then ignored.
                    BaseResponse baseResponse = JSONObject.parseObject(obj.toJSONString(), BaseResponse.class);
                    if ("success".equals(baseResponse.status)) {
                        if (type == R.id.tv_confirm) {
                            //确认删除
                            super.dismiss();
                            if (onHandleSuccessLostener != null) {
                                onHandleSuccessLostener.onHandleSuccess(R.id.tv_confirm);
                            }
                        } else if (type == R.id.iv_pass_attendees) {
                            //通过成功
                            if (onHandleSuccessLostener != null) {
                                onHandleSuccessLostener.onHandleSuccess(R.id.iv_pass_attendees);
                            }
                            // The listener is told before the window is enlarged to full screen
                            // and centered to show the approval notice.
                            topButtonContainer.setVisibility(View.GONE);
                            initParams(screenWidth, screenHeight, Gravity.CENTER);
                            auditAlertPass.setVisibility(View.VISIBLE);
                            auditAlertPass.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    auditAlertPass.setVisibility(View.GONE);
                                    // After 1000 ms the notice is hidden and the outer Dialog's
                                    // dismiss runs, bypassing the override.
                                    AuditAttendeesDialog.super.dismiss();
                                }
                            },1000);
                        }

                    }
                }
            }
        } catch (Exception exception) {
        }
    }
}
