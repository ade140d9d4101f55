package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.brivoza.abroads.ui.shake.LuckyDrawActivity;
import com.bribevan.qiaob.activity.ContactListActivity;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.brivoza.abroads.ui.im.ContactListFragment;
import com.brivoza.abroads.ui.im.LookFragment;
import com.brivoza.abroads.ui.im.SelectContantFragment;
import com.brivoza.abroads.ui.im.SendVerifyFragment;
import com.tencent.im.activity.ChatActivity;
import com.tencent.im.activity.FriendshipManageMessageActivity;
import com.tencent.imsdk.TIMConversationType;
import android.widget.EditText;
import android.widget.ListView;
import android.view.inputmethod.EditorInfo;
import com.brivoza.abroads.ui.im.AddFriendFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.shadows.ShadowToast;

import android.database.sqlite.SQLiteDatabase;
import com.brivoza.abroads.ui.QBLauncherActivity;
import com.yuntongxun.kitsdk.db.GroupSqlManager;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.brivoza.abroads.ui.chatting.MyECCustomChatActionProvider;
import com.brivoza.abroads.ui.ChatMoreActivity;
import com.brivoza.abroads.utils.ChatUtil;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.kitsdk.beans.QbContact;
import com.yuntongxun.kitsdk.db.ConversationSqlManager;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import stub.backend.Backend;

