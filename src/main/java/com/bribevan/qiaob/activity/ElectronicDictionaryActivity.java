/*
 * Opens a fixed dictionary web page in the shared web activity, recolours its title bar to the
 * main colour with white text and a back arrow, and shrinks the bar to four fifths of its height.
 * The page is reloaded each time the screen resumes.
 */
package com.bribevan.qiaob.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseWebActivity;

public class ElectronicDictionaryActivity extends BaseWebActivity {
	
	@Override
	public void initVariables() {
		super.initVariables();
		url = "http://www.portal.example/qbapp/xzw.html";
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		ImageView backButton = findViewById(R.id.backButton);
		// On M and later, the theme-aware overloads are used; older versions fall back to the
		// single-argument forms.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			titleBarContainer.setBackgroundColor(getResources().getColor(R.color.main_color, null));
			titleView.setTextColor(getResources().getColor(R.color.white, null));
			backButton.setImageDrawable(getResources().getDrawable(R.drawable.returnto, null));
		} else {
			titleBarContainer.setBackgroundColor(getResources().getColor(R.color.main_color));
			titleView.setTextColor(getResources().getColor(R.color.white));
			backButton.setImageDrawable(getResources().getDrawable(R.drawable.returnto));
		}
		titleView.setText("电子词典");
		// Integer arithmetic, for example a 56px bar becomes 44px; this only scales a fixed pixel
		// height.
		titleBarContainer.getLayoutParams().height = titleBarContainer.getLayoutParams().height * 4 / 5;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so returning to this screen always refetches
		// the page.
		reloadData();
	}

}
