/*
 * Shows a consent dialog that touches outside cannot close, with two tappable links in its body
 * text. It reports the user's agree or cancel choice to a registered AgreementDialogInterface.
 * onCreate binds the buttons and builds the linked text. No code here dismisses the dialog, so
 * closing it is left to the callback, which receives the dialog itself.
 */
package com.bribevan.qiaob.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.OwnActivity;

public class AgreementDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private TextView tv_agree;
    private TextView tv_cancel;
    private TextView agreementText;
    private AgreementDialogInterface agreementDialogInterface;

    public void setAgreementDialogInterface(AgreementDialogInterface agreementDialogInterface) {
        this.agreementDialogInterface = agreementDialogInterface;
    }

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_layout);
        setCanceledOnTouchOutside(false);
        agreementText = findViewById(R.id.tv_agreement_text);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_agree = findViewById(R.id.tv_agree);
        tv_cancel.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        initAgreementStr();
    }

    private void initAgreementStr() {
        String str = "请您务必审慎阅读、充分理解“隐私政策”和“服务协议”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、更改、删除个人信息并管理您的授权。您可阅读"+ "《侨宝用户隐私保护政策》" +"和"+"《侨宝用户许可协议》"+"了解详细信息。如您同意，请点击“同意”开始接受我们的服务";


        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // The span ranges are fixed character offsets into str, so any edit to the text before or
        // inside the two titled links shifts which characters become clickable; the types 0 and 2
        // are passed unchanged to OwnActivity.start.
        builder.setSpan(new MyClickableSpan(0),112,124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new MyClickableSpan(2),125,135, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置TextView可点击
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_agree:
                // With no registered interface both buttons do nothing and the dialog stays open.
                if(agreementDialogInterface!=null){
                    agreementDialogInterface.confirmAgreement(this);
                }

                break;
            case R.id.tv_cancel:
                if(agreementDialogInterface!=null){
                    agreementDialogInterface.cancelAgreement(this);
                }
                break;
        }
    }

    public interface AgreementDialogInterface{
        void cancelAgreement(Dialog dialog);

        void confirmAgreement(Dialog dialog);
    }

    /**
     * Inner, non-static class so it can read the dialog's context, both for the link colour and
     * for starting OwnActivity with the stored type.
     */
    class MyClickableSpan extends ClickableSpan {

        private int type;
        public MyClickableSpan(int type){
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the links are drawn without the
            // default underline.
            ds.setColor(context.getResources().getColor(R.color.main_color));// 设置字体颜色
        }

        @Override
        public void onClick(View widget) {
            OwnActivity.start(context, type);
        }
    }
}
