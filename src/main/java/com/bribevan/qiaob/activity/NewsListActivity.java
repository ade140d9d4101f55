/*
 * Shows the news screen: a ViewPager of channel pages under a CategoryTabStrip, built from the
 * user's channels in the local database. On creation it first reconciles the database with a
 * channel list cached in SharedPreferences from an earlier server reply, adding, renaming and
 * dropping channels by their channel code. It then builds the pager and requests a fresh list,
 * which is only cached, so server changes reach the database on a later start. A country extra
 * puts a local "bendi" channel in front of the tabs. A WordType event rebuilds the pager, and page
 * and touch position switch the back gesture.
 */
package com.bribevan.qiaob.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.adapter.NewsViewPagerAdapter;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.entity.ChannelItem;
import com.bribevan.qiaob.entity.WordType;
import com.bribevan.qiaob.fragment.NewsListFragment;
import com.bribevan.qiaob.utils.ChannelManager;
import com.bribevan.qiaob.utils.Httputils;
import com.bribevan.qiaob.utils.JsonParseUtils;
import com.bribevan.qiaob.widget.CategoryTabStrip;
import com.bribevan.qiaob.widget.MaskingWidget;
import com.lidroid.xutils.http.RequestParams;
import com.yuntongxun.kitsdk.utils.TextUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主新闻列表 用来保存和展示fragment
 */
