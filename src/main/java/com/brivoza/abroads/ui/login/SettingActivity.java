package com.brivoza.abroads.ui.login;

import android.os.Bundle;

import com.brivoza.abroads.ui.MyBaseFragmentActivity;
import com.bribevan.qiaob.R;

/**
 * 设置: hosts SettingFragment.
 */
public class SettingActivity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_id, new SettingFragment()).commit();
        }
    }
}
