package com.bribevan.qiaob.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bribevan.qiaob.R;

/**
 * Asks whether to go on with a video (e.g. over mobile data). The buttons report to the
 * ClickListenerInterface, which callers set after show(); without one a button just closes the
 * dialog.
 */
public class VideoTipsDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final String confirmText;
    private final String cancelText;
    private ClickListenerInterface clickListenerInterface;

    public VideoTipsDialog(Context context, String content, String confirmText, String cancelText) {
        super(context);
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_tips);
        ((TextView) findViewById(R.id.tv_warning)).setText(content);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(this);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(this);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        if (clickListenerInterface == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            clickListenerInterface.doConfirm(this);
        } else {
            clickListenerInterface.doCancel(this);
        }
    }

    public interface ClickListenerInterface {
        void doConfirm(Dialog dialog);

        void doCancel(Dialog dialog);
    }
}
