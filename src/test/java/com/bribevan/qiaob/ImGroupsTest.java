package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.activity.ContainerActivity;
import com.bribevan.qiaob.network.ReGetUserSigNetWork;
import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.MyGroupListFragment;
import com.brivoza.abroads.ui.im.SendVerifyFragment;
import com.tencent.im.activity.ChatActivity;
import com.tencent.im.activity.CreateGroupActivity;
import com.tencent.im.model.business.TencentInitBusiness;
import com.tencent.im.model.business.TencentLoginBusiness;
import com.tencent.im.model.event.FriendshipEvent;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import stub.im.ImService;

/** Groups and friend requests through the IM service stand-in, from the chat and group screens, logged in as 张伟. */
@RunWith(RobolectricTestRunner.class)
public class ImGroupsTest {
    @Before
    public void setUp() throws Exception {
        ImService.reset();
        FriendsJobsTest.fresh();
        FriendsJobsTest.hub("13800000001");
    }

    @After
    public void settle() throws Exception {
        ImService.reset();
        Start.settle();
    }

    /** Logs into the IM service as the app does: a userSig from the app's server, then TencentLoginBusiness. */
    static void imLogin(String account) {
        ReGetUserSigNetWork sig = new ReGetUserSigNetWork(RuntimeEnvironment.getApplication(), account);
        boolean[] done = {false, false};
        sig.addObserver((o, x) -> done[0] = true);
        sig.requestNetWork();
        assertTrue(pump(() -> done[0]));
        TencentLoginBusiness.loginIm(account, App.currentUser.userSig, new TIMCallBack() {
            @Override public void onError(int code, String desc) {}
            @Override public void onSuccess() { done[1] = true; }
        });
        assertTrue(pump(() -> done[1]));
    }

    /** A group chat's settings, opened from the chat's title. */
    static Activity groupSettings(Activity chat) {
        tap(chat.getWindow().getDecorView(), "设置");
        return next(chat);
    }

    /** The group list, in the container screen its siblings use. */
    static ActivityController<ContainerActivity> groupList() {
        ActivityController<ContainerActivity> c = Robolectric.buildActivity(ContainerActivity.class, new Intent()).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(R.id.layout_id, new MyGroupListFragment()).commitNow();
        return c;
    }

    static List<String> grid(Activity settings) {
        return texts(settings.findViewById(R.id.ics_grid));
    }

    @Test
    public void aGroupsMembersAreListed() {
        imLogin("13800000001");
        Intent i = new Intent().putExtra("identify", "g1001").putExtra("type", TIMConversationType.Group);
        Activity settings = groupSettings(Robolectric.buildActivity(ChatActivity.class, i).setup().get());
        assertTrue(pump(() -> grid(settings).containsAll(List.of("张伟", "李老师", "刘洋"))));
        print(settings);
        assertTrue(shows(settings, "全部群成员(3)"));
    }

    @Test
    public void aGroupCreatedInTheAppIsListedAndShowsItsMembers() {
        imLogin("13800000001");
        Intent i = new Intent().putStringArrayListExtra("members", new ArrayList<>(List.of("qb10003")));
        Activity create = Robolectric.buildActivity(CreateGroupActivity.class, i).setup().get();
        create.findViewById(R.id.btn_create).performClick();
        assertTrue(pump(create::isFinishing));
        Activity settings = groupSettings(next(create));
        assertTrue(pump(() -> grid(settings).containsAll(List.of("张伟", "王芳"))));
        print(settings);
        Activity list = groupList().get();
        assertTrue(pump(() -> shows(list, "张伟创建的小组")));
    }

    @Test
    public void quittingAGroupRemovesItFromTheList() {
        imLogin("13800000001");
        ActivityController<ContainerActivity> list = groupList();
        assertTrue(pump(() -> shows(list.get(), "华侨交流群")));
        Intent i = new Intent().putExtra("identify", "g1001").putExtra("type", TIMConversationType.Group);
        Activity settings = groupSettings(Robolectric.buildActivity(ChatActivity.class, i).setup().get());
        assertTrue(pump(() -> shows(settings, "退出群组")));
        settings.findViewById(R.id.bt_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(pump(() -> settings.getString(R.string.chat_setting_quit_succ).equals(ShadowToast.getTextOfLatestToast())));
        list.pause().resume();
        assertTrue(pump(() -> !shows(list.get(), "华侨交流群")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aFriendRequestReachesTheOtherUser() {
        imLogin("13800000001");
        FragmentActivity a = Robolectric.buildActivity(ContainerActivity.class, new Intent()).setup().get();
        SendVerifyFragment.start(a.getSupportFragmentManager(), "13800000003", "");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.is_edit)).setText("我是张伟");
        FriendsJobsTest.click(a.findViewById(R.id.mt_right_text));
        assertTrue(pump(() -> a.getString(R.string.add_friend_succeed).equals(ShadowToast.getTextOfLatestToast())));
        List<TIMUserProfile> reqs = new ArrayList<>();
        Observer o = (x, r) -> reqs.addAll((List<TIMUserProfile>) r);
        FriendshipEvent.getInstance().addObserver(o);
        try {
            TencentInitBusiness.start(a, null);
            imLogin("13800000003");
            assertTrue(pump(() -> !reqs.isEmpty()));
        } finally { FriendshipEvent.getInstance().deleteObserver(o); }
        assertEquals("13800000001 张伟", reqs.get(0).getIdentifier() + " " + reqs.get(0).getNickName());
    }
}
