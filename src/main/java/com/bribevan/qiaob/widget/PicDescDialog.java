/*
 * Lets the user edit a picture's description, seeding the dialog from a TextView and writing the
 * result back to it on confirm. The constructor only stores the caller's TextView, layout view and
 * shared map. onCreate inflates the layout, sizes the window, wires the buttons, blocks Enter and
 * attaches a character counter. Confirm copies the text into the TextView and records it in the
 * map under the layout view, and both buttons then toggle the keyboard and dismiss.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.Utils;

import java.util.Map;

public class PicDescDialog extends Dialog implements View.OnClickListener {
    private TextView textCount;
    /**
     * Must be an Activity, because onCreate and onClick cast it to one.
     */
    private Context context;

    //取消TextView
    private TextView cancelTV;
    // 确定TextView
    private TextView confirmTV;
    private EditText picDesc;
    private RelativeLayout view;
    private TextView textView;

    /**
     * Total shown in the counter; restLength tracks MAX_LENGTH minus the current text length.
     */
    private int MAX_LENGTH = 140;

    private int restLength = MAX_LENGTH;

    /**
     * Shared with the caller and changed on confirm, so each layout view maps to its latest
     * description.
     */
    private Map<View, String> imgNoteMap;

    public PicDescDialog(Context context, TextView textView, RelativeLayout view, Map<View, String> imgNote) {
        super(context);
        this.context = context;
        this.textView = textView;
        this.view = view;
        this.imgNoteMap = imgNote;
    }

    /**
     * 屏蔽键盘的回车键
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 捕获回车键事件
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Returning true consumes Enter key events so they never reach the EditText.
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.item_pic_desc_dialog);
        setCanceledOnTouchOutside(false);
        // This toggle is paired with the one in onClick, which runs just before dismiss.
        KeyBoardUtils.toggleSoftKeyInput((Activity) context);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The window takes the full screen width and a fixed 280dp height, converted to pixels by
        // Utils.dp2px.
        layoutParams.width = Utils.getScreenWidth((Activity) context);
        layoutParams.height = Utils.dp2px(280.0F, context);
        dialogWindow.setAttributes(layoutParams);
        textCount = (TextView) findViewById(R.id.tv_text_count);
        cancelTV = (TextView) findViewById(R.id.tv_cancel);
        cancelTV.setOnClickListener(this);
        confirmTV = (TextView) findViewById(R.id.tv_confirm);
        confirmTV.setOnClickListener(this);
        picDesc = (EditText) findViewById(R.id.et_pic_desc);
        picDesc.requestFocus();
        picDesc.setOnKeyListener(onKey);
        picDesc.addTextChangedListener(new TitleTextWatcher());
        String desc = textView.getText().toString();
        if (!TextUtils.isEmpty(desc)) {
            // Existing text is preloaded with the cursor placed at its end.
            picDesc.setText(desc);
            picDesc.setSelection(desc.length());
        }

    }

    @Override
    public void onClick(View v) {
        if (v == confirmTV) {
            String desc = picDesc.getText().toString();
            // Confirming an empty box still stores an empty string for the view.
            if (TextUtils.isEmpty(desc)) {
                desc = "";
            }
            textView.setText(picDesc.getText().toString());
            // The label becomes visible even when the description is empty.
            textView.setVisibility(View.VISIBLE);
            imgNoteMap.put(view, desc);
        }
        // Runs for both cancel and confirm, so cancel leaves the TextView and map unchanged.
        KeyBoardUtils.toggleSoftKeyInput((Activity) context);
        dismiss();
    }

    private class TitleTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // restLength is updated only while it is non-negative; e.g. 3 characters give 137 and
            // a counter of (3/140).
            if (restLength >= 0) {
                restLength = MAX_LENGTH - picDesc.getText().length();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (restLength >= 0) {
                // Before a change this shows the count from the previous update, and
                // afterTextChanged then shows the new one.
                textCount.setText("(" + (MAX_LENGTH - restLength) + "/"
                        + MAX_LENGTH + ")");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (restLength >= 0) {
                textCount.setText("(" + (MAX_LENGTH - restLength) + "/"
                        + MAX_LENGTH + ")");
            }
        }

    }
}
