/*
 * Supplies one AllAttendeesFragment page per entry in statusArray, each given its own status plus
 * the shared site id and manual-review flag.
 */
package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bribevan.qiaob.fragment.AllAttendeesFragment;

public class AttendeesViewPagerAdapter extends FragmentStatePagerAdapter {

	private String[] statusArray;
	private String sitedID;
	/**
	 * 是否人工审核
	 */
	private boolean isManualAudit;

	public AttendeesViewPagerAdapter(FragmentManager fm, String[] statusArray, String sitedID, boolean isManualAudit) {
		super(fm);
		this.statusArray = statusArray;
		this.sitedID = sitedID;
		this.isManualAudit = isManualAudit;
	}

	@Override
	public int getCount() {
		return statusArray.length;
	}

	@Override
	public Fragment getItem(int position) {
		// The page index maps straight to the status at that index; each call builds a new
		// fragment instance.
		return AllAttendeesFragment.newInstance(statusArray[position], sitedID, isManualAudit);
	}
}
