package com.tencent.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bribevan.qiaob.R;
import com.tencent.im.ui.TemplateTitle;
import com.tencent.imsdk.TIMCallBack;

/**
 * 修改文本：保存时交给调用方的EditInterface提交，成功后把新文本放在"result"里返回
 */
public class EditActivity extends BaseGestureActivity {

    private static EditInterface editAction;

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        final int lenLimit = getIntent().getIntExtra("limit", Integer.MAX_VALUE);
        input = (EditText) findViewById(R.id.editContent);
        input.setText(getIntent().getStringExtra("default"));
        TemplateTitle title = (TemplateTitle) findViewById(R.id.editTitle);
        title.setTitleText(getIntent().getStringExtra("title"));
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String text = input.getText().toString();
                if (text.length() > lenLimit) {
                    Toast.makeText(EditActivity.this, "不能超过" + lenLimit + "个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editAction == null) {
                    finish();
                    return;
                }
                editAction.onEdit(text, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Toast.makeText(EditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK, new Intent().putExtra("result", text));
                        finish();
                    }
                });
            }
        });
    }

    public static void navToEdit(Activity context, String title, String defaultString, int reqCode, EditInterface editInterface, int lenLimit) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("default", defaultString);
        intent.putExtra("limit", lenLimit);
        editAction = editInterface;
        context.startActivityForResult(intent, reqCode);
    }

    public interface EditInterface {
        void onEdit(String text, TIMCallBack callBack);
    }
}