public class NewsListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @Override
    public void initVariables() {
        // Registered here and unregistered in onDestroy; without it onEventMainThread never
        // receives WordType events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list_news);
        // A non-empty country extra marks the screen as abroad: isChina turns false, which adds
        // the local channel in loadView and is handed to the tab strip and to ChannelActivity.
        country = getIntent().getStringExtra("country");
        if (!TextUtil.isEmpty(country)) {
            isChina = false;
        }
        moreChannel = (ImageView) findViewById(R.id.moreChannel);
        pager = (ViewPager) findViewById(R.id.view_pager);
        imagebutton_search = (LinearLayout) findViewById(R.id.imagebutton_search);

        findViewById(R.id.backButton).setOnClickListener(this);
        imagebutton_search.setOnClickListener(this);
        mCategoryTabStrip = (CategoryTabStrip) findViewById(R.id.mCategoryTabStrip);
        mMaskingWidget = (MaskingWidget) findViewById(R.id.maskContainer);
        // The sync runs before loadView so the pager reads the already merged channel table.
        initButtonlayout();
        //加载ViewPager
        loadView(0);
        //从服务器请求栏目列表
        initHttp(new RequestParams(), "http://portal.example/api/hz/getNewsChannel");
    }

    /**
     * country 为空是国内的，否则为国外
     */
    private String country = "";

    /**
     * Looks only at the first item, since loadView always inserts the local channel at index 0; an
     * empty list gives false.
     */
    public static boolean contains(List<ChannelItem> myChannel) {
        return myChannel.size() > 0 ? "bendi".equals(myChannel.get(0).getChannel()) : false;
    }

    private void loadView(int position) {
        try {
            // The list is read fresh from the database on each call and the local channel is never
            // written back, so the contains check is what keeps it from being inserted twice.
            myChannel = ChannelManager.getManage(App.getInstance().getSQLHelper()).getUserChannel();
            if (!isChina && !contains(myChannel)) {
                String name = getSharedPreferences("mCurrentCountry", Context.MODE_PRIVATE).getString("mCurrentCountry", "");
                myChannel.add(0, new ChannelItem(0, name, 0, 1, "bendi", "12", "true"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        moreChannel.setOnClickListener(this);
        // Runs again on every WordType event, so a new adapter replaces the old one and the pager
        // jumps to the requested position.
        adapter = new NewsViewPagerAdapter(getSupportFragmentManager(), myChannel, country);
        pager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        mCategoryTabStrip.setViewPager(pager, isChina);
        //设置手势滑动监听
        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(position);
    }

    @Override
    public void loadData() {

    }

    /**
     * 遮罩层
     */
    private void initMaskCover() {
        // "FIRST" defaults to true, so the mask appears on the very first run, and also on any run
        // where the sync found new channels.
        SharedPreferences setting = getSharedPreferences("isFirstOpen", Context.MODE_PRIVATE);
        Boolean user_first = setting.getBoolean("FIRST", true);
        if (hasAddChannel || user_first) {
            mMaskingWidget.setVisibility(View.VISIBLE);
            mMaskingWidget.setIsMainActivity(false);
            mMaskingWidget.setMaskCount(1);
            mMaskingWidget.setMaskPicTwo(R.drawable.add_channel_mask);
            // Clearing the static flag stops a later call in the same process from showing the
            // mask again unless new channels are found.
            hasAddChannel = false;
            // commit writes synchronously, so the flag is stored before this method returns.
            setting.edit().putBoolean("FIRST", false).commit();
        }
    }

    private void initHttp(RequestParams params, String url) {
        Httputils.HttpPost(params, url, false, new Httputils.CallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                // Only a reply whose status is "success" is cached; failures are ignored and the
                // previously cached list stays.
                if (!TextUtils.isEmpty(object.toJSONString())) {
                    String states = object.getString("status");
                    if ("success".equals(states)) {
                        initButtonLayoutData(object);
                    }
                }
            }

            @Override
            public void onFailure(String content) {
            }
        });
    }

    private LinearLayout imagebutton_search;
    private CategoryTabStrip mCategoryTabStrip;
    private MaskingWidget mMaskingWidget;
    /**
     * Raised by getAddAndRenameList when the server lists channels missing locally, cleared by
     * initMaskCover after showing the mask; being static it outlives this instance within the
     * process.
     */
    public static boolean hasAddChannel = false;

    /**
     * 默认栏目
     */
    public static List<ChannelItem> defaultUserChannels;
    /**
     * Filled from the database in initButtonlayout together with defaultUserChannels, and both are
     * copied into localList before merging.
     */
    public static List<ChannelItem> defaultOtherChannels;

    /**
     * 用缓存的服务器栏目列表更新本地栏目
     */
    private void initButtonlayout() {
        // Without a cached server list nothing is merged, so the first launch shows the database
        // channels as they are.
        String tempStr = SharedPreferencesUtils.getInstance().getChannelList();
        if (!TextUtils.isEmpty(tempStr)) {
            try {
                defaultUserChannels = ChannelManager.getManage(App.getInstance().getSQLHelper()).getUserChannel();
                defaultOtherChannels = ChannelManager.getManage(App.getInstance().getSQLHelper()).getOtherChannel();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            localList.addAll(defaultUserChannels);
            localList.addAll(defaultOtherChannels);
            remoteList = JsonParseUtils.parseArray(tempStr, ChannelItem.class);
            // Example: local codes a and b named A and B, remote a named A2 and c named C, give
            // addList [c], renameList [a] and removeList [b].
            Map<Integer, List<ChannelItem>> changedMap = getAddAndRenameList(localList, remoteList);
            List<ChannelItem> removeList = getRemoveList(localList, remoteList);
            //整合
            List<ChannelItem> addList = changedMap.get(1);
            List<ChannelItem> renameList = changedMap.get(2);
            if (addList != null) {
                // mergeAndSave decides per item from its own flags, checking add, then remove,
                // then rename, so the order of this list matters only for the ids given to added
                // channels.
                changedList.addAll(addList);

            }
            if (renameList != null) {
                changedList.addAll(renameList);
            }
            if (removeList != null) {
                changedList.addAll(removeList);
            }
            //合并增加修改
            mergeAndSave(localList, changedList);
        }
    }

    /**
     * 保存服务器返回的栏目列表
     */
    protected void initButtonLayoutData(JSONObject object) {
        // Only the raw "contentList" string is stored; it is parsed and merged by initButtonlayout
        // on a later start, not now.
        String tmpChannel = null;
        if (object.containsKey("contentList"))
            tmpChannel = object.getString("contentList");
        if (!TextUtils.isEmpty(tmpChannel))
            SharedPreferencesUtils.getInstance().saveChannelList(tmpChannel).apply();
    }

    /**
     * @param localList  数据库的数据
     * @param remoteList 服务器配置json转化成的数据
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, List<ChannelItem>> getAddAndRenameList(
            List<ChannelItem> localList, List<ChannelItem> remoteList) {
        // Key 1 holds added channels and key 2 renamed ones; a key is absent when its list is
        // empty, which is why the caller null-checks.
        Map<Integer, List<ChannelItem>> resultMap = new HashMap<Integer, List<ChannelItem>>();
        List<ChannelItem> addList = new ArrayList<ChannelItem>();
        List<ChannelItem> renameList = new ArrayList<ChannelItem>();
        int remoteSize = remoteList.size();
        for (int i = 0; i < remoteSize; i++) {
            ChannelItem remoteItem = remoteList.get(i);
            String remoteName = remoteItem.getName();
            String remoteCode = remoteItem.getChannel();
            // Remote items missing a name or a code are skipped, so they are never added or
            // renamed.
            if (!TextUtils.isEmpty(remoteName) && !TextUtils.isEmpty(remoteCode)) {
                int localSize = localList.size();
                for (int j = 0; j < localSize; j++) {
                    String localName = localList.get(j).getName();
                    String localCode = localList.get(j).getChannel();
                    // Matching is by channel code only; a different name on the matched item marks
                    // it renamed. The inner loop stops at the first local match.
                    if (!TextUtils.isEmpty(localName) && !TextUtils.isEmpty(localCode) && localCode.equals(remoteCode)) {
                        remoteItem.setTheSame(true);
                        if (!localName.equals(remoteName)) {
                            remoteItem.setRename(true);
                            renameList.add(remoteItem);
                        }
                        break;
                    }
                }
                // 判断如果本地数据没有远程的数据，设置为添加
                if (!remoteItem.getTheSame()) {
                    remoteItem.setAdd(true);
                    if ("true".equals(remoteItem.getIsMain())) {
                        remoteItem.setSelected(1);
                    } else {
                        remoteItem.setSelected(0);
                    }
                    addList.add(remoteItem);
                }
            }
        }
        if (addList.size() != 0) {
            resultMap.put(1, addList);
            // Raising this static flag makes initMaskCover show the add-channel mask after the
            // merge.
            hasAddChannel = true;
        }
        if (renameList.size() != 0)
            resultMap.put(2, renameList);
        return resultMap;
    }

    private List<ChannelItem> getRemoveList(List<ChannelItem> localList, List<ChannelItem> remoteList) {
        //这里是需要移除的本地的数据
        List<ChannelItem> removeList = new ArrayList<ChannelItem>();
        int localSize = localList.size();
        for (int i = 0; i < localSize; i++) {
            ChannelItem localItem = localList.get(i);
            String localCode = localItem.getChannel();
            // Local items without a code never go on the remove list.
            if (!TextUtils.isEmpty(localCode)) {
                int remoteSize = remoteList.size();
                for (int j = 0; j < remoteSize; j++) {
                    String remoteCode = remoteList.get(j).getChannel();
                    if (!TextUtils.isEmpty(remoteCode)) {
                        // The flag ends false once a matching code is found and true if every
                        // non-empty remote code differs; with no non-empty remote code the loop
                        // never touches it and the item keeps its earlier flag.
                        if (localCode.equals(remoteCode)) {
                            localItem.setRemove(false);
                            break;
                        } else {
                            localItem.setRemove(true);
                        }
                    }
                }
                if (localItem.getRemove()) {
                    removeList.add(localItem);
                }
            }
        }
        return removeList;
    }

    /**
     * 合并服务器返回的数据
     *
     * @param localList   数据库的数据
     * @param changedList 增加、改名和移除的栏目
     */
    private void mergeAndSave(List<ChannelItem> localList, List<ChannelItem> changedList) {
        // New channels get ids after 13 in list order: the first added gets 14, the second 15, and
        // so on.
        int index = 1;
        int channelCount = 13;
        int changedSize = changedList.size();
        for (int j = 0; j < changedSize; j++) {
            ChannelItem changedItem = changedList.get(j);
            if (changedItem.isAdd()) {
                changedItem.setId(channelCount + index);
                index++;
                localList.add(changedItem);
            } else if (changedItem.getRemove()) {
                for (int i = 0; i < localList.size(); i++) {
                    String localChannel = localList.get(i).getChannel();
                    if (changedItem.getChannel().equals(localChannel)) {
                        localList.remove(i);
                    }
                }
            } else if (changedItem.isRename()) {
                int localSize = localList.size();
                for (int i = 0; i < localSize; i++) {
                    String localChannel = localList.get(i).getChannel();
                    if (changedItem.getChannel().equals(localChannel)) {
                        localList.get(i).setName(changedItem.getName());
                    }
                }
            }
        }
        removeDuplicate(localList);
        try {
            // An empty merged list is not saved, leaving the table as it was.
            if (localList.size() > 0)
                ChannelManager.getManage(App.getInstance().getSQLHelper()).saveChangedChannel(localList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs after the diff, so hasAddChannel already reflects whether channels were added.
        initMaskCover();
    }

    /**
     * 移除重复数据
     */
    public static List<ChannelItem> removeDuplicate(List<ChannelItem> list) {
        // Keeps the first occurrence of each item as judged by ChannelItem.equals, in original
        // order; the argument is left unchanged and a new list is returned.
        List<ChannelItem> listTemp = new ArrayList<ChannelItem>();
        for (int i = 0; i < list.size(); i++) {
            if (!listTemp.contains(list.get(i))) {
                listTemp.add(list.get(i));
            }
        }
        return listTemp;
    }

    private ViewPager pager;
    private List<ChannelItem> myChannel;
    private ImageView moreChannel;
    /**
     * Collects the database channels in initButtonlayout and becomes the merged list that is
     * saved.
     */
    private List<ChannelItem> localList = new ArrayList<>();
    private List<ChannelItem> remoteList = new ArrayList<ChannelItem>();
    /**
     * Holds the additions, renames and removals, in that order, for mergeAndSave.
     */
    private List<ChannelItem> changedList = new ArrayList<ChannelItem>();
    private final int ADD_CHANNEL = 1;
    private final int RENAME_CHANNEL = 2;
    private NewsViewPagerAdapter adapter;
    /**
     * True unless a non-empty country extra arrived; decides whether the local channel tab exists.
     */
    private boolean isChina = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
//      第一页列表顶部时按按下位置决定是否启用返回手势
        if (NewsListFragment.firstVisibleItem == 0 && pager.getCurrentItem() == 0) {
            // Only ACTION_DOWN is checked: a y coordinate below 1100 pixels turns the back gesture
            // off, anything else turns it on; other actions and pages leave it alone.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    float downY = ev.getY();
                    if (1100 > downY) {
                        setNeedBackGesture(false);
                    } else {
                        setNeedBackGesture(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The event is always passed on, so this check never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 enables the back gesture and every other page disables it; on page 0
        // dispatchTouchEvent can still override it per touch.
        if (position == 0) {
            setNeedBackGesture(true);
        } else {
            setNeedBackGesture(false);
        }
    }

    @Subscribe
    public void onEventMainThread(WordType wordType) {
        // Only events whose getStr() is 0 rebuild the pager, with getPos() as the page to show.
        if (wordType.getStr() == 0) {
            int position = wordType.getPos();
            loadView(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.moreChannel:
                Intent intent = new Intent();
                intent.putExtra("isChina", isChina);
                intent.setClass(this, ChannelActivity.class);
                startActivity(intent);//进入频道管理页面
                break;
            case R.id.imagebutton_search:
                Intent intent1 = new Intent();
                intent1.setClass(this, SearchMoreActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
