/*
 * Lets the user write a comment of up to 260 characters on an item and post it to the server.
 * initView reads the item's id and type from Intent extras. A click on the submit button packs
 * them with the text, a fixed app type and the current user's uid into request parameters and
 * posts them, and initcomment handles the reply. A layout listener keeps an empty spacer view as
 * tall as the gap left by the soft keyboard, so the input row sits above it. A text watcher keeps
 * a character counter up to date.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.ParamsEntity;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.ParamsUtils;
import com.lidroid.xutils.http.RequestParams;
import com.yuntongxun.kitsdk.utils.TextUtil;

public class CommentActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout commentLayout;
    // 输入法
    private InputMethodManager imm;
    private EditText inputComment;
    private ImageView cancelButton;
    private ImageView submitBtn;
    private View view;
    /**
     * Target item's id and type, copied from the "id" and "type" Intent extras and sent unchanged
     * with the comment.
     */
    private String id;
    private String type;
    private String commentContent;
    // 最大可输入260个字
    private final int MAX_LENGTH = 260;
    // 剩余可输入字符
    private int Rest_Length = MAX_LENGTH;
    private textWatcher watcher;
    private TextView textHint;
    // 评论上传请求路径
    private final String COMMENT_UPLOAD_URL = "http://qb.example/api/comment/addComment.do";
    // 应用类型标识
    private final String APP_TYPE = "42";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
        // Must run after initView, because the layout listener reads commentLayout and view, which
        // initView looks up.
        initInputPla();
    }

    /**
     * 控件初始化
     */
    public void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        commentLayout = (LinearLayout) findViewById(R.id.comment);
        inputComment = (EditText) findViewById(R.id.commentContent);
        watcher = new textWatcher();
        // 校验输入字符
        inputComment = (EditText) this.findViewById(R.id.commentContent);
        inputComment.addTextChangedListener(watcher);
        textHint = (TextView) this.findViewById(R.id.maxCount);
        // 取消发表评论按钮
        cancelButton = (ImageView) this.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(this);
        // 提交发表评论按钮
        submitBtn = (ImageView) this.findViewById(R.id.submitBut);
        submitBtn.setOnClickListener(this);
        // 空的view控件，用来占据软键盘的高度
        view = findViewById(R.id.view);
    }

    public void initInputPla() {
        commentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        // 获取当前界面可视部分
                        commentLayout.getWindowVisibleDisplayFrame(r);
                        // 获取屏幕的高度
                        int screenHeight = commentLayout.getRootView()
                                .getHeight();
                        // 此处就是用来获取键盘的高度的，在键盘没有弹出的时候 此高度为0
                        // 键盘弹出的时候为一个正数
                        int heightDifference = screenHeight - (r.bottom - r.top);
                        // 获取view控件的布局
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view
                                .getLayoutParams();
                        // 高度未变时不再设置，否则每次布局都会再请求一次布局
                        if (linearParams.height == heightDifference) return;
                        // Worked example: root view 1920 tall, visible frame top 0 and bottom
                        // 1100, gives a difference of 820, so the spacer becomes 820 pixels tall
                        // and pushes the input row up by the keyboard's height.
                        linearParams.height = heightDifference;
                        // 使设置好的布局参数应用到控件上
                        view.setLayoutParams(linearParams);
                    }
                });
        // toggleSoftInput flips the keyboard's state, so if it is hidden when the screen opens it
        // is shown, which in turn fires the layout listener above and resizes the spacer.
        imm = (InputMethodManager) commentLayout.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // 切换输入法显示状态
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 处理评论提交结果
    @SuppressWarnings("deprecation")
    public void initcomment(JSONObject jsob) {
        // Expects "status" and "msg" keys. Only the exact string "success" counts as accepted: it
        // shows a pending-review notice and closes the screen. Any other status shows the server's
        // msg and keeps the typed text for another try.
        String status = jsob.getString("status");
        String error = jsob.getString("msg");
        if (status.equals("success")) {
            ToastUtil.showToast(this, "评论已经提交，正在审核中");
            finish();
        } else {
            ToastUtil.showToast(this, error);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                finish();
                break;
            case R.id.submitBut:
                commentContent = inputComment.getText().toString();
                // Empty input is rejected locally with a toast, and no request is sent.
                if (!TextUtil.isEmpty(commentContent)) {
                    ParamsEntity commentEntity = new ParamsEntity.Builder("submitComment").id(id).content(commentContent).type(type).app_type(APP_TYPE).uid(App.currentUser.uid).builder();
                    RequestParams commentParams = ParamsUtils.initParams(commentEntity);
                    // The reply arrives asynchronously through initData's callback, and the screen
                    // stays open until initcomment sees success.
                    initData(commentParams, COMMENT_UPLOAD_URL);
                } else {
                    ToastUtil.showToast(this, "未输入内容,不能发表");
                }
                break;
            default:
                break;
        }
    }

    private void initData(RequestParams params, String url) {
        Httputils.HttpPost(params, url, new Httputils.CallBack() {

            @Override
            public void onSuccess(JSONObject object) {
                initcomment(object);
            }

            @Override
            public void onFailure(String content) {

            }
        });

    }

    /**
     * 字符断点监听器
     */
    class textWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only onTextChanged recomputes the remaining count, so beforeTextChanged still sees
            // the count from the previous edit and afterTextChanged sees the new one. Example:
            // typing the 11th character sets Rest_Length to 249, and afterTextChanged shows
            // "11/260(还可以输入249个字)".
            if (Rest_Length >= 0) {
                int i = MAX_LENGTH - inputComment.getText().length();
                Rest_Length = i;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (Rest_Length >= 0) {
                // Writes the counter from the count before this edit, and afterTextChanged
                // overwrites it right after with the updated count.
                textHint.setText(MAX_LENGTH - Rest_Length + "/" + MAX_LENGTH + "(还可以输入" + Rest_Length + "个字)");
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (Rest_Length >= 0) {
                textHint.setText(MAX_LENGTH - Rest_Length + "/" + MAX_LENGTH + "(还可以输入" + Rest_Length + "个字)");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is consumed, and it closes the screen through end().
        // Repeated back events and all other keys return false without being handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            end();
            return true;
        }
        return false;
    }


    public void end() {
        finish();
    }


}
