package com.brivoza.abroads.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;

import java.util.ArrayList;

/**
 * Searches the messages of one chat (extras "sessionId", "nickname") kept on the device.
 */
public class ChatHistoryActivity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_history);
        TitleUtil.initTitle(this, getIntent().getStringExtra("nickname"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String sessionId = getIntent().getStringExtra("sessionId");
        final ListView list = findViewById(R.id.ich_list);
        ((EditText) findViewById(R.id.ich_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                list.setAdapter(new ArrayAdapter<>(ChatHistoryActivity.this, android.R.layout.simple_list_item_1,
                        key.isEmpty() ? new ArrayList<String>() : IMessageSqlManager.queryMessages(sessionId, key)));
            }
        });
    }
}
