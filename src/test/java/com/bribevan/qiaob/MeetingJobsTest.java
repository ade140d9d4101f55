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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bribevan.qiaob.activity.AuditConditionActivity;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.activity.MeetingRegistrationActivity;
import com.bribevan.qiaob.entity.Attendees;
import com.brivoza.abroads.App;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import butterknife.internal.DebouncingOnClickListener;

import stub.backend.Backend;

/** Meetings: browse, detail, registration, status and e-ticket, my meetings, management, moments. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {
    @After
    public void settle() throws Exception {
        Start.settle();
    }

    static final String EDU = "2030海外华文教育研讨会";

    @Before
    public void setUp() throws Exception {
        freshProcess();
        Backend.reset();
        App.currentUser = null;
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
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

    /** Waits until a shows every text, printing it. */
    static Activity await(Activity a, String... texts) {
        boolean ok = pump(() -> java.util.Arrays.stream(texts).allMatch(t -> shows(a, t)));
        print(a);
        assertTrue(ok);
        return a;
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

    /** A meeting whose end time is not set yet still opens its detail. */
    @Test
    public void aMeetingWithoutAnEndTimeOpensItsDetail() {
        Backend.store().get("meetings").stream().filter(m -> "5002".equals(m.get("siteId"))).findFirst().get().remove("endTime");
        Activity d = detail(meetingList(StartTest.toHome()), EDU).get();
        assertEquals("2030.10.10 09:00 - ", ((android.widget.TextView) d.findViewById(R.id.tv_time)).getText().toString());
    }

    /** A new attendee: invitation code, notice, basic information, contact page, submit. */
    @Test
    public void registerForAMeeting() {
        Activity main = login("13800000004");
        Activity d = detail(meetingList(main), EDU).get();
        assertTrue(shows(d, "点击报名"));
        assertFalse(d.findViewById(R.id.tv_audit_management).isShown());
        // 1.-2. invitation code and notice
        ActivityController<? extends Activity> rc = codeAndNotice(d);
        Activity reg = rc.get();
        assertTrue(reg instanceof MeetingRegistrationActivity);
        // 3. basic information
        reg.findViewById(R.id.iv_basic_info).performClick();
        Activity basic = next(reg);
        await(basic, "姓名");
        fillBasicInfo(basic);
        back(rc);
        // 4. other information: the contact page, then submit the pages
        pump(() -> false);
        reg.findViewById(R.id.iv_other_info).performClick();
        ActivityController<? extends Activity> oc = open(reg);
        Activity other = oc.get();
        await(other, "联系方式");
        clickItem(other, R.id.other_pagetage_list, 0);
        Activity contact = next(other);
        assertTrue(pump(() -> shows(contact, "手机号码")));
        ((EditText) row(contact, R.id.model_list, 0).findViewById(R.id.ml_username)).setText("13800000004");
        contact.findViewById(R.id.save).performClick();
        assertTrue(pump(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast())));
        back(oc).findViewById(R.id.commit).performClick();
        assertTrue(pump(other::isFinishing));
        back(rc);
        // 5. submit
        pump(() -> false);
        print(reg);
        reg.findViewById(R.id.iv_submit).performClick();
        Activity all = next(reg);
        assertTrue(pump(() -> shows(all, "陈明")));
        print(all);
        all.findViewById(R.id.commit).performClick();
        assertTrue(pump(() -> shadowOf(all).peekNextStartedActivity() != null));
        assertTrue(next(all) instanceof AuditConditionActivity);
        assertEquals("1", enrolment("5002", "qb10004").get("authStatus"));
    }

    /** From a meeting's detail screen (user qb10004, meeting 5002): 我要报名, the invitation code, the notice read; the registration screen. */
    static ActivityController<? extends Activity> codeAndNotice(Activity d) {
        d.findViewById(R.id.tv_application).performClick();
        dialogTap("继续");
        ActivityController<? extends Activity> rc = open(d);
        Activity reg = rc.get();
        pump(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        reg.findViewById(R.id.iv_code).performClick();
        Activity code = next(reg);
        ((EditText) code.findViewById(R.id.edt_code)).setText("HY2032");
        code.findViewById(R.id.btn_commit).performClick();
        assertTrue(pump(code::isFinishing));
        assertEquals("邀请码验证成功", ShadowToast.getTextOfLatestToast());
        back(rc);
        pump(() -> false);
        reg.findViewById(R.id.iv_tips).performClick();
        assertTrue(pump(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit) != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.btn_commit).performClick();
        assertTrue(pump(() -> !notice.isShowing()));
        assertEquals("1", enrolment("5002", "qb10004").get("readStatus"));
        return rc;
    }

    /** The basic information page: name 陈明, gender 男, committed; the page closes. */
    static void fillBasicInfo(Activity basic) {
        ((EditText) row(basic, R.id.model_list, 0).findViewById(R.id.content)).setText("陈明");
        row(basic, R.id.model_list, 1).findViewById(R.id.text_spinner).performClick();
        pump(() -> false);
        dialogTap("男");
        basic.findViewById(R.id.commit).performClick();
        assertTrue(pump(basic::isFinishing));
    }

    /** A wrong invitation code is refused with the server's message and the code step stays undone. */
    @Test
    public void wrongInvitationCodeIsRefused() {
        Activity main = login("13800000004");
        Activity d = detail(meetingList(main), EDU).get();
        d.findViewById(R.id.tv_application).performClick();
        dialogTap("继续");
        Activity reg = next(d);
        pump(() -> false);
        reg.findViewById(R.id.iv_code).performClick();
        Activity code = next(reg);
        ((EditText) code.findViewById(R.id.edt_code)).setText("HY9999");
        code.findViewById(R.id.btn_commit).performClick();
        assertTrue(pump(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", enrolment("5002", "qb10004").get("inviteCode"));
    }

    /** An accepted attendee sees the status, the pages of the registration and the e-ticket. */
    @Test
    public void registrationStatusAndETicket() {
        Activity d = detail(meetingList(login("13800000001")), EDU).get();
        tap(d.getWindow().getDecorView(), "查看报名");
        Activity status = next(d);
        await(status, "审核通过", "电子门票");
        ListView rows = status.findViewById(R.id.other_pagetage_list);
        rows.performItemClick(null, rows.getCount() - 1, 0);
        Activity ticket = next(status);
        await(ticket, "上海国际会议中心");
        assertTrue(shows(ticket, EDU));
    }

    /** A meeting manager opens the audit list, picks a pending attendee and approves the registration. */
    @Test
    public void managerApprovesAnAttendee() {
        Activity d = detail(meetingList(login("13800000003")), EDU).get();
        assertTrue(d.findViewById(R.id.tv_registration_management).isShown());
        d.findViewById(R.id.tv_audit_management).performClick();
        Activity all = next(d);
        assertTrue(pump(() -> ((PullToRefreshGridView) all.findViewById(R.id.prg_attendees_gride_view)).getRefreshableView().getCount() > 0));
        GridView grid = ((PullToRefreshGridView) all.findViewById(R.id.prg_attendees_gride_view)).getRefreshableView();
        for (int i = 0; i < grid.getCount(); i++)
            if ("刘洋".equals(((Attendees) grid.getItemAtPosition(i)).getRealName())) grid.performItemClick(null, i, i);
        Activity info = next(all);
        print(info);
        info.findViewById(R.id.tv_right).performClick();
        assertTrue(pump(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("待审核")));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pass_attendees).performClick();
        assertTrue(pump(() -> "3".equals(enrolment("5002", "qb10005").get("authStatus"))));
        assertEquals(List.of(true), Backend.store().get("requests").stream().filter(r -> String.valueOf(r.get("path")).matches(".*/(userListBySite|userListBySiteAuth|getAuthStatus|editAuthStatus)"))
                .map(r -> r.get("secure")).distinct().collect(Collectors.toList()));
    }

    /** Mine → 我的会议 lists the meetings the user registered for. */
    @Test
    public void myMeetingsListsMyRegistrations() {
        Activity main = login("13800000001");
        tap(main.getWindow().getDecorView(), "我的");
        pump(() -> false);
        main.findViewById(R.id.ll_meeting).performClick();
        Activity my = await(next(main), EDU, "2024世界华侨华人社团联谊大会");
        assertFalse(shows(my, "2031华商创新创业大赛"));
    }

    /** Friends → 会议 → my meeting circles → the meeting's moments; a post there keeps the meeting; the banner lists the attendees. */
    @Test
    public void meetingMomentsAndCircles() {
        Activity main = FriendsJobsTest.hub("13800000001");
        FriendsJobsTest.click(main.findViewById(R.id.huiyi_layout));
        Activity circles = await(next(main), "2024世界华侨华人社团联谊大会", EDU);
        tap(circles.getWindow().getDecorView(), "2024世界华侨华人社团联谊大会");
        Activity feed = await(next(circles), "联谊大会现场气氛热烈", "1位");
        assertFalse(shows(feed, "推荐一篇好文章"));
        FriendsJobsTest.click(feed.findViewById(R.id.add_dongtai));
        Activity s = next(feed);
        pump(() -> s.findViewById(R.id.iqs_edt) != null);
        ((EditText) s.findViewById(R.id.iqs_edt)).setText("大会合影");
        FriendsJobsTest.click(s.findViewById(R.id.tv_right));
        assertTrue(pump(s::isFinishing));
        assertTrue(Backend.store().get("moods").stream().anyMatch(m -> "大会合影".equals(m.get("mood")) && "5001".equals(m.get("meetingId"))));
        tap(feed.getWindow().getDecorView(), "2024世界华侨华人社团联谊大会");
        Activity people = await(next(feed), "参会人员", "张伟");
        assertFalse(shows(people, "刘洋"));
    }
}
