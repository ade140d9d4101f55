package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bribevan.qiaob.fragment.MyPublishFragment;

/**
 * The pages of my manuscripts, one fragment per status.
 */
public class PublishViewPagerAdapter extends FragmentPagerAdapter {
    private MyPublishFragment[] fragments;

    public PublishViewPagerAdapter(FragmentManager fm, MyPublishFragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
