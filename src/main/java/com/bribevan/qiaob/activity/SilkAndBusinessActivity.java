/*
 * Shows four tabbed channel lists, with a scrolling tab bar above a ViewPager of fragments. The
 * tab labels and the channel codes are parallel arrays, and the same index links a label to its
 * channel, so the two must keep the same length and order. ButterKnife binds the title, tab bar
 * and pager before initView uses them, and the back-arrow click runs backButton.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.QTViewpagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.widget.ViewPagerScrollButton;

public class SilkAndBusinessActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    private static final String IS_TEAM = "IS_TEAM";
    @BindView(R.id.tv_title)
    public TextView titleView;
    @BindView(R.id.vpsb_button_container)
    public ViewPagerScrollButton viewPagerScrollButton;
    @BindView(R.id.vp_container)
    public ViewPager viewPager;
    private QTViewpagerAdapter adapter;
    /**
     * Labels shown on the tab bar. Each index must match silkChannelCode.
     */
    private String[] silkButton = {"要闻动态", "经贸合作", "人文交流", "华商"};
    private String[] silkChannelCode = {"ywdt", "jmhz", "rwjl", "hs"}; //各标签对应的栏目编号
    private int choosedSize = 18, noChoosedSize = 18;

    @Override
    public void initVariables() {
        getIntent();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_silk_and_business);
        // Must run right after setContentView, because the bound fields are null until then.
        ButterKnife.bind(this);
        titleView.setText("华人华侨与\"一带一路\"建设");
        // The adapter gets the channel codes, so there is one pager page per code.
        adapter = new QTViewpagerAdapter(getSupportFragmentManager(),
                silkChannelCode);
        // Sets the text sizes and colours for unselected and selected tabs. Both sizes are 18, so
        // only the colour changes.
        viewPagerScrollButton.setInitState(noChoosedSize, choosedSize, R.color.meeting_info_color, R.color.main_color);
        viewPagerScrollButton.setNeedBottomDivider(true);
        viewPagerScrollButton.setFullScreen(false);
        viewPagerScrollButton.setChannelname(silkButton);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        // Links the tab bar to the pager after the adapter is set, so the tabs track page changes.
        viewPagerScrollButton.setViewPager(viewPager);

    }

    @Override
    public void loadData() {

    }

    /**
     * Adds a boolean extra under IS_TEAM.
     */
    public static void startActivity(Context context, boolean isTeam) {
        Intent intent = new Intent(context, SilkAndBusinessActivity.class);
        intent.putExtra(IS_TEAM, isTeam);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_left)
    public void backButton(View view) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same first-page rule as the gallery: the back gesture is enabled only on page 0.
        if (position == 0) {
            setNeedBackGesture(true);
        } else {
            setNeedBackGesture(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
