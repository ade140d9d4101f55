/*
 * Alert dialog with two layouts, chosen by the host activity. When it is opened from
 * EditNewsActivity it shows only the warning text with no/yes buttons. Otherwise it shows a title,
 * a failure reason and a contact-support link with a single confirm button. Callers construct it,
 * call show() so onCreate finds the views, and then fill the texts through the setters. Confirm
 * dismisses the dialog and then either passes the tap to the OnButtonClick listener when reAudit
 * is set, or finishes the edit activity unless hideButton has marked an upload failure.
 */
package com.bribevan.qiaob.widget;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.EditNewsActivity;
import com.bribevan.qiaob.http.HttpCallback;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;
import com.bribevan.qiaob.utils.DialogUtils;

public class EditNewsDialog extends AlertDialog implements View.OnClickListener, BaseViewUpdateInterface {
    private FragmentActivity activity;
    private TextView hint;
    private TextView newsTitle;
    private TextView failedReason;
    private TextView warning;
    private TextView contact;
    private HttpCallback callback;
    private TextView cancle;
    private TextView confirm;
    private View vDivider;

    private boolean reAudit;
    private OnButtonClick onButtonClick;
    private boolean isEditActivity;
    private boolean isRequest;

    public void setReAudit(boolean reAudit) {
        this.reAudit = reAudit;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Set only by hideButton; it stops a confirm tap inside the edit activity from finishing that
     * activity.
     */
    private boolean isUploadFailutre;

    public EditNewsDialog(FragmentActivity context) {
        super(context);
        this.activity = context;
        // The host type is fixed here at construction and decides which layout variant onCreate
        // shows.
        if (context instanceof EditNewsActivity) {
            isEditActivity = true;
        }
        callback = new HttpCallback();
        callback.setBaseViewUpdateInterface(this);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_news);
        hint = (TextView) findViewById(R.id.tv_hint);
        newsTitle = (TextView) findViewById(R.id.tv_news_title);

        failedReason = (TextView) findViewById(R.id.tv_fail_reason);
        warning = (TextView) findViewById(R.id.tv_warning);
        contact = (TextView) findViewById(R.id.tv_contact_customer);
        contact.setOnClickListener(this);
        cancle = (TextView) findViewById(R.id.tv_cancel);
        cancle.setOnClickListener(this);
        confirm = (TextView) findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(this);
        vDivider = findViewById(R.id.v_divider);
        // In the edit activity the dialog asks a yes/no question, so cancel stays and the two
        // buttons get the 否/是 labels. Elsewhere the warning and cancel are hidden, leaving confirm
        // alone.
        if (isEditActivity) {
            newsTitle.setVisibility(View.GONE);
            failedReason.setVisibility(View.GONE);
            contact.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
            cancle.setText("否");
            confirm.setText("是");
        } else {
            warning.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        }
    }

    /**
     * The setters use views looked up in onCreate, so they work only after show() has created the
     * dialog; before that the fields are null. The title is wrapped in Chinese quotation marks.
     */
    public void setNewsTitle(String title) {

        newsTitle.setText("“" + title + "”");
    }

    public void setFailedReason(String reason) {

        failedReason.setText(reason);
    }

    public void setWarning(String warn) {
        warning.setText(warn);
    }


    /**
     * Hides cancel and the divider, and records an upload failure so that confirm only dismisses
     * the dialog.
     */
    public void hideButton() {
        isUploadFailutre = true;
        cancle.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
    }

    ;

    /**
     * Hides the same divider that hideButton hides.
     */
    public void hideContactButton() {
        contact.setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Dismiss runs first, so the listener or finish() acts after the dialog closes. With
            // reAudit true, the listener gets the tap and the activity is not finished here. With
            // it false, finish happens only in the edit activity and only when hideButton was not
            // called.
            case R.id.tv_confirm:
                dismiss();
                if (reAudit) {
                    if (onButtonClick != null) {
                        onButtonClick.onConFirmButtonClick();
                    }
                } else {
                    if (isEditActivity && !isUploadFailutre) {
                        activity.finish();
                    }
                }
                break;
            // Opens the function-upgrade dialog on the activity's fragment manager.
            case R.id.tv_contact_customer:
                DialogUtils.showFunctionUpgradeDialog(activity.getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    @Override
    public void updateView(boolean hasData, JSONObject data, String type, int id) {
    }

    /**
     * Receives the confirm tap when reAudit is true.
     */
    public interface OnButtonClick {
        void onConFirmButtonClick();
    }
}
