/*
 * Shows two history lists, browse history and push history, as fragments in a ViewPager with a
 * two-tab header above it. Tab clicks and pager swipes both end in initSelectedStatus, which
 * colours the chosen tab's text and divider. index follows onPageSelected and decides which
 * fragment the clear-all button empties; currentItem only records the last tab clicked. The
 * fragment list is filled in loadData, and the clear-all casts rely on its order: browse at 0,
 * push at 1.
 */
package com.bribevan.qiaob.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.BaseViewpagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.fragment.BrowseHistoryFragment;
import com.bribevan.qiaob.fragment.PushHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class OverseasChinaAffairsActivity extends BaseFragmentActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Page shown when the pager is first set up, and the page a tab click moves to.
     */
    private int currentItem = 0;
    private TextView gqb, dfqb,allClear;
    private ViewPager viewPager;
    private View gqb_divider,dfqb_divider;
    private List<Fragment> list = new ArrayList<>();
    /**
     * Page reported by the last onPageSelected call; it starts at 0, matching the first page.
     */
    private int index;

    @Override
    public void initVariables() {


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_overseas_china_affairs);
        viewPager = (ViewPager) getView(R.id.view_pager);
        gqb = (TextView) getView(R.id.gqb);
        gqb.setOnClickListener(this);
        dfqb = (TextView) getView(R.id.dfqb);
        dfqb.setOnClickListener(this);
        TextView tv_title=(TextView) getView(R.id.tv_title);
        tv_title.setText("历史记录");
        gqb.setText(R.string.read_histroy);
        dfqb.setText(R.string.push_histroy);
        allClear=(TextView)getView(R.id.tv_right);
        allClear.setText("一键清空");
        allClear.setOnClickListener(this);
        ImageView iv_left=(ImageView)getView(R.id.iv_left);
        iv_left.setOnClickListener(this);
        gqb_divider = getView(R.id.gqb_divider);
        dfqb_divider = getView(R.id.dfqb_divider);


    }

    @Override
    public void loadData() {
        list.add(BrowseHistoryFragment.newInstance());
        list.add(PushHistoryFragment.newInstance());
        BaseViewpagerAdapter adapter = new BaseViewpagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The page listener is added after this call, so the initial header colours come from the
        // explicit initSelectedStatus call below.
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(this);
        initSelectedStatus(currentItem);

    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gqb:
                currentItem = 0;
                initSelectedStatus(0);
                // Moving the pager to another page also runs onPageSelected, which updates index
                // and the back gesture.
                viewPager.setCurrentItem(currentItem);
                break;
            case R.id.dfqb:
                currentItem = 1;
                initSelectedStatus(1);
                viewPager.setCurrentItem(currentItem);
                break;
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_right:
                // index 0 means the browse page and any other value means the push page; each
                // branch casts the fragment found at that list position.
                if (index==0) {
                    ((BrowseHistoryFragment)list.get(0)).clearAllData();
                } else {
                    ((PushHistoryFragment)list.get(1)).clearAllData();
                }
                break;
        }

    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
        index=position;
        // The back gesture is enabled only while the first page is shown.
        if (position == 0) {
            setNeedBackGesture(true);
        } else {
            setNeedBackGesture(false);
        }
        initSelectedStatus(position);
    }

    private void initSelectedStatus(int position) {

        // Position 0 highlights the first tab, and any other position highlights the second, so
        // only two pages are handled.
        if (position == 0) {
            gqb.setTextColor(getResources().getColor(R.color.blue_clor));
            dfqb.setTextColor(getResources().getColor(R.color.meeting_info_color));
            gqb_divider.setBackgroundColor(getResources().getColor(R.color.blue_clor));
            dfqb_divider.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            dfqb.setTextColor(getResources().getColor(R.color.blue_clor));
            gqb.setTextColor(getResources().getColor(R.color.meeting_info_color));
            dfqb_divider.setBackgroundColor(getResources().getColor(R.color.blue_clor));
            gqb_divider.setBackgroundColor(getResources().getColor(R.color.gray));

        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
