/*
 * Supplies a two-page pager for a talk-room video: page 0 is a LiveFragment and page 1 a
 * ChatFragment. Both are created from the same video id, live state and type passed in at
 * construction.
 */
package com.bribevan.qiaob.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bribevan.qiaob.fragment.ChatFragment;
import com.bribevan.qiaob.fragment.LiveFragment;

/**
 * Description:讲堂的类型页的adapter
 */
public class TalkRoomPagerAdapter extends FragmentPagerAdapter {
    private String liveVideoState;
    private String videoID;
    private int type;

    public TalkRoomPagerAdapter(FragmentManager fm, String videoID, String liveVideoState, int type) {
        super(fm);
        this.liveVideoState = liveVideoState;
        this.videoID = videoID;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // getCount is 2, so only positions 0 and 1 reach here, and anything other than 0 is the
        // chat page.
        if (position == 0) {
            fragment = LiveFragment.newInstance(liveVideoState, videoID, type);
        } else {
            fragment = ChatFragment.newInstance(liveVideoState, videoID, type);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
