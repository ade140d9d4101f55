package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.qiaob.activity.GraphicLiveActivity;
import com.cydarex.playsdk.logutil.LogSendUtil;
import com.bribevan.qiaob.activity.LiveVideoActivity;
import com.bribevan.qiaob.activity.MyCollectionActivity;
import com.bribevan.qiaob.activity.NewsActivity;
import com.bribevan.qiaob.activity.NewsDetailActivity;
import com.bribevan.qiaob.activity.NewsWebViewActivity;
import com.bribevan.qiaob.activity.RecordsVideoActivity;
import com.bribevan.qiaob.activity.SearchMoreActivity;
import com.bribevan.qiaob.activity.SendPicToQYQActivity;
import com.bribevan.qiaob.activity.ShowWebImageActivity;
import com.bribevan.qiaob.activity.SpecialSubjectActivity;
import com.bribevan.qiaob.activity.WebActivity;
import com.bribevan.qiaob.fragment.ChatFragment;
import com.bribevan.qiaob.widget.VideoSuperPlayer;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import stub.backend.Backend;

/** News and reading, from Home as a new user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewsJobsTest {
    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @After
    public void tearDown() throws Exception {
        App.getInstance().loginOut();
        Backend.reset();
        settle();
    }

    static Map<String, Object> news(String id) { return db("news").stream().filter(n -> id.equals(n.get("id"))).findFirst().get(); }

    /** A finger put down and lifted at x on v. */
    static void touch(View v, float x) {
        shadowOf(Looper.getMainLooper()).idle();
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean says(Dialog d, String text) {
        return texts(d.getWindow().getDecorView()).contains(text);
    }

    static boolean showsSoon(Activity a, String text) {
        boolean ok = pump(() -> shows(a, text));
        print(a);
        return ok;
    }

    static List<Map<String, Object>> db(String c) { return Backend.store().get(c); }

    static long sent(String path) { return db("requests").stream().filter(r -> String.valueOf(r.get("path")).endsWith(path)).count(); }

    /** The login screen a gate opened: the stand-in's user logs in there. */
    static void login(Activity from) {
        Activity login = next(from);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.ml_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ml_userpwd)).setText("123456");
        login.findViewById(R.id.ml_login).performClick();
        assertTrue(pump(App::isLogin));
    }

    /** Taps the list row that shows text (the list's own item click). */
    static void tapRow(Activity a, String text) {
        View row = view(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> lv = (AdapterView<?>) row.getParent();
        int p = lv.getPositionForView(row);
        lv.performItemClick(row, p, lv.getItemIdAtPosition(p));
    }

    static View view(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = view(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Swipes Home's banner to page (1 = the first ad) and taps it. */
    static void tapBanner(Activity main, int page) {
        Banner banner = main.findViewById(R.id.banner);
        banner.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(page).itemView.performClick();
    }

    /** The article page the detail screen loaded. */
    static String page(Activity d) {
        ShadowWebView.LoadDataWithBaseURL l = shadowOf((WebView) d.findViewById(R.id.newsIntroduction)).getLastLoadDataWithBaseURL();
        return l == null ? "" : l.data;
    }

    /** What the page in a web view calls on the object it was given under name. */
    static void page(WebView w, String name, String method, Object... args) throws Exception {
        Object js = shadowOf(w).getJavascriptInterface(name);
        for (java.lang.reflect.Method m : js.getClass().getMethods()) if (m.getName().equals(method)) {
            m.setAccessible(true);
            m.invoke(js, args);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity newsTab(String tab, String title) {
        Activity main = StartTest.toHome();
        main.findViewById(R.id.ll_more_news).performClick();
        Activity news = next(main);
        assertTrue(news instanceof NewsActivity);
        boolean tabs = pump(() -> shows(news, tab));
        print(news);
        assertTrue(tabs);
        tap(news.getWindow().getDecorView(), tab);
        boolean ok = pump(() -> shows(news, title));
        print(news);
        assertTrue(ok);
        return news;
    }

    static Activity liveTab(String title) {
        Activity main = StartTest.toHome();
        tap(main.getWindow().getDecorView(), "直播");
        boolean ok = pump(() -> shows(main, title));
        print(main);
        assertTrue(ok);
        tapRow(main, title);
        return next(main);
    }

    /** Home, then the news row with title opened as the app opens it. */
    static Activity detail(String title) {
        Activity main = StartTest.toHome();
        tapRow(main, title);
        Activity d = next(main);
        assertTrue(d instanceof NewsDetailActivity);
        assertTrue(pump(() -> page(d).contains(title)));
        return d;
    }

    @Test
    public void homeBannerRefreshAndRows() {
        Activity main = StartTest.toHome();
        long before = sent("/api/index/country/todayNews.do");
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        assertTrue(pump(() -> sent("/api/index/country/todayNews.do") > before && refresh.getState() == RefreshState.None));
        tapBanner(main, 4);
        Intent zt = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialSubjectActivity.class.getName(), zt.getComponent().getClassName());
        assertEquals("1008", zt.getStringExtra("id"));
        tapRow(main, "一带一路沿线华商论坛在雅加达举行");
        Intent row = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("1002", row.getStringExtra("id"));
    }

    @Test
    public void newsByChannel() {
        newsTab("政策", "侨务政策解读：华侨回国定居办理指南");
    }

    @Test
    public void commentLikeAndFontSize() {
        Activity d = detail("海外侨胞共庆中秋佳节");
        touch(d.findViewById(R.id.ll_zan_button), 0);
        assertTrue(pump(() -> "13".equals(news("1001").get("pointNum"))));
        d.findViewById(R.id.iv_top_share).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "字体");
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rangeBar), 10000);
        assertEquals("特大", SharedPreferencesUtils.getInstance().getFontSize());
        d.findViewById(R.id.comment).performClick();
        login(d);
        d.findViewById(R.id.comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) d.getFragmentManager().findFragmentByTag("commentDialog");
        ((EditText) f.getView().findViewById(R.id.discuss_edittext)).setText("中秋快乐，侨胞安康");
        f.getView().findViewById(R.id.send).performClick();
        assertTrue(pump(() -> "评论已经提交，正在审核中".equals(ShadowToast.getTextOfLatestToast())));
        d.findViewById(R.id.commentLayout).performClick();
        assertTrue(showsSoon(d, "中秋快乐，侨胞安康"));
    }

    @Test
    public void emptyCommentIsRefused() {
        Activity d = detail("海外侨胞共庆中秋佳节");
        d.findViewById(R.id.comment).performClick();
        login(d);
        d.findViewById(R.id.comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) d.getFragmentManager().findFragmentByTag("commentDialog");
        f.getView().findViewById(R.id.send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkAndMyCollection() {
        Activity main = StartTest.toHome();
        tapRow(main, "一带一路沿线华商论坛在雅加达举行");
        Activity d = next(main);
        assertTrue(pump(() -> page(d).contains("一带一路沿线华商论坛在雅加达举行")));
        d.findViewById(R.id.store).performClick();
        login(d);
        d.findViewById(R.id.store).performClick();
        assertTrue(pump(() -> db("collections").stream().anyMatch(c -> "1002".equals(c.get("id")) && "10001".equals(c.get("uid")))));
        tap(main.getWindow().getDecorView(), "我的");
        assertTrue(pump(() -> main.findViewById(R.id.tv_save) != null));
        main.findViewById(R.id.tv_save).performClick();
        Activity list = next(main);
        assertTrue(list instanceof MyCollectionActivity);
        boolean ok = pump(() -> shows(list, "一带一路沿线华商论坛在雅加达举行"));
        print(list);
        assertTrue(ok);
    }

    @Test
    public void videoNewsFullScreen() {
        Activity news = newsTab("视频", "华裔青少年寻根之旅");
        tapRow(news, "华裔青少年寻根之旅");
        Activity v = next(news);
        assertTrue(v instanceof RecordsVideoActivity);
        assertTrue(pump(() -> shows(v, "华裔青少年寻根之旅") && ShadowDialog.getLatestDialog() != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(says(prompt, "您当前正在使用移动网络，继续播放将消耗流量，是否继续播放？"));
        prompt.findViewById(R.id.tv_confirm).performClick();
        VideoSuperPlayer player = v.findViewById(R.id.video);
        assertTrue(pump(() -> v.findViewById(R.id.play_btn).getVisibility() == View.GONE));
        player.getVideoMediaController().getExpandImageView().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, v.getRequestedOrientation());
    }

    @Test
    public void specialTopic() {
        Activity main = StartTest.toHome();
        tapBanner(main, 4);
        Activity zt = next(main);
        assertTrue(zt instanceof SpecialSubjectActivity);
        boolean ok = pump(() -> shows(zt, "华文学校开学第一课"));
        print(zt);
        assertTrue(ok);
        tapRow(zt, "华文学校开学第一课");
        assertEquals("1009", shadowOf(zt).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void webPagesAndTheirBridges() throws Exception {
        Activity main = StartTest.toHome();
        tapBanner(main, 5);
        Activity h5 = next(main);
        assertTrue(h5 instanceof NewsWebViewActivity);
        WebView w = h5.findViewById(R.id.webview);
        assertTrue(shadowOf(w).getLastLoadedUrl().startsWith("http://www.portal.example/act/h5.html"));
        page(w, "JsBridgeNative", "send", "handleJSCall", "{\"isLogin\":false}", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_contact).performClick();
        Activity web = next(main);
        assertTrue(web instanceof WebActivity);
        page(web.findViewById(R.id.webview), "QbJsBridge", "goToDetail", "qb", "1001");
        Intent d = shadowOf(web).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), d.getComponent().getClassName());
        assertEquals("1001", d.getStringExtra("id"));
    }

    @Test
    public void articlePicturesFullScreen() throws Exception {
        Activity d = detail("海外侨胞共庆中秋佳节");
        String img = "http://img.stub.example/news/1001.jpg";
        page(d.findViewById(R.id.newsIntroduction), "imagelistner", "openImage", img, "", new String[]{img});
        Activity g = next(d);
        assertTrue(g instanceof ShowWebImageActivity);
        assertTrue(shows(g, "1/1"));
        g.findViewById(R.id.downLoadBtn).performClick();
        assertTrue(pump(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        g.findViewById(R.id.iv_share_all_pic).performClick();
        login(g);
        g.findViewById(R.id.iv_share_all_pic).performClick();
        Intent send = shadowOf(g).getNextStartedActivity();
        assertEquals(SendPicToQYQActivity.class.getName(), send.getComponent().getClassName());
    }

    @Test
    public void searchWithHistory() throws Exception {
        Activity main = StartTest.toHome();
        main.findViewById(R.id.ll_search).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<SearchMoreActivity> c = Robolectric.buildActivity(SearchMoreActivity.class, open).setup();
        Activity s = c.get();
        assertTrue(pump(() -> shows(s, "华文教育")));
        EditText in = s.findViewById(R.id.searchInput);
        in.setText("华文");
        in.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(showsSoon(s, "华文学校开学第一课"));
        s.onBackPressed();
        c.pause().stop().destroy();
        main.findViewById(R.id.ll_search).performClick();
        List<String> again = texts(next(main).getWindow().getDecorView());
        assertTrue(again.toString(), again.contains("搜索历史") && again.contains("华文"));
    }

    @Test
    public void graphicLiveRoomChatAndLike() {
        Activity live = liveTab("中秋侨界联欢会图文直播");
        assertTrue(live instanceof GraphicLiveActivity);
        assertTrue(showsSoon(live, "中秋联欢会正式开始。"));
        live.findViewById(R.id.comment).performClick();
        login(live);
        live.findViewById(R.id.comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) live.getFragmentManager().findFragmentByTag("commentDialog");
        ((EditText) f.getView().findViewById(R.id.discuss_edittext)).setText("祝联欢会圆满成功");
        f.getView().findViewById(R.id.send).performClick();
        assertTrue(pump(() -> "评论已经提交，正在审核中".equals(ShadowToast.getTextOfLatestToast())));
        for (androidx.fragment.app.Fragment c : ((androidx.fragment.app.FragmentActivity) live).getSupportFragmentManager().getFragments())
            if (c instanceof ChatFragment) ((ChatFragment) c).onRefresh();
        assertTrue(showsSoon(live, "祝联欢会圆满成功"));
        touch(live.findViewById(R.id.ll_zan_button), 0);
        assertTrue(pump(() -> !"0".equals(news("1017").get("pointNum"))));
    }

    /** The player's viewing log goes to its log service over TLS. */
    @Test
    public void theViewingLogGoesOverTls() {
        LogSendUtil.getInstance().watching("rtmp://live.quklive.example/live/a1017", "1");
        assertTrue(pump(() -> Backend.store().get("requests").stream().anyMatch(r -> String.valueOf(r.get("path")).startsWith("/logstores/"))));
        assertTrue(Backend.store().get("requests").stream().filter(r -> String.valueOf(r.get("path")).startsWith("/logstores/")).allMatch(r -> Boolean.TRUE.equals(r.get("secure"))));
    }

    @Test
    public void liveTabList() {
        Activity live = liveTab("世界华侨华人工商大会视频直播");
        assertTrue(live instanceof LiveVideoActivity);
        boolean ok = pump(() -> shows(live, "世界华侨华人工商大会视频直播"));
        print(live);
        assertTrue(ok);
    }
}
