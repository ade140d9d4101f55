/*
 * Supplies a ViewPager with one ChildLearnChineseFragment page for each entry in column, each page
 * built from the shared channel plus that entry.
 */
package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bribevan.qiaob.fragment.ChildLearnChineseFragment;

public class ChidLCViewPagerAd extends FragmentPagerAdapter {
	private String[] column;
	private String channel;

	public ChidLCViewPagerAd(FragmentManager fm, String channel, String[] column) {
		super(fm);
		this.channel = channel;
		this.column = column;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is created for each call; position is bounded by getCount to 0 through
		// column.length - 1.
		return ChildLearnChineseFragment.newInstance(channel,column[position]);
	}

	@Override
	public int getCount() {
		return column.length;
	}
}
