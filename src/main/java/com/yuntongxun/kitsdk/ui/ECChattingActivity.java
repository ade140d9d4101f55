package com.yuntongxun.kitsdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bribevan.qiaob.R;
import com.brivoza.abroads.utils.TitleUtil;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.kitsdk.IMKitManager;
import com.yuntongxun.kitsdk.core.ECKitConstant;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;

/**
 * The kit's chat screen: the messages of one session (extra KIT_CONVERSATION_TARGET) from the local
 * message table. The settings screen clears, renames or closes it through a local broadcast.
 */
public class ECChattingActivity extends FragmentActivity {
    private static final String ACTION = "com.yuntongxun.kitsdk.chatting";
    public String sessionId;
    private ListView list;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("title")) ((TextView) findViewById(R.id.mt_title)).setText(intent.getStringExtra("title"));
            else if (intent.getBooleanExtra("finish", false)) finish();
            else showMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ec_chatting_activity);
        sessionId = getIntent().getStringExtra(ECKitConstant.KIT_CONVERSATION_TARGET);
        list = findViewById(R.id.ec_chatting_list);
        TitleUtil.initTitleByImg(this, getIntent().getStringExtra(ECKitConstant.KIT_CONVERSATION_TITLE), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, v -> IMKitManager.chatActionProvider.onRightavigationBarClick(this, sessionId), R.drawable.nav_more);
        list.setOnItemClickListener((parent, view, position, id) -> IMKitManager.chatActionProvider.onMessagePortRaitClick(this, message(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> IMKitManager.chatActionProvider.onCustomChatMessageItemLongClick(this, message(position)));
        showMessages();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    private void showMessages() {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, IMessageSqlManager.queryMessages(sessionId, "")));
    }

    /** The row's message ("sender: text"): the rows show no picture, so a tap on a row is a tap on its sender. */
    private ECMessage message(int position) {
        String row = (String) list.getItemAtPosition(position);
        ECMessage m = ECMessage.createECMessage(ECMessage.Type.TXT);
        m.setForm(row.substring(0, row.indexOf(": ")));
        return m;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private static void send(FragmentActivity activity, Intent intent) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent.setAction(ACTION));
    }

    /** The session's messages were deleted: the open chat screen shows none. */
    public static void clearChat(FragmentActivity activity) {
        send(activity, new Intent());
    }

    public static void finishByReceiver(FragmentActivity activity) {
        send(activity, new Intent().putExtra("finish", true));
    }

    public static void resetTitle(FragmentActivity activity, String title) {
        send(activity, new Intent().putExtra("title", title));
    }
}
