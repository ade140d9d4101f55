package com.brivoza.abroads.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.ChatUtil;
import com.bribevan.qiaob.activity.MainActivity;

/**
 * Opened from a chat message notification: brings up the app on its friends tab and, when the
 * user is logged in, the conversation named in the notification.
 */
public class QBLauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class).putExtra("from", "IM")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        String sessionId = getIntent().getStringExtra("com.yuntongxun.kitsdk.conversation.target");
        if (App.isLogin() && !TextUtils.isEmpty(sessionId)) {
            ChatUtil.startChat(sessionId, getIntent().getStringExtra("contact_user"));
        }
        finish();
    }
}
