/*
 * Shows the trip page of the other-information form under its title, with no loading or input
 * handling of its own.
 */
package cn.galbetor.qiaob.activity;

import android.os.Bundle;

import com.bribevan.qiaob.R;

public class TripInfoActivity extends AppActivity {
	
	private static final String TITLE = "填写其他资料";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.galbetor_activity_other_info_trip);
		super.onCreate(savedInstanceState);
		setCustomTitle(TITLE);
	}

}
