package com.brivoza.abroads.ui.qiaoyouquan;

import android.os.Bundle;

import com.brivoza.abroads.ui.MyBaseFragmentActivity;
import com.bribevan.qiaob.R;

/**
 * Hosts SelfDongTaiFragment for the user named by the extras "nick" and "username" (the uid).
 */
public class SelfDongTaiActivity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_layout);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_id,
                    SelfDongTaiFragment.getInstance(getIntent().getStringExtra("nick"), getIntent().getStringExtra("username"))).commit();
        }
    }
}
