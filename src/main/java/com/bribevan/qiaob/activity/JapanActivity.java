/*
 * Tabbed news screen. loadData requests a channel list, and updateView parses its "contentList"
 * into ChannelItems, adding one RadioButton tab per title to a horizontally scrollable RadioGroup
 * and one JapanFragment per channel to a ViewPager. Each tab's id equals its index, so a checked
 * id, a child position and a page index are interchangeable. Checking a tab moves the pager and
 * restyles all tabs, and selecting a page checks the matching tab, keeping the two in step. The
 * back gesture is enabled only on the first page.
 */
package com.bribevan.qiaob.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.adapter.MyFragmentAdapter;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.ChannelItem;
import com.bribevan.qiaob.fragment.JapanFragment;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class JapanActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{
    
    private ViewPager pager;
    private ArrayList<Fragment> fragList;
    private RadioGroup item_diff;
    private RadioButton rb;
    /**
     * Parallel to listChannel: index i holds the title and the channel of the same item.
     */
    private List<String> list = new ArrayList<String>();
    private int buttonWidth;
    private MyFragmentAdapter adapter;
    private HorizontalScrollView horizontal;
    private ArrayList<String> listChannel = new ArrayList<String>();
    /**
     * Tabs per screen width, e.g. a 1080 px screen gives (int)(1080 / 5.5) = 196 px per tab.
     */
    private double buttonNum = 5.5;

    @Override
    public void initVariables() {
        initCodeCallback(1);
        //屏幕宽度/buttonNum
        buttonWidth = (int) (Utils.getScreenWidth(this)/buttonNum);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_japan);
        item_diff = (RadioGroup) findViewById(R.id.item_diff_japan);
        horizontal = (HorizontalScrollView) findViewById(R.id.horizontalscrollview);
        pager = (ViewPager) findViewById(R.id.viewPager_japan);
        findViewById(R.id.return_to_page).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        pager.addOnPageChangeListener(this);

    }

    @Override
    public void loadData() {
        // The response reaches updateView through callback.
        HttpUtils.getJapanNewsList("",callback);
    }

    @Override
    public void updateView(boolean result, JSONObject resultData,
                           String resultCode, int taskCode) {
        // A failed result leaves tabs and pages unchanged.
        if (result){
            String contentList = resultData.getString("contentList");
            List<ChannelItem> channelItemList = JSON.parseArray(contentList,ChannelItem.class);
            list.clear();
            listChannel.clear();
            for (int i=0;i<channelItemList.size();i++){
                list.add(channelItemList.get(i).getTitle());
                listChannel.add(channelItemList.get(i).getChannel());
            }
            for (int i = 0; i < list.size(); i++) {
                rb = (RadioButton) LayoutInflater.from(this).inflate(
                        R.layout.item_change, null);
                // Id equals index; onCheckedChanged and onPageSelected rely on this to treat ids
                // as child and page positions.
                rb.setId(i);

                // The first tab starts checked with the underline; the checked-change listener is
                // not attached yet, so this does not move the pager.
                if (rb.getId() == 0) {
                    rb.setChecked(true);
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.blue_line);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight()); // 设置边界
                    rb.setBackgroundResource(R.drawable.channel_bg);
                    rb.setCompoundDrawables(null, null, null, drawable);
                }
                rb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                rb.setPadding(18, 5, 18, 5);
                rb.setText(list.get(i));
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                rb.setWidth(screenWidth / 5);
                // The layout params give each tab the width derived from buttonNum.
                rb.setLayoutParams(new ViewGroup.LayoutParams(buttonWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
                rb.setGravity(Gravity.CENTER);
                item_diff.addView(rb);
            }

            // Fragments are built after the tabs from the same lists, so fragment i matches tab id
            // i.
            loadFragment();

            adapter = new MyFragmentAdapter(getSupportFragmentManager(),fragList);
            pager.setAdapter(adapter);
            // The listener is attached last, after the pager has its adapter, so onCheckedChanged
            // can move it.
            initChannelBar();
        }
    }

    private void loadFragment() {
        fragList = new ArrayList<Fragment>();
        for (int i = 0; i < list.size(); i++) {
            JapanFragment frag = new JapanFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its channel under the key "channel3".
            bundle.putString("channel3",listChannel.get(i));
            frag.setArguments(bundle);
            fragList.add(frag);
        }
    }

    private void initChannelBar() {

        item_diff
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Every tab is visited: the checked one gets the underline and scroll, all
                        // others are unchecked and lose the drawable.
                        int Child = group.getChildCount();
                        for (int i = 0; i < Child; i++) {
                            if (item_diff.getChildAt(checkedId) != null && i == checkedId) {
                                // Skips setCurrentItem when the pager is already there, as when
                                // the check came from onPageSelected.
                                if (pager.getCurrentItem() != checkedId) {
                                    pager.setCurrentItem(checkedId);
                                }
                                RadioButton rb = (RadioButton) item_diff
                                        .getChildAt(checkedId);
                                rb.setPadding(18, 5, 18, 5);
                                rb.setChecked(true);
                                Drawable drawable = getResources().getDrawable(
                                        R.drawable.blue_line);
                                drawable.setBounds(0, 0,
                                        drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight()); // 设置边界
                                rb.setBackgroundResource(R.drawable.channel_bg);
                                rb.setCompoundDrawables(null, null, null,
                                        drawable);
                                rb.setTextSize(16);
                                // Scrolls so the checked tab lands where the third tab sits:
                                // left(checked) − left(tab 2), e.g. tab 4 at 196 px each → 784 −
                                // 392 = 392; tabs 0 and 1 scroll to 0.
                                horizontal
                                        .smoothScrollTo(
                                                checkedId > 1 ? item_diff
                                                        .getChildAt(checkedId)
                                                        .getLeft()
                                                        - item_diff
                                                        .getChildAt(2).getLeft() : 0,
                                                0);
                            } else {

                                RadioButton rb = (RadioButton) item_diff
                                        .getChildAt(i);
                                rb.setChecked(false);
                                rb.setPadding(18, 5, 18, 5);
                                rb.setBackgroundResource(R.drawable.channel_bg);
                                rb.setCompoundDrawables(null, null, null, null);
                                rb.setTextSize(16);

                            }

                        }

                    }
                });

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swiping checks the matching tab, which fires onCheckedChanged; the pager is already on that
     * page, so only styling and scrolling follow.
     */
    @Override
    public void onPageSelected(int position) {
        if(item_diff!=null){
            if(item_diff.getChildAt(position)!=null){
                ((RadioButton)item_diff.getChildAt(position)).setChecked(true);
                // The back gesture is on only while page 0 is shown.
                if (position==0){
                    setNeedBackGesture(true);
                }else {
                    setNeedBackGesture(false);
                }
            }
        }
    }

}
