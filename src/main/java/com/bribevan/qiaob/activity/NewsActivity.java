/*
 * Builds a tabbed news screen: loadData fetches the channel list through RetrofitFactory, and on
 * success that list feeds both a NewsViewPagerAdapter for the pages and a MagicIndicator tab strip
 * built by initTabColumn. The strip and the ViewPager are kept in step both ways. A tab click sets
 * the pager's current item, and a page-change listener forwards every scroll and selection event
 * to the indicator. The title bar closes the screen on the left and opens SearchMoreActivity on
 * the right. The back gesture is allowed only while the first page is selected.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.NewsViewPagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.ChannelItem;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewsActivity extends BaseFragmentActivity {
    private ViewPager mViewpager;
    private TitleBar mTitleBar;
    private MagicIndicator mIndicator;
    /**
     * Tab titles are read from this list by index, so it must hold the same channels in the same
     * order as the list given to the pager adapter, keeping tab i matched to page i.
     */
    private List<ChannelItem> mChannelList =new ArrayList<>();
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter indicatorAdapter;
    private NewsViewPagerAdapter mViewPagerAdapter;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news);
        mTitleBar = (TitleBar) this.findViewById(R.id.title_bar);
        mIndicator = (MagicIndicator) this.findViewById(R.id.indicator);
        mViewpager = (ViewPager) this.findViewById(R.id.viewpager);
        ImmersionBar.with(this).transparentStatusBar().titleBar(mTitleBar).statusBarDarkFont(true).init();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsActivity.this,SearchMoreActivity.class);
                startActivity(intent);
            }
        });
    };

    @Override
    protected void loadData() {
        // Nothing is shown until this request succeeds; on error the pager and tab strip are left
        // without adapters.
        RetrofitFactory.getInstance().getChannelList(new RequestCallback<List<ChannelItem>>() {
            @Override
            public void onSuccess(List<ChannelItem> data) {
                // mChannelList starts empty, so after the first load it matches data item for
                // item, which keeps tabs and pages aligned.
                mChannelList.addAll(data);
                mViewPagerAdapter = new NewsViewPagerAdapter(getSupportFragmentManager(),data);
                mViewpager.setAdapter(mViewPagerAdapter);

                // The strip is built only now because getCount and getTitleView read mChannelList,
                // which is filled just above.
                initTabColumn();
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    private void initTabColumn() {
        mIndicator.setBackgroundColor(Color.TRANSPARENT);

        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);

        indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs for a null list so the navigator draws an empty strip.
                return mChannelList == null ? 0:mChannelList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ChannelItem itemData = mChannelList.get(index);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(itemData.getName());//标题文字
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(Color.BLACK);//未选择颜色
                // Normal and selected colours are both black, so the title text never changes;
                // only the line indicator marks the selected tab.
                simplePagerTitleView.setSelectedColor(Color.BLACK);//选中颜色
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {//分类title点击
                    @Override
                    public void onClick(View v) {
                        // index is final so this listener can capture it; tapping the third tab
                        // selects page 2.
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#0491ED"));
                return indicator;
            }
        };

        commonNavigator.setAdapter(indicatorAdapter);
        mIndicator.setNavigator(commonNavigator);

        // The indicator is not attached to the ViewPager any other way here, so all three
        // callbacks must be forwarded or the underline would not follow swipes.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                mIndicator.onPageSelected(i);
                // Selecting page 0 enables the back gesture and any other page disables it; for
                // example, moving to page 2 turns it off and returning to page 0 turns it on
                // again.
                if(i == 0) {
                    setNeedBackGesture(true);
                } else {
                    setNeedBackGesture(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mIndicator.onPageScrollStateChanged(i);
            }
        });

    }
}
