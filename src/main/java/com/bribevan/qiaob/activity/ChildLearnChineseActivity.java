/*
 * Picks one of three fixed sets of six tab labels and six request codes from the channel code in
 * the launching intent, then shows them as a button strip above a ViewPager whose adapter receives
 * the channel and the codes. initVariables has to run before initView, because the title, the
 * adapter and the buttons all read the fields it fills. loadData can then jump to a requested
 * page. Buttons and swipes are kept in step: a button click sets the pager item, and selecting a
 * page switches the back gesture on or off.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.ChidLCViewPagerAd;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.widget.ButtonInChildLC;

public class ChildLearnChineseActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ButtonInChildLC.onButtonClickListener {

    private ButtonInChildLC buttonContainer;
    private ViewPager viewPager;
    private String tempChannel;
    private String tempName;

    public static final String HWKT = "hwkt";
    public static final String YJYL = "yjyl";
    public static final String JXYD = "jxyd";

    private String[] tempNameArray;
    private String[] tempParamsArray;
    private int pageIndex;
    private boolean startDirectly;

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        if(intent != null){
            tempChannel = intent.getStringExtra("channelCode");
            // pageIndex defaults to 0 and is read only when startDirectly is true.
            pageIndex = intent.getIntExtra("pageIndex", 0);
            startDirectly = intent.getBooleanExtra("startDirectly", false);
        }

        // Any channel code other than HWKT or YJYL falls through to the last branch, so an unknown
        // code shows the third set.
        if(tempChannel.equals(HWKT)){//华文课堂
            tempName = "华文课堂";
            // Labels and codes are paired by index: in this set, tab 1 shows "《汉语》" and its page
            // is built from "hy". Keep both arrays the same length and order.
            tempNameArray = new String[]{"《中文》", "《汉语》", "诗词鉴赏", "成语典故", "教具制作", "故事精选"};
            tempParamsArray = new String[]{"zw", "hy", "sc", "cy", "jjzz", "gsjx"};
        }else if (tempChannel.equals(YJYL)){//寓教于乐
            tempName = "寓教于乐";
            tempNameArray = new String[]{"汉字溯源", "动漫", "谜语", "儿歌", "绕口令", "课间游戏"};
            tempParamsArray = new String[]{"hzsy", "dm", "my", "eg", "rkl", "kjyx"};
        }else {
            tempName = "教学园地";
            tempNameArray = new String[]{"词语辨析", "病句修改", "习作与点评", "教学心得", "学术空间", "教案选登"};
            tempParamsArray = new String[]{"cybx", "bjxg", "xzydp", "jxxd", "xskj", "jaxd"};
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_child_learn_chinese);
        buttonContainer = (ButtonInChildLC) findViewById(R.id.button_container);
        buttonContainer.setmOnButtonClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(tempName);
        findViewById(R.id.iv_left).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The pager gets only the code array, and the button strip gets only the label array, so
        // page i and button i line up only through that shared index.
        viewPager.setAdapter(new ChidLCViewPagerAd(getSupportFragmentManager(), tempChannel, tempParamsArray));
        viewPager.addOnPageChangeListener(this);

        //设置viewpager
        buttonContainer.setViewPager(viewPager);
        buttonContainer.setButtonTypes(tempNameArray);
    }

    @Override
    public void loadData() {
        // Without startDirectly the pager stays on its first page and pageIndex is ignored.
        if(startDirectly)
            viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The back gesture is on only for page 0. On pages 1 to 5 it is turned off.
        if(position==0){
            setNeedBackGesture(true);
        }else{
            setNeedBackGesture(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onButtonClick(int id) {
        // The button id is used directly as the page index, so the button order from
        // setButtonTypes must match the page order.
        viewPager.setCurrentItem(id);
    }


}
