/*
 * Shows the arrival and departure audit page: it sets its layout, runs the shared AppActivity
 * setup and sets the title.
 */
package cn.galbetor.qiaob.activity;

import android.os.Bundle;

import com.bribevan.qiaob.R;

public class AuditConditionArrActivity extends AppActivity {
	private final static String TITLE = "抵离信息";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_audit_condition_arr);
		
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
	}
}
