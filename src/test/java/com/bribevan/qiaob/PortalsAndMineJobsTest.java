package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.activity.GameActivity;
import com.bribevan.qiaob.base.BaseChannelBean;
import com.bribevan.qiaob.db.CollectionDao;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.fragment.PushHistoryFragment;
import com.handmark.pulltorefresh.library.OverseasScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.brivoza.abroads.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Portals and subscriptions, and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PortalsAndMineJobsTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
    }

    /** A tap: the main looper runs what is due before and after it (ButterKnife re-enables clicks in a posted task). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen the app opened from {@code from}, as the user types it. */
    static void logIn(Activity from, String account) {
        Activity login = next(from);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.ml_username)).setText(account);
        ((EditText) login.findViewById(R.id.ml_userpwd)).setText("123456");
        click(login.findViewById(R.id.ml_login));
        boolean ok = waitFor(() -> App.isLogin() && login.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ok);
    }

    static void toMine(Activity main) {
        tap(main.getWindow().getDecorView(), "我的");
        assertTrue(pump(() -> main.findViewById(R.id.tv_nickname) != null));
    }

    /** Home, then the Mine tab; logged in as account there when one is given. */
    static Activity mine(String account) {
        Activity main = StartTest.toHome();
        toMine(main);
        if (account != null) {
            click(main.findViewById(R.id.tv_nickname));
            logIn(main, account);
            boolean ok = pump(() -> shows(main, App.currentUser.nickName));
            print(main);
            assertTrue(ok);
        }
        return main;
    }

    /** The Subscribe tab's first 侨务 row (广东省侨办). */
    static View firstPortalRow(Activity main) {
        tap(main.getWindow().getDecorView(), "订阅");
        assertTrue(pump(() -> shows(main, "广东省侨办")));
        RecyclerView rv = main.findViewById(R.id.rv_right);
        return rv.getChildAt(0);
    }

    /** Waits up to a minute (the machine is shared). */
    static boolean waitFor(java.util.function.BooleanSupplier c) {
        return pump(c) || pump(c) || pump(c);
    }

    static boolean subscribed(String qb, String hz) {
        return Backend.store().get("subscriptions").stream().anyMatch(s -> qb.equals(s.get("qbNumber")) && hz.equals(s.get("hzId")));
    }

    @Test
    public void subscribeToAPortalOnTheSubscribeTab() {
        Activity main = StartTest.toHome();
        firstPortalRow(main).findViewById(R.id.iv_subscribe).performClick();
        logIn(main, "13800000001");
        firstPortalRow(main).findViewById(R.id.iv_subscribe).performClick();
        assertTrue(pump(() -> subscribed("qb10001", "2004")));
    }

    @Test
    public void subscribeToAClubOnTheSubscribeTab() {
        Activity main = StartTest.toHome();
        firstPortalRow(main);
        main.findViewById(R.id.rbt_shetuan).performClick();
        assertTrue(pump(() -> shows(main, "华人社团联合会")));
        RecyclerView rv = main.findViewById(R.id.rv_right);
        View row = rv.getChildAt(rv.getChildCount() - 1);
        row.findViewById(R.id.iv_subscribe).performClick();
        logIn(main, "13800000001");
        row.findViewById(R.id.iv_subscribe).performClick();
        assertTrue(pump(() -> subscribed("qb10001", "2006")));
        // the row then shows the club subscribed, and a further tap unsubscribes
        assertTrue(pump(() -> shadowOf(((ImageView) rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_subscribe)).getDrawable()).getCreatedFromResId() == R.drawable.iv_subscribed));
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_subscribe).performClick();
        assertTrue(pump(() -> !subscribed("qb10001", "2006")));
    }

    @Test
    @Config(qualifiers = "h300dp") // a short window, so that the page scrolls past its header
    public void visitAPortalPageWithItsNews() {
        Activity main = StartTest.toHome();
        firstPortalRow(main).performClick();
        Activity portal = next(main);
        assertTrue(pump(() -> shows(portal, "广东侨办发布惠侨政策")));
        print(portal);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(portal.getWindow().getDecorView(), "通知公告");
        assertTrue(pump(() -> shows(portal, "广东侨办：侨胞证件办理指引")));
        print(portal);
        // Scrolled past the header, the page pins a copy of its tabs under the title bar.
        ((OverseasScrollView) portal.findViewById(R.id.scrollview)).getRefreshableView().scrollTo(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View pinned = portal.findViewById(R.id.button_container);
        assertTrue(pinned.isShown() && pinned.getHeight() > 0);
        print(portal);
    }

    @Test
    public void readNewsOfMySubscribedPortals() {
        Activity main = mine("13800000001");
        click(main.findViewById(R.id.ll_subscribe));
        Activity subs = next(main);
        ListView lv = ((PullToRefreshListView) subs.findViewById(R.id.lv_portal)).getRefreshableView();
        assertTrue(pump(() -> titles(lv).contains("海外华文媒体关注中国经济")));
        assertTrue(titles(lv).contains("纽约华助中心开展免费法律咨询"));
        assertFalse(titles(lv).contains("广东侨办发布惠侨政策"));
    }

    @Test
    public void earnPointsOnThePointsPage() {
        Activity main = mine("13800000001");
        click(main.findViewById(R.id.ll_points));
        Activity points = next(main);
        BridgeWebView web = points.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("points_online.html"));
        web.handle("handleJSCall", "{\"type\":\"rule\"}", null);
        Activity rule = next(points);
        assertTrue(shows(rule, "积分规则"));
        web.handle("handleJSCall", "{\"type\":\"game\",\"clickUrl\":\"http://www.newsportal.example/game/index.html?gameId=1\",\"shareTitle\":\"小游戏\"}", null);
        assertTrue(next(points) instanceof GameActivity);
    }

    @Test
    public void browsingHistoryShowsAVisitedPortalAndIsCleared() {
        Activity main = StartTest.toHome();
        firstPortalRow(main).performClick();
        Activity portal = next(main);
        assertTrue(pump(() -> shows(portal, "广东侨办发布惠侨政策")));
        toMine(main);
        click(main.findViewById(R.id.tv_history));
        Activity history = next(main);
        ListView lv = history.findViewById(R.id.lv_history_list);
        assertTrue(pump(() -> titles(lv).contains("广东省侨办")));
        tap(history.getWindow().getDecorView(), "一键清空");
        assertEquals(0, lv.getCount());
        assertTrue(new CollectionDao().query().isEmpty());
    }

    @Test
    public void browsingHistoryOpensAfterAnUpdateFromVersion6() {
        // The database version 6 of the app left behind: its collect and channel tables, no history table yet.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("collectdbase", 0, null);
        old.execSQL("create table collect ( _id integer primary key autoincrement, title varchar(20), summary varchar(50),state int,"
                + "newsid varchar(20),shareurl varchar(100), type varchar(20),newsType int,livevideostate varchar(20))");
        old.execSQL("create table channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER , name TEXT , orderId INTEGER , selected SELECTED ,"
                + "isMain TEXT , isHold TEXT , channel TEXT)");
        old.setVersion(6);
        old.close();
        Activity main = mine(null);
        click(main.findViewById(R.id.tv_history));
        Activity history = next(main);
        assertTrue(history.findViewById(R.id.iv_default_pic).isShown());
    }

    @Test
    public void pushHistoryShowsAPushThatCameWhileItWasEmpty() {
        Backend.store().get("pushHistory").clear();
        Activity main = mine(null);
        click(main.findViewById(R.id.tv_history));
        FragmentActivity history = (FragmentActivity) next(main);
        click(history.findViewById(R.id.dfqb));
        View pic = history.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PushHistoryFragment).findFirst().get().getView().findViewById(R.id.iv_default_pic);
        assertTrue(pump(pic::isShown));
        Backend.store().get("pushHistory").add(new HashMap<>(Map.of("id", "1001", "title", "海外侨胞共庆中秋佳节", "type", "zw",
                "newsType", "zw", "pubtime", "2099-01-01 10:00:00", "showTime", "01-01 10:00", "imgs", "")));
        click(pic);
        assertTrue(pump(() -> shows(history, "海外侨胞共庆中秋佳节")));
    }

    @Test
    public void sendFeedback() {
        Activity main = mine(null);
        click(main.findViewById(R.id.ll_feedback));
        Activity suggest = next(main);
        ((EditText) suggest.findViewById(R.id.et_feedback_contact)).setText("zhangwei@example.com");
        ((EditText) suggest.findViewById(R.id.et_feedback_content)).setText("希望增加更多侨乡新闻");
        click(suggest.findViewById(R.id.szimagebtn0_02tj));
        assertTrue(pump(suggest::isFinishing));
        assertTrue(Backend.store().get("events").stream().anyMatch(e -> "feedback".equals(e.get("type")) && String.valueOf(e.get("params")).contains("希望增加更多侨乡新闻")));
    }

    @Test
    public void emptyFeedbackIsRefusedWithTheCodesMessage() {
        Activity main = mine(null);
        click(main.findViewById(R.id.ll_feedback));
        Activity suggest = next(main);
        ((EditText) suggest.findViewById(R.id.et_feedback_contact)).setText("zhangwei@example.com");
        click(suggest.findViewById(R.id.szimagebtn0_02tj));
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
    }

    @Test
    public void shareTheApp() {
        Activity main = mine(null);
        click(main.findViewById(R.id.ll_share));
        Dialog share = ShadowDialog.getLatestDialog();
        print("UmengShareDialog", share.getWindow().getDecorView());
        assertFalse(String.join("|", texts(share.getWindow().getDecorView())).contains("侨友圈"));
        tap(share.getWindow().getDecorView(), "微信");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** The titles of the rows a list holds. */
    static List<String> titles(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            out.add(o instanceof BaseChannelBean ? ((BaseChannelBean) o).getTitle() : o instanceof MyPublishEntity ? ((MyPublishEntity) o).getTitle() : null);
        }
        return out;
    }

    static Map<String, Object> manuscript(String title) {
        return Backend.store().get("manuscripts").stream().filter(m -> title.equals(m.get("title"))).findFirst().orElse(null);
    }

    @Test
    public void contributeAnArticle() throws Exception {
        Activity main = mine("13800000005");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_publish).getVisibility());
        tap(main.getWindow().getDecorView(), "首页");
        click(main.findViewById(R.id.iv_contributes_online));
        Activity edit = next(main);
        ((EditText) edit.findViewById(R.id.et_new_title)).setText("多伦多侨界举办中秋游园会");
        click(edit.findViewById(R.id.tv_right));
        Activity commit = next(edit);
        click(commit.findViewById(R.id.iv_samll_pic));
        Intent choose = shadowOf(commit).getNextStartedActivityForResult().intent;
        shadowOf(commit).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("this_select", new ArrayList<>(List.of(png()))));
        // the cover is uploaded and the screen loads it back from the address the upload answered
        assertTrue(waitFor(() -> Backend.store().get("requests").stream().anyMatch(r -> "files.stub.example".equals(r.get("host")))));
        click(commit.findViewById(R.id.tv_right));
        assertTrue(waitFor(() -> manuscript("多伦多侨界举办中秋游园会") != null));
        assertEquals("2007", manuscript("多伦多侨界举办中秋游园会").get("hzID"));
    }

    @Test
    public void withoutThePublishingPermissionTheEditorAsksToApply() {
        Activity main = mine("13800000001");
        assertEquals(View.GONE, main.findViewById(R.id.ll_publish).getVisibility());
        tap(main.getWindow().getDecorView(), "首页");
        click(main.findViewById(R.id.iv_contributes_online));
        FragmentActivity edit = (FragmentActivity) next(main);
        assertTrue(pump(() -> edit.getSupportFragmentManager().findFragmentByTag("isShowMyArtical") != null));
        Dialog apply = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("isShowMyArtical")).getDialog();
        ((EditText) apply.findViewById(R.id.edt_name)).setText("张伟");
        ((EditText) apply.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) apply.findViewById(R.id.edt_position)).setText("侨团秘书");
        click(apply.findViewById(R.id.text_spinner));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(apply.findViewById(R.id.iv_submit));
        assertTrue(pump(() -> Backend.store().containsKey("pubApplications")));
        Map<String, Object> a = Backend.store().get("pubApplications").get(0);
        assertEquals("张伟", a.get("applyPerson"));
        assertEquals("weChat", a.get("contactType"));
    }

    @Test
    public void reviewerPublishesASubmittedArticle() {
        Activity main = mine("13800000003");
        View check = main.findViewById(R.id.ll_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        click(check);
        Activity review = next(main);
        assertTrue(shows(review, "我的审核"));
        click(review.findViewById(R.id.tv_unchecked));
        ListView lv = ((PullToRefreshListView) ((ViewPager) review.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.news_channel_listView)).getRefreshableView();
        assertTrue(pump(() -> titles(lv).contains("社区义诊活动预告")));
        lv.performItemClick(null, titles(lv).indexOf("社区义诊活动预告"), 0);
        Activity edit = next(review);
        assertTrue(pump(() -> shows(edit, "本周六举行义诊。")));
        click(edit.findViewById(R.id.tv_right));
        Activity commit = next(edit);
        click(commit.findViewById(R.id.tv_right));
        click(commit.findViewById(R.id.iv_publish_button));
        click(commit.findViewById(R.id.tv_finish_select));
        assertTrue(pump(commit::isFinishing));
        assertEquals("稿件发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", manuscript("社区义诊活动预告").get("status"));
        assertTrue(Backend.store().get("news").stream().anyMatch(n -> "社区义诊活动预告".equals(n.get("title"))));
    }
}
