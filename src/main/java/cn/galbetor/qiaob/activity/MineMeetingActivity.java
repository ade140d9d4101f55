/*
 * Menu screen for the user's activities: each of three text buttons starts its own screen
 * (messages, electronic tickets, invitation code) with no extras, and nothing is loaded here.
 */
package cn.galbetor.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.bribevan.qiaob.R;

public class MineMeetingActivity extends AppActivity{
	private TextView mBtnInvite;
	private TextView mBtnTicket;
	private TextView mMore;
	private static final String TITLE = "我的活动";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_mine_metting);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
		mBtnInvite=(TextView) findViewById(R.id.btn_invite);
		mBtnTicket=(TextView) findViewById(R.id.btn_ticket);
		mMore=(TextView) findViewById(R.id.more);
		mMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineMeetingActivity.this, ActivityMessageActivity.class));
			}
		});
		mBtnTicket.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineMeetingActivity.this, ElectronTicketActivity.class));
			}
		});
		mBtnInvite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MineMeetingActivity.this, InvitationCodeActivity.class));
			}
		});
	}
}
