package com.bribevan.qiaob.activity;

import android.os.Bundle;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.AppActivity;

/**
 * This activity adds nothing to AppActivity but its layout, set before AppActivity looks up the
 * title bar.
 */
public class MeetingApplyInfoDisplayActivity extends AppActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_apply_info_display);
        super.initView(savedInstanceState);
    }
}
