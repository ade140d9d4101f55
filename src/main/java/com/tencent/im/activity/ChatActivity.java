package com.tencent.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.tencent.im.model.info.GroupInfo;
import com.tencent.im.ui.TemplateTitle;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.yuntongxun.kitsdk.beans.QbContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面（单聊或群聊）；标题右侧打开群设置或对方资料
 */
public class ChatActivity extends BaseGestureActivity {

    private static final int REQ_SETTING = 400;

    private String identify;
    private TIMConversationType type;
    private TIMConversation conversation;
    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TemplateTitle title;
    private EditText input;

    public static void navToChat(Context context, String identify, TIMConversationType type, String content) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, identify);
        title = (TemplateTitle) findViewById(R.id.chat_title);
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == TIMConversationType.Group) {
                    GroupSettingActivity.startActivity(ChatActivity.this, identify, REQ_SETTING);
                } else {
                    FriendDetailFragment.startByAccount(ChatActivity.this, identify);
                }
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.input);
        input.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        if (type == TIMConversationType.Group) {
            title.setTitleText(GroupInfo.getInstance().getGroupName(identify));
            GroupInfo.getInstance().updateNoInGroup(identify, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    title.setTitleText(GroupInfo.getInstance().getGroupName(identify));
                }
            });
        } else {
            title.setTitleText(identify);
            for (Object object : App.getInstance().contacts) {
                if (object instanceof QbContact && identify.equals(((QbContact) object).account)) {
                    title.setTitleText(((QbContact) object).getShowName());
                }
            }
        }
    }

    private void send() {
        final String text = input.getText().toString();
        if (text.trim().length() == 0) return;
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                messages.add(text);
                adapter.notifyDataSetChanged();
                input.setText("");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 群设置里清空了聊天记录
        if (requestCode == REQ_SETTING && resultCode == RESULT_OK && data.getIntExtra("CHAT_SETTING_TYPE", 0) == 1) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
