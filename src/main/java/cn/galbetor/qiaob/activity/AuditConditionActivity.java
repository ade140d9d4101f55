/*
 * Shows the audit status after an enrollment is submitted and decides where the user goes next.
 * The commit button, the back button and the hardware back key all make the same choice on
 * App.bType: 3 opens MeetingInfoDetailActivity for the siteId this page received, and any other
 * value opens MainActivity. Each route uses FLAG_ACTIVITY_CLEAR_TOP and then finishes this page.
 * The three copies must be kept in step when the routing changes.
 */
package cn.galbetor.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;

public class AuditConditionActivity extends AppActivity {
	private final static String TITLE = "审核情况";
	
	/**
	 * Read from the launching intent in onCreate and used only when bType is 3, to return to that
	 * site's meeting details.
	 */
	private String siteId;
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press is handled; auto-repeat events and other keys go to the
	    // default handling. Returning true consumes the key, so the default back behaviour does
	    // not also run.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	    	if (App.bType == 2) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(intent);
			}
	    	// bType 1 or 2 starts MainActivity here; the branches are chained with else, so
	    	// only one activity is launched.
	    	else if (App.bType == 1) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(intent);
			}
			else if (App.bType == 3) {
				// FLAG_ACTIVITY_CLEAR_TOP closes the pages above an existing instance of the
				// target in the task.
				Intent intent = new Intent(this, MeetingInfoDetailActivity.class);
				intent.putExtra("siteId", siteId);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(intent);
			}else{
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(intent);
			}
			this.finish();
	    } else {
	      return super.onKeyDown(keyCode, event);
	    }
	    return true;
	  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_audit_condition);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		
		siteId = getIntent().getStringExtra("siteId");
		
		// Both buttons finish this page after routing, so it does not remain under the page it
		// opens.
		findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.bType == 2) {
					Intent intent = new Intent(AuditConditionActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (App.bType == 1) {
					Intent intent = new Intent(AuditConditionActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (App.bType == 3) {
					Intent intent = new Intent(AuditConditionActivity.this, MeetingInfoDetailActivity.class);
					intent.putExtra("siteId", siteId);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else{
					Intent intent = new Intent(AuditConditionActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				finish();
			}
		});
		
		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.bType == 2) {
					Intent intent = new Intent(AuditConditionActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (App.bType == 1) {
					Intent intent = new Intent(AuditConditionActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				else if (App.bType == 3) {
					Intent intent = new Intent(AuditConditionActivity.this, MeetingInfoDetailActivity.class);
					intent.putExtra("siteId", siteId);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}else{
					Intent intent = new Intent(AuditConditionActivity.this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				finish();
			}
		});
	}
}
