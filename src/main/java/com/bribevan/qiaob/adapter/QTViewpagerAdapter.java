/*
 * Serves one SilkAndBusinessFragment per string in statusArray, each built with
 * newInstance(statusArray[position]). The page count is the array length, and
 * FragmentStatePagerAdapter may destroy and recreate pages that are off screen.
 */
package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bribevan.qiaob.fragment.SilkAndBusinessFragment;

public class QTViewpagerAdapter extends FragmentStatePagerAdapter {
    private String[] statusArray;

    public QTViewpagerAdapter(FragmentManager fm,String[] statusArray) {
        super(fm);
        this.statusArray=statusArray;
    }

    @Override
    public int getCount() {
        return statusArray.length;
    }

    @Override
    public Fragment getItem(int position) {
       return SilkAndBusinessFragment.newInstance(statusArray[position]);
    }
}
