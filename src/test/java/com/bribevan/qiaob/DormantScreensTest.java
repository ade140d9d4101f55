package com.bribevan.qiaob;

import static com.bribevan.qiaob.AccountJobsTest.await;
import static com.bribevan.qiaob.AccountJobsTest.click;
import static com.bribevan.qiaob.AccountJobsTest.loggedIn;
import static com.bribevan.qiaob.AccountJobsTest.profile;
import static com.bribevan.qiaob.AccountJobsTest.top;
import static com.bribevan.qiaob.AccountJobsTest.user;
import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.activity.AmericaActivity;
import com.bribevan.qiaob.activity.ChineseHomeNewsActivity;
import com.bribevan.qiaob.activity.FranceActiveDetails;
import com.bribevan.qiaob.activity.HelpCenterAndArtActivity;
import com.bribevan.qiaob.activity.LifeActivity;
import com.bribevan.qiaob.activity.MeetingApplyInfoDisplayActivity;
import com.bribevan.qiaob.activity.SendPicToQYQActivity;
import com.bribevan.qiaob.activity.SubscribePortalActivity;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.fragment.AustraliaFragment;
import com.bribevan.qiaob.fragment.MySubscribeFragment;
import com.bribevan.qiaob.fragment.SubscribeMoreFragment;
import com.bribevan.qiaob.widget.BottomFunctionWeidget;
import com.brivoza.abroads.bean.CountryCode;
import com.brivoza.abroads.ui.view.DongtaiPic;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.zxing.activity.CaptureActivity;

import java.util.Arrays;
import java.util.Map;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.Backend;

