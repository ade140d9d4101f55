/*
 * Hosts one of two chat-related screens in a single container, chosen by the "type" extra: a
 * ChatSettingFragment for the session, or a FriendDetailFragment for a person or group. The static
 * start and startDetail methods build the matching intent. onResume and onPause report the screen
 * to Umeng analytics.
 */
package com.brivoza.abroads.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivoza.abroads.ui.im.ChatSettingFragment;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.umeng.analytics.MobclickAgent;

public class ChatMoreActivity extends MyBaseFragmentActivity {
    private static final int START_TYPE_DETAIL = 2;
    private static final int START_TYPE_SETTING = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_setting_layout);
        // A missing type defaults to the settings screen; any value other than 1 or 2 leaves the
        // container empty.
        int type = getIntent().getIntExtra("type",1);
        switch (type){
            case START_TYPE_SETTING:{
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_id,new ChatSettingFragment(getIntent().getStringExtra("sessionId"))).commit();
                break;
            }
            case START_TYPE_DETAIL:{
                FriendDetailFragment fragment = new FriendDetailFragment();
                Bundle bundle = new Bundle();
                // The session ID is handed to the detail fragment under the key qbNumber, together
                // with whether it belongs to a group (false when absent).
                bundle.putString("qbNumber",getIntent().getStringExtra("sessionId"));
                bundle.putBoolean("isGroup",getIntent().getBooleanExtra("isGroup",false));
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_id,fragment).commit();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the agent sees where each visit starts and
        // ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static void start(Context context,String sessionId){
        Intent intent = new Intent(context,ChatMoreActivity.class);
        intent.putExtra("sessionId",sessionId);
        intent.putExtra("type",START_TYPE_SETTING);
        context.startActivity(intent);
    }
    public static void startDetail(Context context,String sessionId,boolean isGroup){
        Intent intent = new Intent(context,ChatMoreActivity.class);
        intent.putExtra("sessionId",sessionId);
        intent.putExtra("isGroup",isGroup);
        intent.putExtra("type",START_TYPE_DETAIL);
        context.startActivity(intent);
    }
}
