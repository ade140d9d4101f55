package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bribevan.qiaob.fragment.SearchMeetingFragment;
import com.bribevan.qiaob.fragment.SearchResultFragment;
import com.bribevan.qiaob.fragment.SearchServiceFragment;

/**
 * The six result pages of a search, in the order of the search tabs: 要闻 (news), 活动 (meetings),
 * 服务 (questions), then 华助, 华星 and 侨梦苑, which search the centres' news.
 */
public class SearchViewPagerAdapter extends FragmentStatePagerAdapter {
    private String keyWord;

    public SearchViewPagerAdapter(FragmentManager fm, String keyWord) {
        super(fm);
        this.keyWord = keyWord;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return SearchMeetingFragment.newInstance(keyWord);
        } else if (position == 2) {
            return SearchServiceFragment.newInstance(keyWord);
        }
        return SearchResultFragment.newInstance(position == 0 ? 0 : 1, keyWord);
    }

    @Override
    public int getCount() {
        return 6;
    }
}
