package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;

import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.activity.CommentActivity;
import com.bribevan.qiaob.activity.DefaultActivity;

import com.bribevan.qiaob.activity.ChineseHomeActivity;
import com.bribevan.qiaob.activity.ChineseHomeListActivity;
import com.bribevan.qiaob.activity.JapanActivity;
import com.bribevan.qiaob.activity.RegularActivity;
import com.bribevan.qiaob.entity.SubCategoryEnum;
import com.bribevan.qiaob.fragment.SubscribeMoreFragment;
import com.bribevan.qiaob.fragment.MainPageFragment;
import com.bribevan.qiaob.activity.NewsListActivity;
import com.bribevan.qiaob.widget.ButtonInMainPage;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import stub.backend.Backend;

/** The dormant older home page, channel and content screens, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeScreensTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** Logs in on the login screen the way App.safeLoginHandle opens it. */
    static void login() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.ml_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ml_userpwd)).setText("123456");
        login.findViewById(R.id.ml_login).performClick();
        assertTrue(pump(login::isFinishing));
    }

    static CommentActivity comment(String text) {
        CommentActivity c = open(CommentActivity.class, new Intent().putExtra("id", "1001").putExtra("type", "zw"));
        ((EditText) c.findViewById(R.id.commentContent)).setText(text);
        c.findViewById(R.id.submitBut).performClick();
        return c;
    }

    /** The Japan channel page lists its channels as tabs and the first channel's news. */
    @Test
    public void japanChannelsShowTheirNews() {
        Activity a = open(JapanActivity.class, new Intent());
        boolean ok = pump(() -> shows(a, "日本华侨华人联合会举办新年会"));
        print(a);
        assertTrue(ok);
        assertTrue(shows(a, "侨讯") && shows(a, "生活"));
    }

    /** Laws and regulations, first tab (民生保障) lists the policy news of that column. */
    @Test
    public void lawsListTheColumnNews() {
        Activity a = open(RegularActivity.class, new Intent());
        boolean ok = pump(() -> shows(a, "侨务政策解读：华侨回国定居办理指南"));
        print(a);
        assertTrue(ok);
    }

    /** Hometowns: picking 福建侨乡 opens its page with the hometown's news. */
    @Test
    public void hometownShowsItsNews() {
        ChineseHomeListActivity list = open(ChineseHomeListActivity.class, new Intent());
        GridView grid = list.findViewById(R.id.gv_chinese_home_list);
        assertTrue(pump(() -> grid.getAdapter().getCount() == 2));
        grid.performItemClick(null, 0, 0);
        Activity home = next(list);
        assertTrue(home instanceof ChineseHomeActivity);
        boolean ok = pump(() -> shows(home, "侨乡新貌：福建侨乡旧村改造"));
        print(home);
        assertTrue(ok);
        assertTrue(shows(home, "福建侨乡"));
    }

    /** A hometown whose column has no logo: its news still lists, and a tap opens that article. */
    @Test
    public void hometownWithoutLogoListsAndOpensItsNews() {
        Backend.store().get("qxColumns").get(0).remove("columnLogo");
        Activity home = open(ChineseHomeActivity.class, new Intent().putExtra("preColumn", "qx-fq").putExtra("qxName", "福建侨乡"));
        assertTrue(pump(() -> shows(home, "侨乡新貌：福建侨乡旧村改造")));
        ListView list = home.findViewById(android.R.id.list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("侨乡新貌：福建侨乡旧村改造")) row = list.getChildAt(i);
        int p = list.getPositionForView(row);
        list.performItemClick(row, p, list.getItemIdAtPosition(p));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertNotNull(article);
        assertEquals("1013", article.getExtras().keySet().stream().map(k -> String.valueOf(article.getExtras().get(k))).filter("1013"::equals).findFirst().orElse(null));
    }

    /** The older comment screen sends the comment, which the stand-in stores for the article. */
    @Test
    public void commentIsSentForTheArticle() {
        login();
        CommentActivity c = comment("中秋快乐，月圆人团圆");
        assertTrue(pump(c::isFinishing));
        assertEquals("评论已经提交，正在审核中", ShadowToast.getTextOfLatestToast());
        Map<String, Object> last = Backend.store().get("comments").get(0);
        assertEquals("1001", last.get("newsId"));
        assertEquals("10001", last.get("uid"));
        assertEquals("中秋快乐，月圆人团圆", last.get("content"));
    }

    /** The mistake: an empty comment is refused with the screen's own message. */
    @Test
    public void mistake_emptyCommentIsRefused() {
        CommentActivity c = comment("");
        assertFalse(c.isFinishing());
        assertEquals("未输入内容,不能发表", ShadowToast.getTextOfLatestToast());
    }

    /** The default page opened by its startActivity closes with its back button. */
    @Test
    public void defaultPageClosesWithBack() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultActivity.startActivity(from, 1);
        Activity d = next(from);
        assertTrue(d instanceof DefaultActivity);
        d.findViewById(R.id.iv_left).performClick();
        assertTrue(d.isFinishing());
    }

    /** The centre list (help centres by letter) subscribes the user to a centre. */
    @Test
    public void subscribingACentreFromTheCentreList() {
        login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubscribeMoreFragment f = new SubscribeMoreFragment();
        Bundle b = new Bundle();
        b.putSerializable("category", SubCategoryEnum.HZ);
        f.setArguments(b);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ListView lv = host.findViewById(R.id.lv_subscribe);
        assertTrue(pump(() -> shows(host, "多伦多华助中心")));
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if ("多伦多华助中心".contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) row.findViewById(R.id.fl_state_layout).performClick();
        }
        assertTrue(pump(() -> Backend.store().get("subscriptions").stream().anyMatch(x -> "qb10001".equals(x.get("qbNumber")) && "2007".equals(x.get("hzId")))));
    }

    /** The older home page, hosted in a plain activity (nothing hosts it), shows today's news; its 新闻 button opens the news list. */
    @Test
    public void olderHomePageShowsNewsAndOpensTheNewsButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainPageFragment home = MainPageFragment.getInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertTrue(pump(() -> shows(host, "海外侨胞共庆中秋佳节") && buttons(home.listView) != null));
        assertTrue(shows(host, "选择国家"));
        ((GridView) ((ViewPager) buttons(home.listView).findViewById(R.id.yao_wen_view_pager)).getChildAt(0)).performItemClick(null, 0, 0);
        Activity news = next(host);
        assertTrue(news instanceof NewsListActivity);
    }

    static View buttons(ListView lv) {
        for (int i = 0; i < lv.getChildCount(); i++) if (lv.getChildAt(i) instanceof ButtonInMainPage) return lv.getChildAt(i);
        return null;
    }
}
