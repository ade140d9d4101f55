package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.activity.AskQuestionActivity;
import com.bribevan.qiaob.activity.FullVideoActivity;
import com.bribevan.qiaob.activity.MeetingListActivityNew;
import com.bribevan.qiaob.activity.PolicyQuestionActivity;
import com.bribevan.qiaob.activity.TopicListActivity;
import com.bribevan.qiaob.fragment.SubAllPortalFragment;
import com.brivoza.abroads.App;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Backend;

/** Screens that crashed or stayed empty, each from the job's start. */
@RunWith(RobolectricTestRunner.class)
public class ScreenFaultsTest {
    @Before
    public void setUp() throws Exception {
        FriendsJobsTest.fresh();
    }

    @After
    public void tearDown() throws Exception {
        App.currentUser = null;
        Start.settle();
        Backend.reset();
    }

    static List<Map<String, Object>> db(String c) { return Backend.store().get(c); }

    /** A copy of the stand-in's record with the given fields changed, added to its collection. */
    static void addCopy(String c, String key, String value, String... changes) {
        Map<String, Object> m = new LinkedHashMap<>(db(c).stream().filter(x -> value.equals(x.get(key))).findFirst().get());
        for (int i = 0; i < changes.length; i += 2) m.put(changes[i], changes[i + 1]);
        db(c).add(m);
    }

    /** The expand button of a video row in the news list opens the full-screen player. */
    @Test
    public void videoInAListGoesFullScreen() throws Exception {
        // The video news item drawn as a player row of the list (showType m1).
        db("news").stream().filter(n -> "1011".equals(n.get("id"))).findFirst().get().put("showType", "m1");
        Activity news = NewsJobsTest.newsTab("视频", "华裔青少年寻根之旅");
        // The system starts an activity in the orientation its manifest entry asks for; Robolectric leaves it unset.
        news.setRequestedOrientation(news.getPackageManager().getActivityInfo(news.getComponentName(), PackageManager.GET_META_DATA).screenOrientation);
        View row = NewsJobsTest.view(news.getWindow().getDecorView(), "华裔青少年寻根之旅");
        while (row.findViewById(R.id.expand) == null) row = (View) row.getParent();
        row.findViewById(R.id.expand).performClick();
        Intent full = shadowOf(news).getNextStartedActivity();
        assertNotNull(full);
        assertEquals(FullVideoActivity.class.getName(), full.getComponent().getClassName());
    }

    /** A question asked from a topic's page is stored under that topic and listed on it. */
    @Test
    public void questionAskedFromATopicIsListedUnderIt() {
        OlderHelpAndMapScreensTest.login("13800000001");
        Activity a = Robolectric.buildActivity(PolicyQuestionActivity.class, new Intent()).setup().get();
        assertTrue(pump(() -> shows(a, "出入境")));
        tap(a.getWindow().getDecorView(), "出入境");
        Activity topic = next(a);
        topic.findViewById(R.id.add_dongtai).performClick();
        Activity ask = next(topic);
        assertTrue(ask instanceof AskQuestionActivity);
        ((EditText) ask.findViewById(R.id.edt_content)).setText("探亲签证需要多长时间？");
        ask.findViewById(R.id.radiobutton).performClick();
        ask.findViewById(R.id.commit).performClick();
        assertTrue(pump(() -> db("bbs").stream().anyMatch(b -> "探亲签证需要多长时间？".equals(b.get("content")) && "s1".equals(b.get("subjectId")))));
        tap(a.getWindow().getDecorView(), "出入境");
        Activity again = next(a);
        assertTrue(pump(() -> shows(again, "探亲签证需要多长时间？")));
    }

    /** The meeting list is pulled to refresh and brings a new meeting; neither list shows the refresh library's warning. */
    @Test
    public void meetingAndTopicListsRefresh() {
        Activity main = StartTest.toHome();
        main.findViewById(R.id.iv_menu2).performClick();
        Activity mt = next(main);
        assertTrue(pump(() -> shows(mt, MeetingJobsTest.EDU)));
        String empty = mt.getString(com.scwang.smart.refresh.layout.kernel.R.string.srl_content_empty);
        mt.findViewById(R.id.iv_meeting).performClick();
        Activity list = next(mt);
        assertTrue(list instanceof MeetingListActivityNew);
        assertTrue(pump(() -> shows(list, MeetingJobsTest.EDU)));
        assertFalse(shows(list, empty));
        addCopy("meetings", "siteId", "5003", "siteId", "5099", "conferenceName", "2032海外侨团青年论坛", "aliasName", "2032海外侨团青年论坛");
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(pump(() -> shows(list, "2032海外侨团青年论坛")));
        mt.findViewById(R.id.iv_topic).performClick();
        Activity topics = next(mt);
        assertTrue(topics instanceof TopicListActivity);
        assertTrue(pump(() -> shows(topics, "2024海外华文教育专题")));
        assertFalse(shows(topics, empty));
    }

    /** 资料设置 on a profile opens, and its first box hides my posts from that user. */
    @Test
    public void profileSettingsOpenAndHideMyPosts() {
        Activity r = FriendsJobsTest.replies();
        FriendsJobsTest.click(r.findViewById(R.id.iv_head));
        Activity f = next(r);
        assertTrue(pump(() -> shows(f, "qb10001")));
        FriendsJobsTest.click(f.findViewById(R.id.mt_right_img));
        assertTrue(pump(() -> shows(f, "资料设置")));
        FriendsJobsTest.click(f.findViewById(R.id.ia_lookme));
        assertTrue(pump(() -> db("visibility") != null && db("visibility").stream().anyMatch(v -> "1".equals(v.get("type")))));
    }

    /** After one new item in a subscribed portal, pulling the list down tells of one new item. */
    @Test
    public void refreshTellsOfTheOneNewItem() {
        Activity main = PortalsAndMineJobsTest.mine("13800000001");
        PortalsAndMineJobsTest.click(main.findViewById(R.id.ll_subscribe));
        Activity subs = next(main);
        PullToRefreshListView ptr = subs.findViewById(R.id.lv_portal);
        ListView lv = ptr.getRefreshableView();
        assertTrue(pump(() -> PortalsAndMineJobsTest.titles(lv).contains("海外华文媒体关注中国经济")));
        addCopy("news", "id", "2007", "id", "2099", "title", "华侨华人共迎新春", "pubtime", "2030-01-01 08:00:00");
        // What the list calls when a finger pulls it down.
        ((SubAllPortalFragment) ((FragmentActivity) subs).getSupportFragmentManager().findFragmentById(R.id.subscribeContainer)).onPullDownToRefresh(ptr);
        assertTrue(pump(() -> PortalsAndMineJobsTest.titles(lv).contains("华侨华人共迎新春")));
        assertEquals("更新了1条新闻", ((TextView) subs.findViewById(R.id.tv_floating_tip)).getText().toString());
    }
}
