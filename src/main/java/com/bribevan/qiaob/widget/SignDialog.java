/*
 * Shows a small titleless dialog whose layout and buttons are fixed in the constructor by an
 * InitDialogType. The temporary-code type shows a code from initTempCode and a confirm button that
 * reports to OnConfirmButtonClick. The country-code type offers a back button that only closes and
 * an ignore button that reports to OnCountryCodeErrorListener. Listeners are read only when a
 * button is tapped, so they may be set after construction.
 */
package com.bribevan.qiaob.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bribevan.qiaob.R;

public class SignDialog extends Dialog {

    private OnConfirmButtonClick mOnConfirmButtonClick;
    private OnCountryCodeErrorListener mOnCountryCodeErrorListener;
    /**
     * Assigned only for COMFIRM_TEMP_CODE; it stays null for the other type.
     */
    private TextView codeView;
    private Context mContext;
    private InitDialogType type;

    public SignDialog(Context context, InitDialogType type) {
        super(context);
        this.type = type;
        this.mContext = context;
        // Must run before initView calls setContentView, because Android rejects window features
        // requested after content is added.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        initView();
    }

    public void setOnConfirmButtonClick(OnConfirmButtonClick mOnConfirmButtonClick) {
        this.mOnConfirmButtonClick = mOnConfirmButtonClick;
    }

    public void setOnCountryCodeErrorListener(OnCountryCodeErrorListener mOnCountryCodeErrorListener) {
        this.mOnCountryCodeErrorListener = mOnCountryCodeErrorListener;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from( mContext );
        View viewDialog = null;

        if (this.type == InitDialogType.COMFIRM_TEMP_CODE) {
            viewDialog = inflater.inflate( R.layout.item_temp_confirm_code_dialog, null );
            codeView = (TextView) viewDialog.findViewById( R.id.codeView );
            viewDialog.findViewById( R.id.confirm ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first, then it is handed to the listener, which must
                    // already be set because the field is read without a check.
                    dismiss();
                    mOnConfirmButtonClick.onConfirmButtonClick( SignDialog.this );
                }
            } );
        } else if (this.type == InitDialogType.CONFIRM_COUNTRY_CODE) {
            viewDialog = inflater.inflate( R.layout.item_sign_confirm_country_code_dialog, null );
            viewDialog.findViewById( R.id.back_change ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            } );
            viewDialog.findViewById( R.id.ignore ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike back_change, this does not dismiss; the listener gets the dialog and
                    // decides whether to close it.
                    mOnCountryCodeErrorListener.onIgnoreButtonClick( SignDialog.this );
                }
            } );
        }

        setContentView( viewDialog );
        setCanceledOnTouchOutside( true );
    }

    /**
     * Only usable on COMFIRM_TEMP_CODE dialogs, because codeView is null otherwise.
     */
    public void initTempCode(String code) {
        codeView.setText( code );
    }

    public interface OnConfirmButtonClick {
        void onConfirmButtonClick(SignDialog dialog);
    }

    public interface OnCountryCodeErrorListener {
        void onIgnoreButtonClick(SignDialog dialog);
    }

    public enum InitDialogType {
        COMFIRM_TEMP_CODE, // 确认临时验证码
        CONFIRM_COUNTRY_CODE // 确认国际区号不正确
    }
}
