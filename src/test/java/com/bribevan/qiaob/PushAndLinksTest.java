package com.bribevan.qiaob;

import static com.bribevan.qiaob.AccountJobsTest.*;
import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.bribevan.qiaob.activity.MainActivity;
import com.bribevan.qiaob.activity.NewsDetailActivity;
import com.bribevan.qiaob.activity.SpecialSubjectActivity;
import com.bribevan.qiaob.activity.SplashActivity;
import com.bribevan.qiaob.fragment.BeforeLoginFragment;
import com.bribevan.qiaob.fragment.FragmentFactory;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.QBLauncherActivity;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Push notifications, deep links and the app's own broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushAndLinksTest {
    @Before
    public void setUp() throws Exception {
        new AccountJobsTest().setUp();
    }

    @After
    public void tearDown() throws Exception {
        new AccountJobsTest().tearDown();
    }

    static Notification notification(int id) {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void pushedNewsOpensItsDetailFromTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"1008\",\"type\":\"zt\",\"title\":\"2024海外华文教育专题\",\"summary\":\"专题上线\"}"));
        idle();
        Notification n = notification(1);
        assertEquals("2024海外华文教育专题", shadowOf(n).getContentTitle().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SpecialSubjectActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1008", open.getStringExtra("id"));
    }

    @Test
    public void mistake_malformedPushIsDroppedWithTheCodesMessage() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "not json"));
        idle();
        assertNull(notification(1));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "推送格式错误".equals(l.msg)));
    }

    @Test
    public void sharedLinkOpensItsNewsThroughTheStart() {
        StartTest.toHome();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qiaob://open?id=1001&type=zw&category=daodu"));
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("id"));
        assertEquals("daodu", open.getStringExtra("category"));
    }

    /** A link to a live of a kind this version does not know opens nothing, and the start does not crash. */
    @Test
    public void linkToAnUnknownKindOfLiveOpensNothing() {
        StartTest.toHome();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qiaob://open?id=1001&type=zb&zbType=audio"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertTrue(await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sessionEndedByTheServerLogsOut() {
        Activity main = loggedIn();
        Map<String, Object> u = user("13800000001");
        u.put("token", "ended");
        profile(main);
        assertTrue(await(() -> !App.isLogin()));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void exitFromSettingsClosesTheMainScreen() {
        Activity main = StartTest.toHome();
        tap(main.getWindow().getDecorView(), "我的");
        idle();
        main.findViewById(R.id.ll_setting).performClick();
        Activity set = next(main);
        click(top(set), R.id.is_exit);
        confirmDialog();
        idle();
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void imMessageBecomesANotificationOpeningTheLauncher() {
        Parcel p = Parcel.obtain();
        p.writeInt(ECMessage.Type.TXT.ordinal());
        p.writeString("qb10002");
        p.writeString("qb10002");
        p.writeString("李娜;http://img.stub.example/head/10002.jpg");
        p.writeString("你好");
        p.setDataPosition(0);
        ECMessage msg = ECMessage.CREATOR.createFromParcel(p);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.bribevan.new_msg").setPackage(app.getPackageName()).putExtra("msg", msg));
        idle();
        Notification n = notification(10002);
        assertEquals("你好", shadowOf(n).getContentText().toString());
        assertEquals(QBLauncherActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(QBLauncherActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        Activity main = next(launcher);
        idle();
        assertTrue(FragmentFactory.getInstance((FragmentActivity) main).isShowing() instanceof BeforeLoginFragment);
    }
}
