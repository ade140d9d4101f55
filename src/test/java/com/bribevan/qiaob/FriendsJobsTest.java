package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.qiaoyouquan.DongTaiDetailActivity;
import com.brivoza.abroads.ui.qiaoyouquan.QiaoYouQuanActivity;
import com.bribevan.qiaob.activity.CircleReplyActivity;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.bribevan.qiaob.activity.QiaoYouQuanSendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.backend.Backend;

/** Friends and the friend circle, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    @Before
    @After
    public void setUp() throws Exception {
        fresh();
    }

    static void fresh() throws Exception {
        Backend.reset();
        freshProcess();
        undebounce();
        App.currentUser = null; // App.onCreate read the previous test's login through the old preferences
    }

    /** ButterKnife re-enables clicks through a Handler on the first test's looper; later tests re-enable them here. */
    static void undebounce() {
        try {
            Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.set(null, true);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    static void click(View v) {
        v.performClick();
        undebounce();
    }

    /** Home, then the Friends tab: logged out it shows the registered users. */
    static Activity friendsTab() {
        Activity main = StartTest.toHome();
        tap(main.getWindow().getDecorView(), "侨友");
        boolean ok = pump(() -> shows(main, "张伟"));
        print(main);
        assertTrue(ok);
        return main;
    }

    /** Logs in from the Friends tab's login button; back on the main screen the hub takes the tab. */
    static Activity hub(String account) {
        Activity main = friendsTab();
        click(main.findViewById(R.id.bt_login));
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.ml_username)).setText(account);
        ((EditText) login.findViewById(R.id.ml_userpwd)).setText("123456");
        click(login.findViewById(R.id.ml_login));
        assertTrue(pump(login::isFinishing));
        resume(main);
        assertTrue(pump(() -> shows(main, "企业动态")));
        return main;
    }

    /** The main screen comes back to the front once the login screen has closed. */
    static void resume(Activity a) {
        try {
            Field f = Activity.class.getDeclaredField("mInstrumentation");
            f.setAccessible(true);
            ((Instrumentation) f.get(a)).callActivityOnResume(a);
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    /** The hub's friend circle row opens the circle of friends. */
    static Activity circle(String account, String shown) {
        Activity main = hub(account);
        click(main.findViewById(R.id.ih_qiaoyouq_layout));
        Activity c = next(main);
        assertTrue(c instanceof QiaoYouQuanActivity);
        boolean ok = pump(() -> shows(c, shown));
        print(c);
        assertTrue(ok);
        return c;
    }

    /** The post view showing text. */
    static View post(Activity a, String text) {
        ListView l = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.iq_list)).getRefreshableView();
        for (int i = 0; i < l.getChildCount(); i++) if (texts(l.getChildAt(i)).contains(text)) return l.getChildAt(i);
        throw new AssertionError(text);
    }

    static List<Map<String, Object>> db(String name) {
        return Backend.store().get(name);
    }

    @Test
    public void registeredUsersShowBeforeLogin() {
        Activity main = friendsTab();
        print(main);
        assertTrue(shows(main, "李娜") && shows(main, "刘洋"));
    }

    @Test
    public void friendsHubShowsTheServerColumns() {
        Activity main = hub("13800000001");
        print(main);
        assertFalse(shows(main, "文旅推荐"));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void likeAndCommentAPostInTheCircle() {
        Activity c = circle("13800000001", "推荐一篇好文章");
        View p = post(c, "推荐一篇好文章");
        click(p.findViewById(R.id.iqi_zan));
        assertTrue(pump(() -> String.join("", texts(post(c, "推荐一篇好文章"))).contains("张伟")));
        click(post(c, "推荐一篇好文章").findViewById(R.id.iqi_write));
        ((EditText) c.findViewById(R.id.iae_edit)).setText("写得好");
        click(c.findViewById(R.id.iae_send));
        assertTrue(pump(() -> db("moodComments").stream().anyMatch(m -> "写得好".equals(m.get("comment")) && "3002".equals(m.get("mid")))));
        assertTrue(db("moodLikes").stream().anyMatch(m -> "3002".equals(m.get("mid")) && "10001".equals(m.get("uid"))));
        assertTrue(shows(c, "张伟:写得好"));
    }

    /** The composer as the circle's post button opens it. */
    static Activity composer(Activity c) {
        click(c.findViewById(R.id.add_dongtai));
        Activity s = next(c);
        assertTrue(s instanceof QiaoYouQuanSendActivity);
        pump(() -> s.findViewById(R.id.iqs_edt) != null);
        return s;
    }

    @Test
    public void postWithAPictureToTheCircle() throws Exception {
        Activity c = circle("13800000001", "今天参加了社区中秋晚会，很热闹！");
        Activity s = composer(c);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png());
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) s).getSupportFragmentManager().getFragments())
            f.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("this_select", paths));
        ((EditText) s.findViewById(R.id.iqs_edt)).setText("春节联欢会");
        click(s.findViewById(R.id.tv_right));
        assertTrue(pump(s::isFinishing));
        Map<String, Object> m = db("moods").stream().filter(d -> "春节联欢会".equals(d.get("mood"))).findFirst().get();
        assertTrue(m.get("imgs").toString().startsWith("http://files.stub.example/files/"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostWithPicturesButNoThumbnailsShowsThePictures() {
        db("moods").stream().filter(m -> "3001".equals(m.get("mid"))).findFirst().get().put("sltImgs", "");
        Activity c = circle("13800000001", "今天参加了社区中秋晚会，很热闹！");
        assertEquals(2, ((android.widget.GridView) post(c, "今天参加了社区中秋晚会，很热闹！").findViewById(R.id.iqi_images_gridview)).getAdapter().getCount());
    }

    @Test
    public void theCircleShowsOneListAfterTheScreenTurns() {
        Activity c = circle("13800000001", "今天参加了社区中秋晚会，很热闹！");
        QiaoYouQuanActivity turned = org.robolectric.Robolectric.buildActivity(QiaoYouQuanActivity.class, c.getIntent()).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.layout_id).count());
    }

    @Test
    public void anEmptyPostIsRefused() {
        Activity s = composer(circle("13800000001", "侨友圈"));
        click(s.findViewById(R.id.tv_right));
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
    }

    /** 刘洋's circle: the header tells of a new reply, which opens the list of replies. */
    static Activity replies() {
        Activity c = circle("13800000005", "今天参加了社区中秋晚会，很热闹！");
        assertTrue(pump(() -> c.findViewById(R.id.ll_reply_part) != null && c.findViewById(R.id.ll_reply_part).isShown()));
        click(c.findViewById(R.id.ll_reply_part));
        Activity r = next(c);
        assertTrue(r instanceof CircleReplyActivity);
        assertTrue(pump(() -> shows(r, "真热闹！")));
        print(r);
        return r;
    }

    @Test
    public void aReplyOpensThePostDetail() {
        Activity r = replies();
        ListView l = ((com.handmark.pulltorefresh.library.PullToRefreshListView) r.findViewById(R.id.lv_circle_reply)).getRefreshableView();
        l.performItemClick(l.getChildAt(1), 1, 0);
        assertTrue(pump(() -> shadowOf(r).peekNextStartedActivity() != null));
        Activity d = next(r);
        assertTrue(d instanceof DongTaiDetailActivity);
        assertTrue(pump(() -> shows(d, "今天参加了社区中秋晚会，很热闹！") && shows(d, "真热闹！")));
        print(d);
    }

    @Test
    public void theReplierProfileOpensFromTheReply() {
        Activity r = replies();
        click(r.findViewById(R.id.iv_head));
        Activity f = next(r);
        assertTrue(f instanceof ContainerActivity);
        assertTrue(pump(() -> shows(f, "qb10001")));
        print(f);
    }

    @Test
    public void myOwnPostsByDay() {
        Activity c = circle("13800000001", "今天参加了社区中秋晚会，很热闹！");
        click(c.findViewById(R.id.iqif_icon));
        Activity me = next(c);
        assertTrue(pump(() -> shows(me, "联谊大会现场气氛热烈")));
        print(me);
        assertTrue(shows(me, "六月") && shows(me, "2024"));
    }
}