/** Screens that crashed or stayed empty, each opened from its job's start or its callers' intent. */
@RunWith(RobolectricTestRunner.class)
public class DormantScreensTest {
    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    /** A fragment in a plain activity, as nothing in the app hosts it. */
    static FragmentActivity host(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    /** My profile's country row opens the country picker; the picked country is saved. */
    @Test
    public void countryIsPickedFromThePicker() {
        Activity info = profile(loggedIn());
        click(top(info), R.id.mi_country_layout);
        View picker = top(info);
        assertTrue(shows(info, "选择国家和地区"));
        ListView list = picker.findViewById(R.id.contact_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if ("日本".equals(((CountryCode) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                break;
            }
        assertTrue(await(() -> "日本".equals(user("13800000001").get("country"))));
    }

    /** Scanning plain text shows it on the scan result page. */
    @Test
    public void scannedPlainTextIsShown() {
        Activity info = profile(loggedIn());
        click(top(info), R.id.mi_qrcode_layout);
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(top(info), R.id.iv_scan);
        Intent scan = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.et_qr_text)).setText("侨宝欢迎你");
        capture.findViewById(R.id.btn_qr_ok).performClick();
        shadowOf(info).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Activity result = next(info);
        AccountJobsTest.idle();
        assertTrue(shows(result, "扫描结果") && shows(result, "侨宝欢迎你"));
    }

    /** The United States page lists New York's news and the France page its activities. */
    @Test
    public void americaNewsAndFranceActivities() {
        Activity us = open(AmericaActivity.class, new Intent());
        assertTrue(pump(() -> shows(us, "纽约华人社区举办春节庙会")));
        Activity fr = open(FranceActiveDetails.class, new Intent());
        assertTrue(pump(() -> shows(fr, "巴黎中国文化周")));
    }

    /** A pull on the United States page lets go when its request fails. */
    @Test
    public void americaPullEndsWhenTheRequestFails() {
        AmericaActivity us = open(AmericaActivity.class, new Intent());
        assertTrue(pump(() -> shows(us, "纽约华人社区举办春节庙会")));
        pullOffline(us.americaListView, us);
    }

    /** A pull on the Australian news list lets go when its request fails. */
    @Test
    public void australiaPullEndsWhenTheRequestFails() {
        AustraliaFragment f = AustraliaFragment.newInstance("dybh");
        FragmentActivity host = host(f);
        assertTrue(pump(() -> Backend.store().get("requests").stream().filter(r -> "/api/news/country/newsList".equals(r.get("key"))).count() == 2));
        pullOffline(host.findViewById(R.id.pull_to_refresh_list_view), f);
    }

    /** Once the first load has settled, a pull released with the connection lost, as the list hands it to its listener. */
    static void pullOffline(PullToRefreshListView list, PullToRefreshBase.OnRefreshListener2<ListView> listener) {
        pumpFor(1000);
        offline(() -> {
            list.setRefreshing(false);
            listener.onPullDownToRefresh(list);
            assertTrue(pump(() -> !list.isRefreshing()));
        });
    }

    /** The pictures picked for a post: each delete removes its own picture, also after another went. */
    @Test
    public void eachPicturesDeleteRemovesThatPicture() {
        FragmentActivity host = host(new Fragment());
        DongtaiPic pics = new DongtaiPic(host);
        pics.setData(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), true);
        View a = pics.getChildAt(0), b = pics.getChildAt(1), c = pics.getChildAt(2);
        a.findViewById(R.id.isii_delete).performClick();
        c.findViewById(R.id.isii_delete).performClick();
        assertEquals(1, pics.getChildCount());
        assertSame(b, pics.getChildAt(0));
    }

    /** The other bottom bar of an article builds from the bar layout that the article page uses. */
    @Test
    public void theOtherBottomBarBuildsFromTheSharedLayout() {
        BottomFunctionWeidget bar = new BottomFunctionWeidget(host(new Fragment()));
        assertEquals("写评论", bar.getCommentButton().getText().toString());
    }

    /** A portal's help page loads its web part for that portal. */
    @Test
    public void aHelpPageLoadsItsPortalsWebPart() {
        SharedPreferencesUtils.getInstance().saveUid("10001").apply();
        Activity a = open(HelpCenterAndArtActivity.class, new Intent().putExtra("hzID", "2001"));
        assertTrue(pump(() -> a.findViewById(R.id.wb_center_item) != null
                && String.valueOf(shadowOf((WebView) a.findViewById(R.id.wb_center_item)).getLastLoadedUrl()).contains("&hzId=2001&")));
    }

    /** An activity whose price is not given yet still lists on the France page. */
    @Test
    public void anActivityWithoutAPriceStillLists() {
        Backend.store().get("activities").get(0).put("price", "");
        Activity fr = open(FranceActiveDetails.class, new Intent());
        assertTrue(pump(() -> shows(fr, "巴黎中国文化周")));
    }

    /** Food and health lists its channel's news under the button row, whose 中医养生 opens that column. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void foodAndHealthListsNewsAndOpensAColumn() {
        Activity a = open(LifeActivity.class, new Intent());
        assertTrue(pump(() -> shows(a, "海外华人生活服务指南")));
        assertTrue(shows(a, "美食养生") && shows(a, "美食厨房"));
        tap(a.getWindow().getDecorView(), "中医养生");
        Intent column = shadowOf(a).getNextStartedActivity();
        assertEquals(ChineseHomeNewsActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("zyys", column.getStringExtra("channelCode"));
    }

    /** Food and health with a single news item shows it, with that item as its only banner. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void foodAndHealthWithOneNewsItem() {
        Backend.store().get("news").removeIf(n -> !"1014".equals(n.get("id")));
        Activity a = open(LifeActivity.class, new Intent());
        assertTrue(pump(() -> shows(a, "海外华人生活服务指南")));
    }

    /** The older portal page of the help centres shows their notices and their news. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void portalPageShowsNoticesAndNews() {
        Bundle b = new Bundle();
        b.putSerializable("category", SubCategoryEnum.HZ);
        Activity a = open(SubscribePortalActivity.class, new Intent().putExtras(b));
        assertTrue(pump(() -> shows(a, "华助中心通知：春节期间服务安排") && shows(a, "纽约华助中心开展免费法律咨询")));
        assertTrue(shows(a, "华助中心"));
    }

    /** Searching the subscription centre by name lists the matching centres. */
    @Test
    public void subscriptionSearchShowsResults() {
        FragmentActivity host = host(new SubscribeMoreFragment());
        EditText search = host.findViewById(R.id.et_search);
        search.requestFocus();
        assertTrue(host.findViewById(R.id.ll_search_area).isShown());
        search.setText("华助");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(pump(() -> shows(host, "纽约华助中心") && shows(host, "多伦多华助中心")));
    }

    /** My subscriptions list the media and local offices I subscribed to. */
    @Test
    public void mySubscriptionsAreListed() {
        OlderHomeScreensTest.login();
        FragmentActivity host = host(new MySubscribeFragment());
        assertTrue(pump(() -> shows(host, "海外华文媒体联盟")));
        assertTrue(shows(host, "我的订阅"));
    }

    /** The meeting application page opens titled and closes with its back button. */
    @Test
    public void meetingApplicationPageClosesWithBack() {
        Activity a = open(MeetingApplyInfoDisplayActivity.class, new Intent());
        assertTrue(shows(a, "报名信息"));
        tap(a.getWindow().getDecorView(), "返回");
        assertTrue(a.isFinishing());
    }

    /** An article's pictures sent to the friend circle open the composer, which posts them. */
    @Test
    public void articlePicturesArePostedToTheCircle() {
        OlderHomeScreensTest.login();
        String img = "http://img.stub.example/news/1001.jpg";
        Activity s = open(SendPicToQYQActivity.class, new Intent().putExtra("images", new String[]{img}));
        assertTrue(pump(() -> s.findViewById(R.id.iqs_edt) != null && s.findViewById(R.id.iqs_edt).isShown()));
        ((EditText) s.findViewById(R.id.iqs_edt)).setText("好文配图");
        s.findViewById(R.id.tv_right).performClick();
        assertTrue(pump(() -> Backend.store().get("moods").stream().anyMatch(m -> "好文配图".equals(m.get("mood")))));
        Map<String, Object> m = Backend.store().get("moods").stream().filter(d -> "好文配图".equals(d.get("mood"))).findFirst().get();
        assertTrue(m.get("imgs").toString().contains(img));
    }
}
