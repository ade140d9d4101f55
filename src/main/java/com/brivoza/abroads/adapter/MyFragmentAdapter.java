package com.brivoza.abroads.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bribevan.qiaob.adapter.BaseViewpagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the given fragments, in list order (the same pager as BaseViewpagerAdapter).
 */
public class MyFragmentAdapter extends BaseViewpagerAdapter {

    public MyFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
