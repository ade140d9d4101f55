package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bribevan.qiaob.entity.HJchannel;
import com.bribevan.qiaob.fragment.HuajiaoFragment;
import com.bribevan.qiaob.fragment.HuajiaoH5Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class HuajiaoViewPagerAdapter extends FragmentPagerAdapter {
/**
 * Page 0 is always the native list fragment; every other page is a web fragment built from that
 * channel's URL and key.
 */
private List<HJchannel> dataList;
    public List<Fragment> fragmentList = new ArrayList<Fragment>();
private Fragment fragment;
    public HuajiaoViewPagerAdapter(FragmentManager fm,List<HJchannel> dataList) {
        super(fm);
        this.dataList=dataList;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position==0){
            fragment = HuajiaoFragment.newInstance();
        }else{
            fragment =HuajiaoH5Fragment.newInstance(dataList.get(position).getHjUrl(),dataList.get(position).getHjKey());
        }
        // Stores at the page index, padding with nulls for pages not yet created; a recreated page
        // replaces the earlier entry.
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        fragmentList.set(position,fragment);

        return fragment;

    }

    @Override
    public int getCount() {
        // A null channel list yields zero pages instead of throwing.
        if (dataList!=null) {
            return dataList.size();
        }else{
            return 0;
        }
    }

}
