package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bribevan.qiaob.entity.ChannelItem;
import com.bribevan.qiaob.fragment.CountryNewListFragment;
import com.bribevan.qiaob.fragment.NewsListFragment;

import java.util.List;

/**
 * One news list page per channel, titled with the channel name; the local channel "bendi" shows
 * the news of the given country.
 */
public class NewsViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<ChannelItem> channelList;
    private String country;

    public NewsViewPagerAdapter(FragmentManager fm, List<ChannelItem> channelList) {
        this(fm, channelList, "");
    }

    public NewsViewPagerAdapter(FragmentManager fm, List<ChannelItem> channelList, String country) {
        super(fm);
        this.channelList = channelList;
        this.country = country;
    }

    @Override
    public Fragment getItem(int position) {
        String channel = channelList.get(position).getChannel();
        return "bendi".equals(channel) ? CountryNewListFragment.newInstance(country) : NewsListFragment.newInstance(channel);
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channelList.get(position).getName();
    }
}
