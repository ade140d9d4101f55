/*
 * A text-editing screen that returns the entered text to its caller. startActivity stores the
 * request code in a static field and passes it, the maximum length and the initial content as
 * extras, which initVariables reads back. initView picks the title by comparing the code with
 * EditSchoolInfoActivity.NAME_REQUEST_CODE, caps input with a length filter, and shows a
 * "(current/max)" counter kept current by the text watcher. Confirm returns the text under
 * RETURN_CONTENT, using the request code as the result code; cancel just finishes.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;

/**
 * 输入名称
 */

public class InputSchoolInfoActivity extends BaseFragmentActivity {

    /**
     * Static: set by startActivity before launch and re-read from the intent in initVariables,
     * read in initView to pick the title, and used as the result code in clickConfirm.
     */
    public static int REQUEST_CODE;
    /**
     * Extra key for the request code; the other keys are public so callers can build extras and
     * read RETURN_CONTENT from the result.
     */
    private static final String REQUEST_CODE_STR = "REQUEST_CODE";
    public static String MAX_LENGTH_STR = "MAX_LENGTH";
    public static String RETURN_CONTENT = "RETURN_CONTENT";
    public static String CONTENT = "CONTENT";
    @BindView(R.id.iv_left)
    public ImageView backButton;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.tv_left)
    public TextView cancelButton;
    @BindView(R.id.tv_right)
    public TextView confirmButton;
    @BindView(R.id.top_layout)
    public LinearLayout toplayout;
    @BindView(R.id.et_input)
    public EditText inputText;

    @BindView(R.id.tv_text_count)
    public TextView textCount;
    /**
     * Default of 200 when no MAX_LENGTH extra is given. restLength is initialised from this
     * default at construction, before initVariables may replace MAX_LENGTH.
     */
    private int MAX_LENGTH = 200;
    private int restLength = MAX_LENGTH;
    private int blackColor;
    private String content;

    @Override
    public void initVariables() {
        blackColor = getResources().getColor(R.color.black);
        Intent intent = getIntent();
        // A missing extra keeps the current value; REQUEST_CODE likewise keeps the static value
        // set by startActivity.
        MAX_LENGTH = intent.getIntExtra(MAX_LENGTH_STR, MAX_LENGTH);
        REQUEST_CODE = intent.getIntExtra(REQUEST_CODE_STR, REQUEST_CODE);
        content = intent.getStringExtra(CONTENT);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_school_info);
        ButterKnife.bind(this);
        toplayout.setBackgroundColor(getResources().getColor(R.color.white));

        backButton.setVisibility(View.GONE);

        if (REQUEST_CODE == EditSchoolInfoActivity.NAME_REQUEST_CODE) {
            title.setText("编辑名称");
        } else {
            title.setText("编辑简介");
        }

        title.setTextColor(blackColor);


        cancelButton.setText("取消");
        cancelButton.setTextColor(blackColor);

        confirmButton.setText("完成");
        confirmButton.setTextColor(blackColor);

        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);

        inputText.addTextChangedListener(textWatcher);
        // The length filter stops input past MAX_LENGTH, so the counter never shows more than the
        // maximum.
        inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        //初始化显示
        if (!TextUtils.isEmpty(content)) {
            inputText.setText(content);
        }
        // Puts the cursor after any preset text, or at 0 when empty.
        inputText.setSelection(inputText.getText().length());
        // E.g. content "abc" with a maximum of 50 shows "(3/50)".
        textCount.setText("(" + inputText.getText().length() + "/" + MAX_LENGTH + ")");
    }


    @Override
    public void loadData() {

    }

    @OnClick(R.id.tv_left)
    public void clickCancel(View view) {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void clickConfirm(View view) {
        Intent intent = new Intent();
        intent.putExtra(RETURN_CONTENT, inputText.getText().toString());
        // The request code, not RESULT_OK, is the result code, so the caller tells name and
        // introduction edits apart by resultCode.
        setResult(REQUEST_CODE, intent);
        finish();
    }

    public static void startActivity(Activity activity, int requestCode, int textMaxCount, String content) {
        REQUEST_CODE = requestCode;
        Intent intent = new Intent(activity, InputSchoolInfoActivity.class);
        intent.putExtra(MAX_LENGTH_STR, textMaxCount);
        intent.putExtra(REQUEST_CODE_STR, requestCode);
        intent.putExtra(CONTENT, content);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 输入监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // restLength becomes the characters left, e.g. maximum 50 with 12 typed gives 38, and
            // afterTextChanged shows (12/50).
            if (restLength >= 0) {
                restLength = MAX_LENGTH - inputText.getText().length();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // restLength still holds the value from the previous change here, so this repeats the
            // count already shown; afterTextChanged then shows the new one.
            if (restLength >= 0) {
                textCount.setText("(" + (MAX_LENGTH - restLength) + "/" + MAX_LENGTH + ")");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (restLength >= 0) {
                textCount.setText("(" + (MAX_LENGTH - restLength) + "/" + MAX_LENGTH + ")");
            }
        }
    };

}
