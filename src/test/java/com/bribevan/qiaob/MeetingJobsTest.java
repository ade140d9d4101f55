package com.bribevan.qiaob;

import static com.bribevan.qiaob.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bribevan.qiaob.activity.AuditConditionActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.MeetingRegistrationActivity;
import com.brivoza.abroads.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.backend.Backend;

/** Meetings (jobs 38–44): browse, detail, registration, status and e-ticket, my meetings, management, moments. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {
    static final String EDU = "2030海外华文教育研讨会";

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
        App.currentUser = null;
    }

    /** Logs in from the Mine tab the way a user does, then returns to Home. */
    static Activity login(String account) {
        Activity main = StartTest.toHome();
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        pump(() -> main.findViewById(R.id.iv_head) != null && main.findViewById(R.id.iv_head).isShown());
        main.findViewById(R.id.iv_head).performClick();
        Activity login = next(main);
        ((EditText) login.findViewById(R.id.ml_username)).setText(account);
        ((EditText) login.findViewById(R.id.ml_userpwd)).setText("123456");
        login.findViewById(R.id.ml_login).performClick();
        assertTrue(pump(App::isLogin));
        tap(root, "首页");
        return main;
    }

    /** Builds the activity that from started last, keeping its controller to bring it back later. */
    static ActivityController<? extends Activity> open(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup();
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    /** Returns to a screen after the one it opened has finished. */
    static Activity back(ActivityController<? extends Activity> c) {
        return c.pause().stop().restart().start().resume().get();
    }

    /** Home → 会议与专题 → the meeting list. */
    static Activity meetingList(Activity main) {
        main.findViewById(R.id.iv_menu2).performClick();
        Activity mt = next(main);
        assertTrue(pump(() -> shows(mt, EDU)));
        print(mt);
        mt.findViewById(R.id.iv_meeting).performClick();
        Activity list = next(mt);
        boolean ok = pump(() -> shows(list, EDU));
        print(list);
        assertTrue(ok);
        return list;
    }

    static ActivityController<? extends Activity> detail(Activity list, String name) {
        tap(list.getWindow().getDecorView(), name);
        ActivityController<? extends Activity> c = open(list);
        assertTrue(c.get() instanceof MeetingInfoDetailActivity);
        assertTrue(pump(() -> shows(c.get(), name)));
        print(c.get());
        return c;
    }

    static void dialogTap(String text) {
        assertTrue(pump(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)));
        Dialog d = ShadowDialog.getLatestDialog();
        print("dialog", d.getWindow().getDecorView());
        tap(d.getWindow().getDecorView(), text);
    }

    static Map<String, Object> enrolment(String siteId, String qb) {
        return Backend.store().get("enrolments").stream().filter(e -> siteId.equals(e.get("siteId")) && qb.equals(e.get("qbUserId"))).findFirst().orElse(null);
    }

    static View row(Activity a, int list, int i) {
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    static void clickItem(Activity a, int list, int i) {
        AdapterView<?> l = a.findViewById(list);
        l.performItemClick(null, i, i);
    }

    @Test
    public void browseMeetingsAndTopics() {
        Activity list = meetingList(StartTest.toHome());
        assertTrue(shows(list, "2031华商创新创业大赛"));
        assertTrue(shows(list, "2019华裔青少年夏令营"));
    }

    @Test
    public void meetingDetailCallsTheHotline() {
        Activity d = detail(meetingList(StartTest.toHome()), EDU).get();
        assertTrue(shows(d, "报名进行中"));
        assertTrue(shows(d, "邀约"));
        d.findViewById(R.id.iv_phone).performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView numbers = p.getContentView().findViewById(R.id.take_number);
        numbers.performItemClick(null, 0, 0);
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
    }
}
