package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.HuajiaoViewPagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.base.NewBaseViewUdpateInterface;
import com.bribevan.qiaob.entity.HJchannel;
import com.bribevan.qiaob.fragment.HuajiaoH5Fragment;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.widget.ButtonInChildLC;
import com.bribevan.qiaob.widget.ButtonInHuajiao;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 华教页
 */
public class CultureAndEducationActivity extends BaseFragmentActivity implements NewBaseViewUdpateInterface,View.OnClickListener, ViewPager.OnPageChangeListener, ButtonInChildLC.onButtonClickListener {
    private String title;
    public static final String IS_BUSINESS = "IS_BUSINESS";
    private SharedPreferencesUtils sharedPreferencesUtils;
    private ViewPager viewPager;
    private HuajiaoViewPagerAdapter huajiaoViewPagerAdapter;
    private BaseGetDataPresent baseGetDataPresent;
    private boolean hasInitChannel;
    private ButtonInHuajiao buttonContainer;
    private List<HJchannel> buttonList = new ArrayList<>();
    private int currentIndex;
    private int preIndex = 0;
    private String[] channelname;

    @Override
    public void initVariables() {
        sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_culture_and_education);

        title = "华教";
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        findViewById(R.id.iv_left).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_hua_jiao);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void loadData() {
        huajiaoViewPagerAdapter = new HuajiaoViewPagerAdapter(getSupportFragmentManager(), buttonList);
        viewPager.setAdapter(huajiaoViewPagerAdapter);
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setNewBaseViewUdpateInterface(this);
        // The reply arrives in updateView; the cached channels below may already be shown before
        // then.
        baseGetDataPresent.getDataByGet(null,  "http://qb.example/qb/ajaxapi/getQbHjHtml");
        buttonContainer=(ButtonInHuajiao)findViewById(R.id.button_container);
        buttonContainer.setViewPager(viewPager);
        buttonContainer.setVisibility(View.VISIBLE);
        buttonContainer.setmOnButtonClickListener(this);

        // Shows cached channels if present, otherwise the single recommended tab, without waiting
        // for the network.
        initChannelButton(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    /**
     * 启动CultureAndEducationActivity
     * @param context   context
     * @param isBusiness    是否商会进来
     */
    public static void startActivity(Context context, boolean isBusiness) {
        Intent cultureAndEducationIntent = new Intent(context, CultureAndEducationActivity.class);
        cultureAndEducationIntent.putExtra(IS_BUSINESS, isBusiness);
        context.startActivity(cultureAndEducationIntent);
    }

    @Override
    public void updateView(boolean isSuccess, String info, final JSONObject jsonObject, String typeUrl, int position) {
        initChannelButton(jsonObject);
        // The fetched channels are only cached for next time; once the cache was used this run
        // they are not applied again.
        if (jsonObject != null) {
            sharedPreferencesUtils.saveData("hua_jiao_channel", jsonObject.toJSONString()).apply();
        }
    }

    /**
     * 初始化频道按钮
     *
     * @param jsonObject 频道html
     */
    private void initChannelButton(JSONObject jsonObject) {

        // Channels are built at most once per run, and only from the cached copy.
        if (hasInitChannel) {
            return;
        }

        String liveChannelJson = sharedPreferencesUtils.getData("hua_jiao_channel");
        if (StringUtils.isNotEmpty(liveChannelJson)) {
            // A cached copy always overrides the fetched object passed in.
            jsonObject = JSON.parseObject(liveChannelJson);
            hasInitChannel = true;
        } else if (jsonObject == null) {
            initChannelFailureButton();
            return;
        }

        buttonList.clear();
        if (jsonObject.containsKey("hj_html")) {
            List<HJchannel> listHJchannel = JSONObject.parseArray(jsonObject.getString("hj_html"), HJchannel.class);
            if (buttonList == null) {
                buttonList = new ArrayList<>();
            }
            HJchannel hjChannelTemp = new HJchannel();
            hjChannelTemp.setHjKey("推荐");
            // A "推荐" tab is always inserted first, so page 0 is the recommended page.
            listHJchannel.add(0, hjChannelTemp);
            buttonList.addAll(listHJchannel);


            channelname=new String[buttonList.size()];
            for (int i=0;i<buttonList.size();i++) {
                channelname[i]=buttonList.get(i).getHjKey();
            }
            buttonContainer.setButtonTypes(channelname);
            buttonContainer.notifyDataSetChanged();

            huajiaoViewPagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            // Keeps every channel page alive, so switching tabs never recreates a page.
            viewPager.setOffscreenPageLimit(buttonList.size());
        } else {
            initChannelFailureButton();
        }
    }

    /**
     * 频道按钮加载失败时
     */
    private void initChannelFailureButton() {
        buttonList.clear();
        HJchannel hjChannelTemp = new HJchannel();
        hjChannelTemp.setHjKey("推荐");
        buttonList.add(0, hjChannelTemp);

        huajiaoViewPagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(buttonList.size());


        channelname=new String[buttonList.size()];
        for (int i=0;i<buttonList.size();i++) {
            channelname[i]=buttonList.get(i).getHjKey();
        }
        buttonContainer.setButtonTypes(channelname);
        buttonContainer.notifyDataSetChanged();
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;

        // Reloads the page being left before preIndex moves to the new one.
        reloadPreWebView();
        preIndex = position;

        // 处理手势返回
        if (position == 0) {
            setNeedBackGesture(true);
        } else {
            setNeedBackGesture(false);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onButtonClick(int position) {
        currentIndex = position;
        reloadPreWebView();
        viewPager.setCurrentItem(position);

        preIndex = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Walks the current page's web history first and closes the screen only when it can go back no
     * further.
     */
    @Override
    public void onBackPressed() {
        if (huajiaoViewPagerAdapter.fragmentList.size() > 0) {
            // 处理H5返回事件
            Fragment item = huajiaoViewPagerAdapter.fragmentList.get(currentIndex);
            if (item != null && item instanceof HuajiaoH5Fragment) {
                WebView webView = ((HuajiaoH5Fragment) item).getBridgeWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    /**
     * 刷新切换前的H5界面
     */
    private void reloadPreWebView() {
        if (huajiaoViewPagerAdapter.fragmentList.size() > 0) {
            Fragment item = huajiaoViewPagerAdapter.fragmentList.get(preIndex);
            if (item != null && item instanceof HuajiaoH5Fragment) {
                WebView webView = ((HuajiaoH5Fragment) item).getBridgeWebView();
                if (webView != null) {
                    webView.reload();
                }
            }
        }
    }
}
