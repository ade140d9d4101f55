package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.bribevan.qiaob.activity.AbroadInstitutionActivity;
import com.bribevan.qiaob.activity.AskQuestionActivity;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.activity.ChildLearnChineseActivity;
import com.bribevan.qiaob.activity.CultureAndEducationActivity;
import com.bribevan.qiaob.activity.DownloadBookActivity;
import com.bribevan.qiaob.activity.ElectronicDictionaryActivity;
import com.bribevan.qiaob.activity.MessNotifyActivity;
import com.bribevan.qiaob.activity.OverseaChineseAffairsActivity;
import com.bribevan.qiaob.activity.PolicyListActivity;
import com.bribevan.qiaob.activity.ServiceForOverseaChineseActivity;
import com.bribevan.qiaob.activity.SilkAndBusinessActivity;
import com.bribevan.qiaob.activity.WebActivity;
import com.brivoza.abroads.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.backend.Backend;

/** Overseas-Chinese services and the topic channels, from Home or the services hub. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    /** Opens the screen behind the view id on Home and waits until it shows text. */
    static Activity fromHome(int id, String text) {
        Activity main = StartTest.toHome();
        main.findViewById(id).performClick();
        return open(main, text);
    }

    static Activity open(Activity from, String text) {
        Activity a = next(from);
        boolean ok = pump(() -> shows(a, text));
        print(a);
        assertTrue(text, ok);
        return a;
    }

    static Activity hub() {
        return fromHome(R.id.iv_menu1, "回国投资有哪些优惠政策？");
    }

    /** The login screen the gate opened from a: logs in as the seed user. */
    static void login(Activity from) {
        Activity login = next(from);
        ((EditText) login.findViewById(R.id.ml_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ml_userpwd)).setText("123456");
        login.findViewById(R.id.ml_login).performClick();
        assertTrue(pump(() -> App.isLogin() && login.isFinishing()));
    }

    static String loaded(Activity web, int id) {
        return shadowOf((WebView) web.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void servicesHubShowsLatestQuestionsAndPolicies() {
        Activity hub = hub();
        assertTrue(hub instanceof ServiceForOverseaChineseActivity);
        assertTrue(shows(hub, "华侨回国定居需要哪些材料？"));
        assertTrue(pump(() -> shows(hub, "侨务政策解读：华侨回国定居办理指南")));
    }

    /** Sending a message needs a login; the question reaches the server with the asker. */
    @Test
    public void askAQuestionAfterLoggingIn() {
        Activity hub = hub();
        hub.findViewById(R.id.iv_send_message).performClick();
        login(hub);
        hub.findViewById(R.id.iv_send_message).performClick();
        Activity ask = next(hub);
        assertTrue(ask instanceof AskQuestionActivity);
        ((EditText) ask.findViewById(R.id.edt_content)).setText("海外出生的孩子如何办理回国入学？");
        ask.findViewById(R.id.radiobutton).performClick();
        ask.findViewById(R.id.commit).performClick();
        boolean ok = pump(() -> ShadowDialog.getLatestDialog() != null && String.join("", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("问题提交成功"));
        print("CommitQuestionDialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(ok);
        Map<String, Object> q = Backend.store().get("bbs").stream().filter(b -> "海外出生的孩子如何办理回国入学？".equals(b.get("content"))).findFirst().get();
        assertEquals("10001", q.get("uid"));
        assertEquals("answer", q.get("category"));
    }

    @Test
    public void anEmptyQuestionShowsTheCodesMessage() {
        Activity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        ask.findViewById(R.id.radiobutton).performClick();
        ask.findViewById(R.id.commit).performClick();
        assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Gate: with the agreement unticked the question is not sent. */
    @Test
    public void anUntickedAgreementSendsNothing() throws Exception {
        Activity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.edt_content)).setText("未勾选协议的问题");
        ask.findViewById(R.id.commit).performClick();
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(Backend.store().get("requests").stream().noneMatch(r -> "/api/bbs/addBbs".equals(r.get("key"))));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void browseQuestionsAndReadAnOfficialAnswer() {
        Activity hub = hub();
        hub.findViewById(R.id.tv_more_message).performClick();
        Activity list = open(hub, "各地侨梦苑提供落户与税收支持。");
        assertTrue(list instanceof OverseaChineseAffairsActivity);
        tap(list.getWindow().getDecorView(), "回国投资有哪些优惠政策？");
        Activity web = next(list);
        assertTrue(web instanceof AskWebActivity);
        assertTrue(loaded(web, R.id.webview2), loaded(web, R.id.webview2).startsWith("http://www.overseas-portal.example/qbapp/zcwd.html?bbsId=9003"));
    }

    /** Mine → 消息: the answered question lights the red dot; 解答 opens my questions. */
    @Test
    public void seeTheRepliesToMyQuestions() {
        Activity main = StartTest.toHome();
        tap(main.getWindow().getDecorView(), "我的");
        pump(() -> shows(main, "登录/注册"));
        main.findViewById(R.id.tv_nickname).performClick();
        login(main);
        main.findViewById(R.id.tv_message).performClick();
        Activity mess = next(main);
        assertTrue(mess instanceof MessNotifyActivity);
        android.view.View dot = mess.findViewById(R.id.my_ask);
        assertTrue(pump(() -> dot.getBackground() != null && shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.help_answer_dot));
        mess.findViewById(R.id.jieda).performClick();
        Activity web = next(mess);
        assertTrue(loaded(web, R.id.webview2), loaded(web, R.id.webview2).startsWith("http://www.overseas-portal.example/qbapp/userAsk.html?uid=10001&token=tk10001"));
    }

    @Test
    public void readThePolicies() {
        Activity hub = hub();
        hub.findViewById(R.id.tv_more).performClick();
        Activity list = open(hub, "侨务政策解读：华侨回国定居办理指南");
        assertTrue(list instanceof PolicyListActivity);
    }

    @Test
    public void findAnEmbassy() {
        Activity a = fromHome(R.id.iv_embassy, "中国驻日本大使馆");
        assertTrue(a instanceof AbroadInstitutionActivity);
        a.findViewById(R.id.radio_button_beimeizhou).performClick();
        assertTrue(pump(() -> shows(a, "中国驻加拿大大使馆")));
        tap(a.getWindow().getDecorView(), "中国驻美国大使馆");
        Activity web = next(a);
        assertTrue(shows(web, "驻外使馆"));
        assertTrue(loaded(web, R.id.webview), loaded(web, R.id.webview).startsWith("http://www.overseas-portal.example/qbapp/embassy.html?pinyin=embassy&continent=北美洲&id=e2"));
    }

    @Test
    public void lookUpLocalOverseasChineseOffices() {
        Activity hub = hub();
        hub.findViewById(R.id.iv_oversea_chinese_office).performClick();
        Activity web = open(hub, "地方侨务部门");
        assertTrue(loaded(web, R.id.webview).startsWith("http://www.news-portal.example/part/3/527.html"));
    }

    @Test
    public void governmentEnterpriseMatchmaking() {
        Activity web = fromHome(R.id.iv_contact, "政企对接");
        assertTrue(web instanceof WebActivity);
        assertTrue(loaded(web, R.id.webview).startsWith("https://act.portal-one.example/act/zhengqiduijie"));
    }

    @Test
    public void downloadBooks() {
        Activity books = fromHome(R.id.iv_download_book, "《中文》第一册");
        assertTrue(books instanceof DownloadBookActivity);
        assertTrue(shows(books, "华文教材"));
        tap(books.getWindow().getDecorView(), "《中文》第一册");
        Activity web = next(books);
        assertTrue(shows(web, "教材下载"));
        assertTrue(loaded(web, R.id.webview).startsWith("http://www.portal.example/books/zw1.html"));
    }

    @Test
    public void browseTheSilkRoadBusinessChannel() {
        Activity silk = fromHome(R.id.iv_menu3, "中老铁路带动沿线华商贸易");
        assertTrue(silk instanceof SilkAndBusinessActivity);
        assertTrue(shows(silk, "经贸合作"));
    }

    @Test
    public void browseTheCultureAndEducationChannel() {
        Activity c = fromHome(R.id.iv_menu4, "华文教育资讯：海外华校教师研修班结业");
        assertTrue(c instanceof CultureAndEducationActivity);
        assertTrue(pump(() -> shows(c, "中华文化")));
        android.view.ViewGroup pages = c.findViewById(R.id.vp_hua_jiao);
        assertTrue(pump(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                WebView w = pages.getChildAt(i).findViewById(R.id.bw_web_view);
                if (w != null && String.valueOf(shadowOf(w).getLastLoadedUrl()).startsWith("http://www.portal.example/hj/wenhua.html")) return true;
            }
            return false;
        }));
    }

    /** With the channel's ads switched off, a tap on a news row opens that news. */
    @Test
    public void readACultureAndEducationNewsWithTheAdsOff() {
        Backend.store().get("adConfig").stream().filter(a -> "hj".equals(a.get("type"))).forEach(a -> a.put("isOpenAd", "0"));
        Activity c = fromHome(R.id.iv_menu4, "华文教育资讯：海外华校教师研修班结业");
        ListView list = c.findViewById(R.id.vp_hua_jiao).findViewById(android.R.id.list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("华文教育资讯：海外华校教师研修班结业")) row = list.getChildAt(i);
        int p = list.getPositionForView(row);
        list.performItemClick(row, p, list.getItemIdAtPosition(p));
        Intent news = shadowOf(c).getNextStartedActivity();
        assertNotNull(news);
        assertTrue(news.getExtras().keySet().stream().anyMatch(k -> "1019".equals(String.valueOf(news.getExtras().get(k)))));
    }

    @Test
    public void childrenLearnChinese() {
        Activity c = fromHome(R.id.iv_menu4, "华教资讯");
        clickInList(c, R.id.hua_jiao_ke_tang);
        Activity child = open(c, "《中文》第一册第一课：上学歌");
        assertTrue(child instanceof ChildLearnChineseActivity);
        assertTrue(shows(child, "华文课堂"));
    }

    @Test
    public void lookUpAWordInTheDictionary() {
        Activity c = fromHome(R.id.iv_menu4, "华教资讯");
        clickInList(c, R.id.miao_yu_lian_zhu);
        Activity d = open(c, "电子词典");
        assertTrue(d instanceof ElectronicDictionaryActivity);
        assertEquals("http://www.portal.example/qbapp/xzw.html", loaded(d, R.id.webview));
    }

    /** Taps the shown header button with the id in the 推荐 list. */
    static void clickInList(Activity a, int id) {
        android.widget.ListView l = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.news_channel_listView)).getRefreshableView();
        for (int i = 0; i < l.getChildCount(); i++) {
            android.view.View b = l.getChildAt(i).findViewById(id);
            if (b != null) { b.performClick(); return; }
        }
        fail("no header button");
    }
}
