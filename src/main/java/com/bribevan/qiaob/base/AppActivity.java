/*
 * Base activity that adds a shared title bar, a back button and a half-transparent loading dialog
 * on top of the BaseFragmentActivity hooks. initVariables caches the logged-in user's qbNumber, or
 * null when no user is set. initView binds the title, collection and back views, and subclasses
 * then call setCustomTitle and the loading helpers. The progressDialog field holds the one dialog
 * these helpers manage; dismissLoadingDialog closes and clears it so the next show builds a new
 * one.
 */
package com.bribevan.qiaob.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;

public class AppActivity extends BaseFragmentActivity {

    private Dialog progressDialog;

    private TextView mTitle;
    protected ImageView mCollection;

    public ProgressDialog mProgressDialog;
    protected String qbUserId;

    @Override
    protected void initVariables() {
        initCallback(1);
        // Read from App.currentUser each time initVariables runs, so subclasses must expect null
        // for a logged-out user.
        if(App.currentUser != null) {
            qbUserId = App.currentUser.qbNumber;
        } else {
            qbUserId = null;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must contain a backButton view; if it is missing, findViewById returns null
        // and the listener call throws.
        mTitle = findViewById(R.id.title);
        mCollection = findViewById(R.id.collection);
        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both setCustomTitle overloads need initView to have run first, since mTitle stays null until
     * then.
     */
    protected void setCustomTitle(String title){
        mTitle.setText(title);
    }

    protected void setCustomTitle(int titleId) {
        mTitle.setText(titleId);
    }

    /**
     * A dialog is built only when none exists or the current one is hidden; while one is showing,
     * the call does nothing and the new message is dropped. Alpha 0.5 makes the whole dialog
     * window half transparent, and a null or empty message keeps the layout's default text.
     */
    protected void showLoadingDialog(String message) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            progressDialog.getWindow().setAttributes(layoutParams);
            View root = LayoutInflater.from(this).inflate(R.layout.loading_dialog_new, null);
            LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll_dialog);
            ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.pb_progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            TextView textView = (TextView) root.findViewById(R.id.tv_loading);
            if (!TextUtils.isEmpty(message)) {
                textView.setText(message);
            }
            progressDialog.setContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            progressDialog.show();
        }
    }

    /**
     * Same as the one-argument form, but also sets whether the back key can cancel the dialog; a
     * dialog already showing keeps its old cancelable setting.
     */
    protected void showLoadingDialog(String message, boolean cancelable) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
            layoutParams.alpha = 0.5f;
            progressDialog.getWindow().setAttributes(layoutParams);
            View root = LayoutInflater.from(this).inflate(R.layout.loading_dialog_new, null);
            LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.ll_dialog);
            ProgressBar progressBar = (ProgressBar) root.findViewById(R.id.pb_progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            TextView textView = (TextView) root.findViewById(R.id.tv_loading);
            if (!TextUtils.isEmpty(message)) {
                textView.setText(message);
            }
            progressDialog.setContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Nulled even when the dialog was already hidden, so the next showLoadingDialog always
        // starts from a fresh dialog.
        progressDialog = null;
    }
}