/** The chat, lottery, contact and group screens, each opened by its intent once logged in. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    @Before
    public void setUp() throws Exception {
        FriendsJobsTest.fresh();
        FriendsJobsTest.hub("13800000001");
    }

    /** The phone's address book: 王芳 and 陈明 are users (陈明 not a friend of 张伟), 赵六 is not. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1, "王芳", "138 0000 0003", "wang fang", 1, 0L, "k1"});
            c.addRow(new Object[]{2, "陈明", "13800000004", "chen ming", 2, 0L, "k2"});
            c.addRow(new Object[]{3, "赵六", "13900000009", "zhao liu", 3, 0L, "k3"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsShowWhoIsRegisteredAndWhoToInvite() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Activity a = Robolectric.buildActivity(ContactListActivity.class, new Intent()).setup().get();
        assertTrue(pump(() -> shows(a, "邀请") && shows(a, "已注册")));
        print(a);
        assertTrue(shows(a, "赵六\n13900000009") && Backend.store().get("requests").stream()
                .anyMatch(r -> r.toString().contains("getContacts")));
    }

    @Test
    public void shakingAtTheMeetingEntersTheLottery() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo());
        Intent i = new Intent().putExtra("mId", "5001").putExtra("isLuckDraw", "1");
        Activity a = Robolectric.buildActivity(LuckyDrawActivity.class, i).setup().get();
        float[] xs = {0, 25, -25, 25};
        for (int k = 0; k < xs.length; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{xs[k], 0, 0}).setTimestamp((k + 1) * 100_000_000L).build());
        }
        assertTrue(pump(() -> "感谢参与本次抽奖，中奖信息请看大屏幕".contentEquals(((TextView) a.findViewById(R.id.tvResult)).getText())));
        print(a);
        assertTrue(Backend.store().get("lottery").stream().anyMatch(l -> "5001".equals(l.get("siteId")) && "qb10001".equals(l.get("qbUserId"))));
    }

    /** A fragment nothing hosts yet, in the container screen its siblings use. */
    static FragmentActivity host(Intent i, Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(ContainerActivity.class, i).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(R.id.layout_id, f).commitNow();
        return a;
    }

    @Test
    public void contactsAreListedFromTheServerAndARowOpensTheFriend() {
        Activity a = host(new Intent(), new ContactListFragment());
        assertTrue(pump(() -> shows(a, "洋洋") && shows(a, "李娜")));
        print(a);
        tap(a.getWindow().getDecorView(), "李娜");
        assertEquals("qb10002", shadowOf(a).getNextStartedActivity().getStringExtra("qbNumber"));
    }

    @Test
    public void pickingContactsNeedsOne() {
        Activity a = host(new Intent().putExtra("type", SelectContantFragment.TYPE_CREATE_GROUT), new SelectContantFragment());
        FriendsJobsTest.click(a.findViewById(R.id.mt_right_text));
        assertEquals(a.getString(R.string.choose_need_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupChatShowsItsSettingsFromTheServer() {
        Intent i = new Intent().putExtra("identify", "g1001").putExtra("type", TIMConversationType.Group);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, i).setup().get();
        assertTrue(pump(() -> shows(chat, "华侨交流群")));
        tap(chat.getWindow().getDecorView(), "设置");
        Activity settings = next(chat);
        assertTrue(pump(() -> shows(settings, "退出群组")));
        print(settings);
        assertEquals("华侨交流群", ((TextView) settings.findViewById(R.id.tv_group_name)).getText().toString());
    }

    @Test
    public void aFriendRequestIsAnswered() {
        Activity a = Robolectric.buildActivity(FriendshipManageMessageActivity.class, new Intent()).setup().get();
        assertTrue(pump(() -> shows(a, "我是华助中心的王芳")));
        FriendsJobsTest.click(a.findViewById(R.id.bt_agree));
        assertTrue(pump(() -> Backend.store().get("friends").stream().anyMatch(f -> "10001".equals(f.get("uid")) && "10003".equals(f.get("friendUid")))));
    }

    @Test
    public void aFriendRequestGoesThroughTheImService() {
        FragmentActivity a = Robolectric.buildActivity(ContainerActivity.class, new Intent()).setup().get();
        SendVerifyFragment.start(a.getSupportFragmentManager(), "13800000003", "");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.is_edit)).setText("我是张伟");
        FriendsJobsTest.click(a.findViewById(R.id.mt_right_text));
        assertTrue(pump(() -> a.getString(R.string.add_friend_error).equals(ShadowToast.getTextOfLatestToast())));
    }
    @Test
    public void aFriendIsFoundOnTheServerAndOpened() {
        Activity a = host(new Intent(), new AddFriendFragment());
        EditText name = a.findViewById(R.id.ia_target_name);
        name.setText("王芳");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(pump(() -> shows(a, "王芳") && ((ListView) a.findViewById(R.id.ia_list)).getCount() == 1));
        tap(a.findViewById(R.id.ia_list), "王芳");
        assertEquals("qb10003", shadowOf(a).getNextStartedActivity().getStringExtra("qbNumber"));
    }

    /** The kit's chat tables of this test's app (a fresh process opens them anew). */
    static SQLiteDatabase chatDb() throws Exception {
        Field f = GroupSqlManager.class.getDeclaredField("db");
        f.setAccessible(true);
        f.set(null, null);
        Method m = GroupSqlManager.class.getDeclaredMethod("db");
        m.setAccessible(true);
        return (SQLiteDatabase) m.invoke(null);
    }

    @Test
    public void aChatNotificationOpensTheSessionWithItsStoredMessages() throws Exception {
        chatDb().execSQL("INSERT INTO im_message (sessionId, sender, content, createTime) VALUES ('qb10003', '王芳', '晚上一起吃饭？', 1), ('qb10004', '陈明', '明天见', 2)");
        Intent i = new Intent().putExtra("com.yuntongxun.kitsdk.conversation.target", "qb10003").putExtra("contact_user", "王芳");
        Activity launcher = Robolectric.buildActivity(QBLauncherActivity.class, i).setup().get();
        Activity chat = next(launcher);
        assertTrue(pump(() -> shows(chat, "王芳: 晚上一起吃饭？")));
        print(chat);
        assertTrue(shows(chat, "王芳") && !shows(chat, "明天见"));
    }

    /** The kit's chat screen for a session, opened the way the group list and notifications open it. */
    static Activity chat(String sessionId, String title) {
        ChatUtil.startChat(sessionId, title);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ECChattingActivity.class, i).setup().get();
    }

    /** Whether the settings grid's cell i shows the picture it loaded (a picture that fails to load leaves the placeholder). */
    static boolean pictured(Activity settings, int i) {
        View cell = ((ViewGroup) settings.findViewById(R.id.ics_grid)).getChildAt(i);
        return cell != null && ((ImageView) cell.findViewById(R.id.icsci_img)).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable;
    }

    /** Choosing who sees a post: the public choice closes the chooser only, back on the post being written. */
    @Test
    public void thePublicChoiceClosesOnlyTheChooser() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setContentView(R.layout.container_layout);
        host.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.layout_id, new Fragment()).commit();
        LookFragment.start(host.getSupportFragmentManager(), null);
        host.getSupportFragmentManager().executePendingTransactions();
        host.findViewById(R.id.il_public).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void oneToOneSettingsShowThePeerAndPinTheChat() {
        QbContact.save("qb10003", "王芳", "");
        Activity chat = chat("qb10003", "王芳");
        chat.findViewById(R.id.mt_right_img).performClick();
        Activity settings = next(chat);
        assertTrue(settings instanceof ChatMoreActivity && pump(() -> texts(settings.findViewById(R.id.ics_grid)).contains("王芳")));
        print(settings);
        assertTrue(pump(() -> pictured(settings, 1)));
        settings.findViewById(R.id.ics_zhiding).performClick();
        assertTrue(ConversationSqlManager.isTop("qb10003"));
    }

    /** The kit's local row of 张伟's group 华侨交流群, as the group list stores it. */
    static void ownGroup() {
        ECGroup group = new ECGroup();
        group.setGroupId("g1001");
        group.setName("华侨交流群");
        group.setOwner("qb10001");
        GroupSqlManager.insertGroup(group, true, false);
    }

    @Test
    public void clearingAGroupChatDeletesItsMessagesAndEmptiesTheChat() throws Exception {
        chatDb().execSQL("INSERT INTO im_message (sessionId, sender, content, createTime) VALUES ('g1001', '王芳', '周末聚会', 1), ('qb10003', '王芳', '晚上一起吃饭？', 2)");
        ownGroup();
        Activity chat = chat("g1001", "华侨交流群");
        assertTrue(shows(chat, "王芳: 周末聚会"));
        new MyECCustomChatActionProvider().onRightavigationBarClick(chat, "g1001");
        Activity settings = next(chat);
        assertTrue(pump(() -> shows(settings, "华侨交流群")));
        settings.findViewById(R.id.ics_clear_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.md_right).performClick();
        assertTrue(pump(() -> !shows(chat, "周末聚会")));
        print(settings);
        assertTrue(IMessageSqlManager.queryMessages("g1001", "").isEmpty() && !IMessageSqlManager.queryMessages("qb10003", "").isEmpty());
    }

    /** The owner's group settings end the member grid with the add and the remove cell, each with its picture. */
    @Test
    public void anOwnersGroupSettingsOfferToAddAndRemoveMembers() {
        ImGroupsTest.imLogin("13800000001");
        ownGroup();
        Activity chat = chat("g1001", "华侨交流群");
        new MyECCustomChatActionProvider().onRightavigationBarClick(chat, "g1001");
        Activity settings = next(chat);
        ViewGroup grid = settings.findViewById(R.id.ics_grid);
        assertTrue(pump(() -> grid.getChildCount() == 5 && pictured(settings, 3) && pictured(settings, 4)));
    }

    @Test
    public void searchingAChatsHistoryFindsItsMessages() throws Exception {
        chatDb().execSQL("INSERT INTO im_message (sessionId, sender, content, createTime) VALUES ('qb10003', '王芳', '周末聚会', 1), ('qb10003', '王芳', '晚上一起吃饭？', 2), ('qb10004', '陈明', '周末见', 3)");
        QbContact.save("qb10003", "王芳", "");
        Activity chat = chat("qb10003", "王芳");
        new MyECCustomChatActionProvider().onRightavigationBarClick(chat, "qb10003");
        Activity settings = next(chat);
        assertTrue(pump(() -> texts(settings.findViewById(R.id.ics_grid)).contains("王芳")));
        settings.findViewById(R.id.ics_searchlayout).performClick();
        Activity history = next(settings);
        ((EditText) history.findViewById(R.id.ich_search)).setText("周末");
        assertTrue(pump(() -> shows(history, "王芳: 周末聚会")));
        print(history);
        assertTrue(!shows(history, "周末见") && !shows(history, "晚上"));
    }
}
