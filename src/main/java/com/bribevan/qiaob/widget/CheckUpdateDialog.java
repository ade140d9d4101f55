/*
 * Update prompt that shows a version label and release notes. It hands update and cancel taps to a
 * CheckUpdateInterface, passing itself so the listener can dismiss it, while the exit button ends
 * the process outright.
 */
package com.bribevan.qiaob.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bribevan.qiaob.R;

public class CheckUpdateDialog extends Dialog implements View.OnClickListener{
    private TextView version;
    private TextView updateTint;
    /**
     * Must be set before a tap on update or cancel, since both call it directly.
     */
    private CheckUpdateInterface checkUpdateInterface;
    private TextView cancleButton;
    private TextView updateButton;
    private TextView exitButton;

    public void setCheckUpdateInterface(CheckUpdateInterface checkUpdateInterface){
        this.checkUpdateInterface = checkUpdateInterface;

    }

    private Context context;
    public CheckUpdateDialog(Context context) {
        this(context, 0);
        // context is stored only by this constructor; the two-argument one leaves it null.
        this.context = context;
    }

    public CheckUpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setters below write into views found here, so they work only after the dialog has
        // been shown once.
        setContentView(R.layout.item_check_update_layout);
        setCanceledOnTouchOutside(false);
        version = (TextView) findViewById(R.id.tv_version_num);
        updateTint = (TextView) findViewById(R.id.tv_update_tint);
        updateButton = (TextView) findViewById(R.id.tv_update_button);
        updateButton.setOnClickListener(this);
        cancleButton = (TextView) findViewById(R.id.tv_cancel_button);
        cancleButton.setOnClickListener(this);
        exitButton = (TextView) findViewById(R.id.tv_exit_button);
        exitButton.setOnClickListener(this);
    }

    public void setThisVersion(String str){
        version.setText("最新版本：" + str);
    }

    public void setVersionStr(String str){
        updateTint.setText(str);
    }

    public void setCancleStr(String str){
        // Exactly one of exit and cancel is visible: the text "退出" selects exit, and any other
        // value, null included, selects cancel.
        if ("退出".equals(str)){
            exitButton.setVisibility(View.VISIBLE);
            cancleButton.setVisibility(View.GONE);
        }else {
            exitButton.setVisibility(View.GONE);
            cancleButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_update_button:
                checkUpdateInterface.onConfirmButtonClick(this);
                break;
            case R.id.tv_exit_button:
                // System.exit(0) stops the whole process, not just the dialog.
                System.exit(0);
                break;
            case R.id.tv_cancel_button:
                checkUpdateInterface.onCancleButtonClick(this);
                break;
        }

    }

    public interface CheckUpdateInterface{
        void onConfirmButtonClick(Dialog dialog);
        void onCancleButtonClick(Dialog dialog);
    }
}
