package com.tencent.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.request.all.GroupRequest;
import com.bribevan.qiaob.R;
import com.tencent.im.presenter.GroupManagerPresenter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;

/**
 * 创建讨论组：以单聊里的成员建一个私有群，群名可改；成功后在服务器登记并进入群聊
 */
public class CreateGroupActivity extends BaseGestureActivity {

    private EditText inputName;
    private ArrayList<String> members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        members = getIntent().getStringArrayListExtra("members");
        inputName = (EditText) findViewById(R.id.input_group_name);
        inputName.setText(App.currentUser.nickName + "创建的小组");
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create();
            }
        });
    }

    private void create() {
        final String name = inputName.getText().toString().trim();
        if (name.length() == 0) {
            Toast.makeText(this, "请输入群名称", Toast.LENGTH_SHORT).show();
            return;
        }
        GroupManagerPresenter.createGroup(name, "Private", members, new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(CreateGroupActivity.this, "创建群组失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String groupId) {
                GroupRequest.requestCreateGroup(0, null, groupId, name);
                ChatActivity.navToChat(CreateGroupActivity.this, groupId, TIMConversationType.Group, null);
                finish();
            }
        });
    }

    public static void start(Activity activity, ArrayList<String> members) {
        Intent intent = new Intent(activity, CreateGroupActivity.class);
        intent.putStringArrayListExtra("members", members);
        activity.startActivity(intent);
    }
}
