/*
 * Hosts five meeting lists in a ViewPager under a TabLayout, one MeetingListFragment per tab, each
 * given an integer type argument. initVariables fills fragmentList and titleList, which must stay
 * index-aligned because the pager adapter receives both. loadData then attaches the adapter, links
 * the tabs, and replaces each tab's label with a TextView so onPageSelected can restyle them. The
 * selected tab is bold and blue and the others normal and grey, and the back gesture is enabled
 * only on the first page.
 */
package com.bribevan.qiaob.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.MeetingPagerAdapter;
import com.bribevan.qiaob.base.BaseActivity_New;
import com.bribevan.qiaob.fragment.MeetingListFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MeetingListActivity  extends BaseActivity_New implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.vp_meeting_list)
    ViewPager vp_meeting_list;
    @ViewInject(R.id.tl_meeting_state)
    TabLayout tl_meeting_state;
    @ViewInject(R.id.tv_title)
    TextView tv_title;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private  Typeface normalFace = Typeface.DEFAULT;
    private Typeface boldFace = Typeface.DEFAULT_BOLD;

    @Override
    public void initVariables() {

        // The type values pair by position with the titles added below: 0 with the first title, 3
        // with the second, -1 the third, 2 the fourth and 1 the fifth.
        Fragment meetingListFragment = new MeetingListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 0);
        meetingListFragment.setArguments(bundle1);
        fragmentList.add(meetingListFragment);
        Fragment meetingListFragment1 = new MeetingListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        meetingListFragment1.setArguments(bundle2);
        fragmentList.add(meetingListFragment1);
        Fragment meetingListFragment2 = new MeetingListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", -1);
        meetingListFragment2.setArguments(bundle3);
        fragmentList.add(meetingListFragment2);
        Fragment meetingListFragment3 = new MeetingListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 2);
        meetingListFragment3.setArguments(bundle4);
        fragmentList.add(meetingListFragment3);
        Fragment meetingListFragment4 = new MeetingListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 1);
        meetingListFragment4.setArguments(bundle5);
        fragmentList.add(meetingListFragment4);
        titleList.add("报名进行中");
        titleList.add("报名已截止");
        titleList.add("报名待开始");
        titleList.add("活动进行中");
        titleList.add("活动已结束");


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_meeting_fragment);
        ViewUtils.inject(this);
        tv_title.setText("活动");
    }

    @Override
    public void loadData() {

        // Uses the lists filled in initVariables and the views injected in initView, so it must
        // run after both.
        MeetingPagerAdapter adapter = new MeetingPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vp_meeting_list.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so custom views can only be
        // attached after this call.
        tl_meeting_state.setupWithViewPager(vp_meeting_list);
        vp_meeting_list.addOnPageChangeListener(this);

        // Custom views are attached only when at least five tabs exist, since tabs 0 to 4 are
        // addressed by index.
        if (tl_meeting_state.getTabCount()>=5){
            // Tab 0 is highlighted here because ViewPager does not call onPageSelected for the
            // page shown at start.
            TextView tab0 = new TextView(this);
            tab0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab0.setText(titleList.get(0));
            tab0.setTextColor(0xff0491cd);
            tab0.setTypeface(boldFace);
            tl_meeting_state.getTabAt(0).setCustomView(tab0);

            TextView tab1 = new TextView(this);
            tab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab1.setText(titleList.get(1));
            tl_meeting_state.getTabAt(1).setCustomView(tab1);

            TextView tab2 = new TextView(this);
            tab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab2.setText(titleList.get(2));
            tl_meeting_state.getTabAt(2).setCustomView(tab2);

            TextView tab3 = new TextView(this);
            tab3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab3.setText(titleList.get(3));
            tl_meeting_state.getTabAt(3).setCustomView(tab3);

            TextView tab4 = new TextView(this);
            tab4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab4.setText(titleList.get(4));
            tl_meeting_state.getTabAt(4).setCustomView(tab4);
        }

    }

    @OnClick(R.id.iv_left)
    public void onClickLeft(View view) {
        onBackPressed();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The back gesture is on only for the first page, e.g. selecting page 2 turns it off.
        if(position == 0)
            setNeedBackGesture(true);
        else
            setNeedBackGesture(false);

        // Every tab whose typeface is not already normal is reset to grey 0xff333333 and the
        // normal typeface before the selected tab is highlighted.
        for (int i=0;i<tl_meeting_state.getTabCount();i++){
            TextView temp = (TextView) tl_meeting_state.getTabAt(i).getCustomView();
            if (temp.getTypeface() != normalFace){
                temp.setTextColor(0xff333333);
                temp.setTypeface(normalFace);
            }
        }

        TextView tv_temp = (TextView) tl_meeting_state.getTabAt(position).getCustomView();
        // The selected tab gets blue 0xff0491cd and bold, matching the initial styling of tab 0.
        if (tv_temp!=null) {
            tv_temp.setTextColor(0xff0491cd);
            tv_temp.setTypeface(boldFace);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
