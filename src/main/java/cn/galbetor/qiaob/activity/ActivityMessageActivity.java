/*
 * Shows the activity-information page: it sets its fixed layout, runs the shared AppActivity
 * setup, then sets the page title.
 */
package cn.galbetor.qiaob.activity;

import android.os.Bundle;

import com.bribevan.qiaob.R;

public class ActivityMessageActivity extends AppActivity {
	private final static String TITLE = "活动信息";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_message_activity);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
	}
}
