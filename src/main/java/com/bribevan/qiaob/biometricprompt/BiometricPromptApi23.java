package com.bribevan.qiaob.biometricprompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The fingerprint prompt from Android 6 on: a dialog (title, state, cancel) while
 * FingerprintManager listens. Closing it stops listening and reports onCancel.
 */
public class BiometricPromptApi23 implements IBiometricPromptImpl {
    private final Activity mActivity;
    public PromptDialog mDialog;

    public BiometricPromptApi23(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void authenticate(final CancellationSignal cancel, final BiometricPromptManager.OnBiometricIdentifyCallback callback, String finger) {
        mDialog = new PromptDialog(mActivity, finger);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!cancel.isCanceled()) cancel.cancel();
                callback.onCancel();
            }
        });
        mDialog.show();
        FingerprintManager manager = (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
        manager.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (!cancel.isCanceled()) callback.onError(errorCode, String.valueOf(errString));
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailed();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onSucceeded();
            }
        }, null);
    }

    /**
     * setState: 1 waiting for a finger, 2 not recognised, 3 failed, 4 turned on, 5 turned off; from
     * 3 on the dialog closes a second later.
     */
    public static class PromptDialog extends Dialog {
        private static final String[] STATES = {"请验证已有指纹", "指纹不匹配，请重试", "验证失败，请稍后再试", "指纹登录已开启", "指纹登录已关闭"};
        private final TextView mStateText;

        PromptDialog(Context context, String title) {
            super(context);
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setPadding(padding, padding, padding, padding / 2);
            TextView titleText = new TextView(context);
            titleText.setText(title);
            titleText.setTextSize(18);
            mStateText = new TextView(context);
            mStateText.setPadding(0, padding, 0, padding);
            TextView cancelText = new TextView(context);
            cancelText.setText("取消");
            cancelText.setPadding(padding, padding / 2, padding, padding / 2);
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            layout.addView(titleText);
            layout.addView(mStateText);
            layout.addView(cancelText);
            setContentView(layout);
            setCanceledOnTouchOutside(false);
            setState(1);
        }

        public void setState(int state) {
            mStateText.setText(STATES[state - 1]);
            if (state > 2) {
                mStateText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 1000);
            }
        }
    }
}
