/*
 * Shows the enrolment guide for a site, and its button opens EnrollActivity with the same siteId.
 * When started with isYaoYue equal to 1, it first shows a confirm dialog: one button only closes
 * the dialog, the other also closes the page. The static isStart flag is true from initVariables
 * until onDestroy. A new intent delivered to a running instance closes it.
 */
package com.bribevan.qiaob.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseActivity_New;

/**
 * 报名 指南的 页面
 *
 */
public class BeforeSignUpActivity extends BaseActivity_New {


    private String siteId;
    /**
     * Static, so for the whole process it reports whether an instance has been set up and not yet
     * destroyed.
     */
    public static boolean isStart = false;
    private int isYaoYue = 0;

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        siteId = intent.getStringExtra("siteId");
        // Defaults to 0 when the extra is absent, so the dialog shows only for an explicit 1.
        isYaoYue = intent.getIntExtra("isYaoYue", 0);
        if (isYaoYue == 1) {
            showNormalDialog();
        }
        isStart = true;
    }

    private void showNormalDialog() {
        LinearLayout commit_readme = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.meet_yaoyue_baoming, null);
        final TextView commTextView = (TextView) commit_readme.findViewById(R.id.yes);
        final TextView content_text = (TextView) commit_readme.findViewById(R.id.no);


        final Dialog commit_dialog = new Dialog(this, R.style.MyLoadingBrightDialog);

        Display display = BeforeSignUpActivity.this.getWindowManager().getDefaultDisplay();
        // The dialog content is 70% of the display width, truncated; for example, a
        // 1080-pixel-wide display gives 756.
        double contentWidth = display.getWidth()*0.7;
        int width = (int) contentWidth;

        LinearLayout contain_dialog = (LinearLayout) commit_readme.findViewById(R.id.contain_dialog);
        // -2 is LayoutParams.WRAP_CONTENT, so the height follows the content.
        contain_dialog.setLayoutParams(new LinearLayout.LayoutParams(width, -2));


        commTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit_dialog.dismiss();

            }
        });
        content_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit_dialog.dismiss();
                finish();
            }
        });
        commit_dialog.show();
        // The content view is set after show, so the layout goes into a dialog that is already on
        // screen.
        commit_dialog.setContentView(commit_readme);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_before_sign_up);
        View titleView = findViewById(R.id.titleViews);
        TitleUtil.initTitle(titleView, "报名指南", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BeforeSignUpActivity.this != null) {
                    finish();
                }
            }
        });
        ImageView signUpButton = (ImageView) findViewById(R.id.sign_up_button);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeforeSignUpActivity.this, EnrollActivity.class);
                intent.putExtra("siteId", siteId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any intent that reaches an existing instance finishes it instead of reusing it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the superclass teardown, so the flag stays false until another instance
        // runs initVariables.
        isStart = false;
    }
}
