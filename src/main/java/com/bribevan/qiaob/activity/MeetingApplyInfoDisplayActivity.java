package com.bribevan.qiaob.activity;

import com.bribevan.qiaob.base.AppActivity;

/**
 * This activity adds nothing to AppActivity.
 */
public class MeetingApplyInfoDisplayActivity extends AppActivity {

}
