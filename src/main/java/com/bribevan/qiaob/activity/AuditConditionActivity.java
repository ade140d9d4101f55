/*
 * Shows an audit-status screen and leaves it in the same way whether the user presses the back
 * key, taps the commit button or taps the title bar: App.bType chooses the next screen and then
 * this activity finishes. Only bType 3 goes to MeetingInfoDetailActivity, carrying the siteId from
 * the launching Intent; every other value returns to MainActivity. Each intent sets
 * FLAG_ACTIVITY_CLEAR_TOP, so if the target is already running in the task, the activities above
 * it are closed rather than a second copy being stacked.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.AppActivity;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

public class AuditConditionActivity extends AppActivity {
    private static final String TITLE = "审核情况";
    private String siteId;
    private TitleBar mTitleBar;

    /**
     * Repeated key events from a held back key are ignored, so the screen switch happens once.
     * Returning true consumes the key, so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            // Types 1 and 2 start MainActivity once, as does any other type but 3. Only type 3 goes
            // to the meeting detail screen, with this siteId.
            if (App.bType == 2) {
                Intent audit = new Intent(AuditConditionActivity.this, MainActivity.class);
                audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(audit);
            } else if (App.bType == 1) {
                Intent audit = new Intent(AuditConditionActivity.this, MainActivity.class);
                audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(audit);
            } else if (App.bType == 3) {
                Intent audit = new Intent(AuditConditionActivity.this, MeetingInfoDetailActivity.class);
                audit.putExtra("siteId", siteId);
                audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(audit);
            } else {
                Intent audit = new Intent(AuditConditionActivity.this, MainActivity.class);
                audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(audit);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.galbetor_activity_audit_condition);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // Makes the status bar transparent, keeps the title bar from sliding under it, and uses
        // dark status-bar icons.
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();
        // Read once here and used by all three exits; it is null if the launching Intent has no
        // siteId.
        siteId = getIntent().getStringExtra("siteId");
        // The commit button routes exactly like the back key. finish runs after startActivity, so
        // this screen never stays on the stack.
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.bType == 2) {
                    Intent commit = new Intent(AuditConditionActivity.this, MainActivity.class);
                    commit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(commit);
                } else if (App.bType == 1) {
                    Intent commit = new Intent(AuditConditionActivity.this, MainActivity.class);
                    commit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(commit);
                } else if (App.bType == 3) {
                    Intent audit = new Intent(AuditConditionActivity.this, MeetingInfoDetailActivity.class);
                    audit.putExtra("siteId", siteId);
                    audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(audit);
                } else {
                    Intent commit = new Intent(AuditConditionActivity.this, MainActivity.class);
                    commit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(commit);
                }
                finish();
            }
        });
        // The whole title bar is clickable and routes the same way, so any tap on it leaves the
        // screen.
        mTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.bType == 2) {
                    Intent audit = new Intent(AuditConditionActivity.this, MainActivity.class);
                    audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(audit);
                } else if (App.bType == 1) {
                    Intent audit = new Intent(AuditConditionActivity.this, MainActivity.class);
                    audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(audit);
                } else if (App.bType == 3) {
                    Intent audit = new Intent(AuditConditionActivity.this, MeetingInfoDetailActivity.class);
                    audit.putExtra("siteId", siteId);
                    audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(audit);
                } else {
                    Intent audit = new Intent(AuditConditionActivity.this, MainActivity.class);
                    audit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(audit);
                }
                finish();
            }
        });
    }
}
