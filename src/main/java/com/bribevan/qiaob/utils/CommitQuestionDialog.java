/*
 * Dialog showing the result of a question submission. newInstance stores the success flag and
 * reason as fragment arguments, and onCreate reads them back. onCreateView finds the text views.
 * onActivityCreated sets the width to 70% of the screen, fills in the text, and wires the confirm
 * button. After a success, confirm also finishes the host activity; after a failure it only closes
 * the dialog.
 */
package com.bribevan.qiaob.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;

public class CommitQuestionDialog extends DialogFragment {
    private static String IS_SUCCESS = "is_success";
    private static String REASON = "reason";
    private boolean isSuccess;
    private String reason;
    private TextView confirm;
    private TextView content;
    private TextView success;
    private FragmentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSuccess = getArguments().getBoolean(IS_SUCCESS, false);
        reason = getArguments().getString(REASON);
        // The host must be a FragmentActivity, or this cast throws.
        activity = (FragmentActivity) getActivity();
    }

    /**
     * Values go through arguments rather than fields so they survive when the fragment is
     * recreated.
     */
    public static CommitQuestionDialog newInstance(boolean isSuccess, String reason) {
        CommitQuestionDialog dialog = new CommitQuestionDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SUCCESS, isSuccess);
        bundle.putString(REASON, reason);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(activity).inflate(R.layout.commit_dialog, container);
        confirm = (TextView) view.findViewById(R.id.tv_confirm);
        content = (TextView) view.findViewById(R.id.tv_content);
        success = (TextView) view.findViewById(R.id.tv_success);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Display display = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a display 1080 px wide gives a dialog width of 756 px.
        lp.width = (int) (0.70 * display.getWidth());
        dialog.getWindow().setAttributes(lp);

        if (isSuccess) {
            content.setText("请到“我”-“消息提醒”-“我的提问”中查看解答进度");
            success.setText("问题提交成功，请等待审核");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommitQuestionDialog.this.dismiss();
                    // After a successful submission the host screen closes together with the
                    // dialog.
                    activity.finish();
                }
            });
        } else {
            // On failure the server-supplied reason becomes the dialog body.
            content.setText(reason);
            success.setText("问题提交失败");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommitQuestionDialog.this.dismiss();
                }
            });
        }
    }
}
